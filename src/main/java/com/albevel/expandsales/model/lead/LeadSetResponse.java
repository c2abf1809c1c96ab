/*
 * Wraps the save results that Gson reads from the "SaveLeadsResponse" array. The list stays null
 * when that key is absent.
 */
package com.albevel.expandsales.model.lead;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadSetResponse {

    @SerializedName("SaveLeadsResponse")
    @Expose
    private List<SaveLead> leadList;

    public List<SaveLead> getLeads() {
        return leadList;
    }

    public void setLeads(List<SaveLead> leadList) {
        this.leadList = leadList;
    }

}
