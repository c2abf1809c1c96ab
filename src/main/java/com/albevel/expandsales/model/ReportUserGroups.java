/*
 * Links a report to a user group and is read from JSON by Gson through the @SerializedName keys.
 * There is no @Expose, so a Gson instance that excludes unexposed fields skips all four fields.
 */
package com.albevel.expandsales.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportUserGroups implements Serializable {

    @SerializedName("ReportUserGroupID")
    private String ReportUserGroupID;

    @SerializedName("UserGroupID")
    private String UserGroupID;

    /**
     * The two index fields are ints, so a key missing from the JSON, or a fresh instance, leaves
     * them at 0 rather than null.
     */
    @SerializedName("ReportLinkIndex")
    private int ReportLinkIndex;

    @SerializedName("ReportIndex")
    private int ReportIndex;

    public ReportUserGroups() {

    }

    public void setReportUserGroupID(String reportUserGroupID) {
        ReportUserGroupID = reportUserGroupID;
    }

    public String getReportUserGroupID() {
        return ReportUserGroupID;
    }

    public void setUserGroupID(String userGroupID) {
        UserGroupID = userGroupID;
    }

    public String getUserGroupID() {
        return UserGroupID;
    }

    public void setReportLinkIndex(int reportLinkIndex) {
        ReportLinkIndex = reportLinkIndex;
    }

    public int getReportIndex() {
        return ReportIndex;
    }

    public void setReportIndex(int reportIndex) {
        ReportIndex = reportIndex;
    }

    public int getReportLinkIndex() {
        return ReportLinkIndex;
    }
}
