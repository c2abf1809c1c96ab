/*
 * Holds one KPI dashboard entry as Gson reads it from a JSON object, with each field bound to the
 * JSON key named in its @SerializedName and read or written through plain getters and setters.
 * Every value except the user ID arrives as text, so callers parse any number, position or date
 * themselves.
 */
package com.albevel.expandsales.model.kpidashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so an entry can be passed or stored through Java serialization as well
 * as through JSON.
 */
public class KPIDashboard implements Serializable {
    @SerializedName("DashBoardDataID")
    @Expose
    private String dashBoardDataID;
    @SerializedName("ReportIndex")
    @Expose
    private String reportIndex;
    @SerializedName("MenuOptionID")
    @Expose
    private String menuOptionID;
    @SerializedName("Caption")
    @Expose
    private String caption;
    /**
     * Kept as a string, so a value Gson finds as a JSON number is stored in its text form and must
     * be parsed before any arithmetic.
     */
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("GridPosition")
    @Expose
    private String gridPosition;
    @SerializedName("ChannelID")
    @Expose
    private String channelID;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;
    /**
     * Typed as Object, so Gson fills it with whatever JSON type arrives: a string gives a String,
     * a number gives a Double, null gives null, and an object gives a map. Readers must check its
     * type before casting.
     */
    @SerializedName("UserID")
    @Expose
    private Object userID;
    @SerializedName("ReportLinkIndex")
    @Expose
    private String ReportLinkIndex;

    public String getDashBoardDataID() {
        return dashBoardDataID;
    }

    public void setDashBoardDataID(String dashBoardDataID) {
        this.dashBoardDataID = dashBoardDataID;
    }

    public String getReportIndex() {
        return reportIndex;
    }

    public void setReportIndex(String reportIndex) {
        this.reportIndex = reportIndex;
    }

    public String getMenuOptionID() {
        return menuOptionID;
    }

    public void setMenuOptionID(String menuOptionID) {
        this.menuOptionID = menuOptionID;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getGridPosition() {
        return gridPosition;
    }

    public void setGridPosition(String gridPosition) {
        this.gridPosition = gridPosition;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Object getUserID() {
        return userID;
    }

    public void setUserID(Object userID) {
        this.userID = userID;
    }

    public void setReportLinkIndex(String reportLinkIndex) {
        ReportLinkIndex = reportLinkIndex;
    }

    public String getReportLinkIndex() {
        return ReportLinkIndex;
    }
}
