/*
 * Groups three lists (leads, interactions and call logs) on top of what CommonResponse supplies,
 * with Gson filling each list from the JSON array under its key. Each element is one of the
 * Serializable String-only models in this package.
 */
package com.albevel.expandsales.model.contacts;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactWiseLeadResponse extends CommonResponse {

    /**
     * Each list is null, not empty, when its key is missing from the JSON, so check before
     * iterating. The getters hand out the stored list itself, so changes made through it show in
     * this object.
     */
    @SerializedName("ContactLeads")
    private ArrayList<ContactLeads> ContactLeads;

    @SerializedName("ContactInteractions")
    private ArrayList<ContactInteractions> ContactInteractions;

    @SerializedName("ContactCallLogs")
    private ArrayList<ContactCallLogs> ContactCallLogs;

    public ArrayList<ContactLeads> getContactLeads() {
        return ContactLeads;
    }

    public void setContactLeads(ArrayList<ContactLeads> contactLeads) {
        ContactLeads = contactLeads;
    }

    public ArrayList<ContactInteractions> getContactInteractions() {
        return ContactInteractions;
    }

    public void setContactInteractions(ArrayList<ContactInteractions> contactInteractions) {
        ContactInteractions = contactInteractions;
    }

    public ArrayList<ContactCallLogs> getContactCallLogs() {
        return ContactCallLogs;
    }

    public void setContactCallLogs(ArrayList<ContactCallLogs> contactCallLogs) {
        ContactCallLogs = contactCallLogs;
    }
}
