/*
 * Represents one notification-log entry as Gson reads it: ten keys map to capitalized fields and
 * ScheduleDate maps to a lower-case one, all held as strings that start empty so missing keys read
 * as "". Dates stay raw text, and nothing in the class parses, checks or compares them. The
 * isReaded field carries no @SerializedName, so it is not bound to any of the server keys listed
 * here and starts from its own default instead.
 */
package com.albevel.expandsales.model.notificationlog;

import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("NotificationLogID")
    private String NotificationLogID = "";

    /**
     * LogDate, SentDate and ScheduleDate are unparsed text, so any ordering by them is string
     * ordering and only matches time order if the server's format allows it.
     */
    @SerializedName("LogDate")
    private String LogDate = "";

    @SerializedName("SentDate")
    private String SentDate = "";

    @SerializedName("NotificationTokenID")
    private String NotificationTokenID = "";

    @SerializedName("NotificationTitle")
    private String NotificationTitle = "";

    @SerializedName("NotificationBody")
    private String NotificationBody = "";

    @SerializedName("ResponseText")
    private String ResponseText = "";

    /**
     * Status is free text; no allowed values are enforced here.
     */
    @SerializedName("Status")
    private String Status = "";

    @SerializedName("DeviceID")
    private String DeviceID = "";

    @SerializedName("AppName")
    private String AppName = "";

    @SerializedName("ScheduleDate")
    private String scheduleDate = "";


    /**
     * Starts at "0" rather than "" like the other fields, so a freshly built or parsed entry
     * reports "0" until setIsReaded changes it.
     */
    private String isReaded = "0";

    public Notification() {
    }

    /**
     * Covers the ten server fields but not ScheduleDate or isReaded, which keep "" and "0".
     */
    public Notification(String notificationLogID, String logDate, String sentDate, String notificationTokenID, String notificationTitle, String notificationBody, String responseText, String status, String deviceID, String appName) {
        NotificationLogID = notificationLogID;
        LogDate = logDate;
        SentDate = sentDate;
        NotificationTokenID = notificationTokenID;
        NotificationTitle = notificationTitle;
        NotificationBody = notificationBody;
        ResponseText = responseText;
        Status = status;
        DeviceID = deviceID;
        AppName = appName;
    }

    public String getNotificationLogID() {
        return NotificationLogID;
    }

    public void setNotificationLogID(String notificationLogID) {
        NotificationLogID = notificationLogID;
    }

    public String getLogDate() {
        return LogDate;
    }

    public void setLogDate(String logDate) {
        LogDate = logDate;
    }

    public String getSentDate() {
        return SentDate;
    }

    public void setSentDate(String sentDate) {
        SentDate = sentDate;
    }

    public String getNotificationTokenID() {
        return NotificationTokenID;
    }

    public void setNotificationTokenID(String notificationTokenID) {
        NotificationTokenID = notificationTokenID;
    }

    public String getNotificationTitle() {
        return NotificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        NotificationTitle = notificationTitle;
    }

    public String getNotificationBody() {
        return NotificationBody;
    }

    public void setNotificationBody(String notificationBody) {
        NotificationBody = notificationBody;
    }

    public String getResponseText() {
        return ResponseText;
    }

    public void setResponseText(String responseText) {
        ResponseText = responseText;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(String isReaded) {
        this.isReaded = isReaded;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }
}
