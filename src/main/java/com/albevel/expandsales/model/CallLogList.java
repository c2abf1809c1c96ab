/*
 * Plain holder for one call log entry: an id, a duration and a date, all stored as strings and
 * filled through the empty constructor and setters.
 */
package com.albevel.expandsales.model;

public class CallLogList {
    private String callId;
    private String callDur;
    private String callDate;

    public CallLogList() {

    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCallDur() {
        return callDur;
    }

    public void setCallDur(String callDur) {
        this.callDur = callDur;
    }

    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }
}
