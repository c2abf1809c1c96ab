/*
 * Holds one interaction as a flat Serializable record of Strings: its ID, number, status name,
 * open and end dates, description, notes, contact person, call log ID, call time and duration,
 * plus a sync marker. Many of its field names match those in Interactions, but nothing here copies
 * between the two. It carries no JSON annotations, so any Gson mapping would use the field names
 * exactly as spelled.
 */
package com.albevel.expandsales.model.lead.interaction;

import java.io.Serializable;

public class InteractionHistory implements Serializable {

    private String interId;
    private String interNum;
    private String interStatusName;
    /**
     * Dates are kept as unparsed Strings, so ordering or comparing them depends on the text format
     * the caller stores.
     */
    private String interOpenDate;
    private String interEndDate;
    private String interDesc;
    private String interNotes;
    private String contactPersonName;
    private String contactPersonPhone;
    /**
     * The three call fields are set separately, and nothing here checks that they belong to the
     * same call log entry.
     */
    private String interCallLogID;
    private String interCallDateTime;
    private String interCallDuration;
    /**
     * The sync marker is a String rather than a boolean, so callers compare its text and must
     * handle null on a record where it was never set.
     */
    private String isSynced;

    public String getInterId() {
        return interId;
    }

    public void setInterId(String interId) {
        this.interId = interId;
    }

    public String getInterNum() {
        return interNum;
    }

    public void setInterNum(String interNum) {
        this.interNum = interNum;
    }

    public String getInterStatusName() {
        return interStatusName;
    }

    public void setInterStatusName(String interStatusName) {
        this.interStatusName = interStatusName;
    }

    public String getInterOpenDate() {
        return interOpenDate;
    }

    public void setInterOpenDate(String interOpenDate) {
        this.interOpenDate = interOpenDate;
    }

    public String getInterEndDate() {
        return interEndDate;
    }

    public void setInterEndDate(String interEndDate) {
        this.interEndDate = interEndDate;
    }

    public String getInterDesc() {
        return interDesc;
    }

    public void setInterDesc(String interDesc) {
        this.interDesc = interDesc;
    }


    public String getContactPersonName() {
        return contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(String isSynced) {
        this.isSynced = isSynced;
    }

    public String getInterNotes() {
        return interNotes;
    }

    public void setInterNotes(String interNotes) {
        this.interNotes = interNotes;
    }

    public String getContactPersonPhone() {
        return contactPersonPhone;
    }

    public void setContactPersonPhone(String contactPersonPhone) {
        this.contactPersonPhone = contactPersonPhone;
    }

    public String getInterCallLogID() {
        return interCallLogID;
    }

    public void setInterCallLogID(String interCallLogID) {
        this.interCallLogID = interCallLogID;
    }

    public String getInterCallDateTime() {
        return interCallDateTime;
    }

    public void setInterCallDateTime(String interCallDateTime) {
        this.interCallDateTime = interCallDateTime;
    }

    public String getInterCallDuration() {
        return interCallDuration;
    }

    public void setInterCallDuration(String interCallDuration) {
        this.interCallDuration = interCallDuration;
    }
}
