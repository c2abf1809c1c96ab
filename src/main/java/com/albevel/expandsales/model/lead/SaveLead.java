/*
 * Gson maps the reply to a lead save: the DocID plus a response code and message, all kept as
 * strings; any key absent from the reply reads back as null.
 */
package com.albevel.expandsales.model.lead;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveLead {

    @SerializedName("DocID")
    @Expose
    private String docId;

    @SerializedName("ResponseCode")
    @Expose
    private String respCode;

    @SerializedName("ResponseMessage")
    @Expose
    private String respMsg;

    public String getDocId() {
        return docId;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }
}
