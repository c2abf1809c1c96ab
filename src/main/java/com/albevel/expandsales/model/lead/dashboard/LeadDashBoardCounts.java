/*
 * Holds one row of lead dashboard tallies as Gson maps them, one String per lead state: open,
 * quotated, cancelled, closed won and closed lost. It is the element type of the list in
 * LeadDashBoardResponse, and callers read each tally through its getter.
 */
package com.albevel.expandsales.model.lead.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadDashBoardCounts {

    /**
     * Each tally is kept as the String that arrives in the reply, so a caller that needs
     * arithmetic must parse it itself and must handle null when the key is absent.
     */
    @SerializedName("OpenCount")
    @Expose
    private String openCount;
    @SerializedName("QuotatedCount")
    @Expose
    private String quotatedCount;
    @SerializedName("CancelCount")
    @Expose
    private String cancelCount;
    @SerializedName("CloseWonCount")
    @Expose
    private String closeWonCount;
    @SerializedName("CloseLostCount")
    @Expose
    private String closeLostCount;

    public String getOpenCount() {
        return openCount;
    }

    public void setOpenCount(String openCount) {
        this.openCount = openCount;
    }

    public String getQuotatedCount() {
        return quotatedCount;
    }

    public void setQuotatedCount(String quotatedCount) {
        this.quotatedCount = quotatedCount;
    }

    public String getCancelCount() {
        return cancelCount;
    }

    public void setCancelCount(String cancelCount) {
        this.cancelCount = cancelCount;
    }

    public String getCloseWonCount() {
        return closeWonCount;
    }

    public void setCloseWonCount(String closeWonCount) {
        this.closeWonCount = closeWonCount;
    }

    public String getCloseLostCount() {
        return closeLostCount;
    }

    public void setCloseLostCount(String closeLostCount) {
        this.closeLostCount = closeLostCount;
    }

}
