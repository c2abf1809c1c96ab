/*
 * Wraps a notification-log reply in which the NotificationLog array becomes a list of Notification
 * objects, alongside the RESPONSE and RowCountTable arrays, each read under its exact key. All
 * three lists start null and stay null when their key is absent, so callers must null-check each
 * getter before reading it.
 */
package com.albevel.expandsales.model.notificationlog;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationResponse {
    /**
     * The JSON key is NotificationLog, not Notification; if the annotation no longer matches the
     * server key, this list stays null.
     */
    @SerializedName("NotificationLog")
    private ArrayList<Notification> notificationArrayList = null;

    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;

    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<Notification> getNotificationArrayList() {
        return notificationArrayList;
    }

    public void setNotificationArrayList(ArrayList<Notification> notificationArrayList) {
        this.notificationArrayList = notificationArrayList;
    }

    public ArrayList<RESPONSE> getResponseArrayList() {
        return responseArrayList;
    }

    public void setResponseArrayList(ArrayList<RESPONSE> responseArrayList) {
        this.responseArrayList = responseArrayList;
    }

    public ArrayList<RowCountTable> getRowCountTables() {
        return rowCountTables;
    }

    public void setRowCountTables(ArrayList<RowCountTable> rowCountTables) {
        this.rowCountTables = rowCountTables;
    }

}
