/*
 * Gson maps the reply to a contact save, with the keys ContactID, ResponseCode and
 * ResponseMessage, all kept as strings; a key the reply omits reads back as null.
 */
package com.albevel.expandsales.model.lead.contact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactResponse {

    @SerializedName("ContactID")
    @Expose
    private String contactId;

    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;

    @SerializedName("ResponseMessage")
    @Expose
    private String responseMessage;

    public String getContactId() {
        return contactId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
