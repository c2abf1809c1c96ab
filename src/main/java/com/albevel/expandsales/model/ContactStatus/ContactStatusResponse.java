/*
 * Wraps the status list that Gson reads from the JSON key ContactStatus, beside the inherited
 * CommonResponse fields.
 */
package com.albevel.expandsales.model.ContactStatus;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactStatusResponse extends CommonResponse {
    /**
     * Stays null when the key is missing, so guard before looping.
     */
    @SerializedName("ContactStatus")
    private ArrayList<ContactStatus> contactStatuses = null;

    public ArrayList<ContactStatus> getContactStatuses() {
        return contactStatuses;
    }

    public void setContactStatuses(ArrayList<ContactStatus> contactStatuses) {
        this.contactStatuses = contactStatuses;
    }
}
