/*
 * Wraps the save results that Gson reads from the "SaveContactResponse" array into ContactResponse
 * objects. When the key is missing, the list stays null and getResponse returns null.
 */
package com.albevel.expandsales.model.lead.contact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetContactResponse {
    @SerializedName("SaveContactResponse")
    @Expose
    private List<ContactResponse> responseList;

    public List<ContactResponse> getResponse() {
        return responseList;
    }

    public void setResponse(List<ContactResponse> responseList) {
        this.responseList = responseList;
    }
}
