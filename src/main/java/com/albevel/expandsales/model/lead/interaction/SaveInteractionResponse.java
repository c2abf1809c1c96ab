/*
 * Gson maps an interaction save reply from the keys DocID and ResponseCode, both kept as strings;
 * unlike SaveLead it carries no response message.
 */
package com.albevel.expandsales.model.lead.interaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveInteractionResponse {

    @SerializedName("DocID")
    @Expose
    private String docId;

    @SerializedName("ResponseCode")
    @Expose
    private String respCode;

    public String getDocId() {
        return docId;
    }

    public String getRespCode() {
        return respCode;
    }
}
