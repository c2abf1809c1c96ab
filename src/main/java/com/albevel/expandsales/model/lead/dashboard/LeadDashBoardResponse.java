/*
 * Wraps the lead dashboard reply: the fields inherited from CommonResponse plus the list of count
 * rows under the JSON key LeadDashBoardCounts.
 */
package com.albevel.expandsales.model.lead.dashboard;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadDashBoardResponse extends CommonResponse{

    /**
     * Gson leaves this list null when the key is missing from the reply.
     */
    @SerializedName("LeadDashBoardCounts")
    @Expose
    private List<LeadDashBoardCounts> dashBoardCounts;

    public List<LeadDashBoardCounts> getDashBoardCounts() {
        return dashBoardCounts;
    }

    public void setDashBoardCounts(List<LeadDashBoardCounts> dashBoardCounts) {
        this.dashBoardCounts = dashBoardCounts;
    }

}
