/*
 * Pairs an interaction ID with a call log time, both plain Strings with no JSON annotations.
 */
package com.albevel.expandsales.model.lead.interaction;

public class CallLogDetails {

    private String interId;
    private String CallLogTime;

    public String getInterId() {
        return interId;
    }

    public void setInterId(String interId) {
        this.interId = interId;
    }

    public String getCallLogTime() {
        return CallLogTime;
    }

    public void setCallLogTime(String callLogTime) {
        CallLogTime = callLogTime;
    }
}
