/*
 * Represents one call-log row for a contact as Gson builds it from JSON: each @SerializedName key
 * fills the String field of the same name, and each getter and setter pair only returns or
 * replaces that field. Dates, times and the duration are plain text, so sorting or arithmetic on
 * them needs parsing first. A key absent from the JSON leaves its field null. Every field is a
 * String, so the class can be serialized as a whole.
 */
package com.albevel.expandsales.model.contacts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactCallLogs implements Serializable {

    /**
     * Document and interaction values come in ID and Num pairs; the class stores each separately
     * and never checks that they agree.
     */
    @SerializedName("DocID")
    private String DocID;

    @SerializedName("DocNum")
    private String DocNum;

    @SerializedName("InterID")
    private String InterID;

    @SerializedName("InterNum")
    private String InterNum;

    @SerializedName("InterOpenDate")
    private String InterOpenDate;

    @SerializedName("InterDesc")
    private String InterDesc;

    /**
     * The name and phone are copied as given, with no formatting or validation of the phone
     * number.
     */
    @SerializedName("ContactPersonName")
    private String ContactPersonName;

    @SerializedName("ContactPersonPhone")
    private String ContactPersonPhone;

    @SerializedName("InterNote")
    private String InterNote;

    @SerializedName("InterStartDate")
    private String InterStartDate;

    /**
     * The call date-time and duration stay as sent. With Gson, a JSON number for the duration
     * would be stored as its decimal text, so 120 becomes "120".
     */
    @SerializedName("InterCallDateTime")
    private String InterCallDateTime;

    @SerializedName("InterCallDuration")
    private String InterCallDuration;

    @SerializedName("DealName")
    private String DealName;

    /**
     * Getters return the stored reference, and setters overwrite it; passing null simply clears
     * the value.
     */
    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    public String getDocNum() {
        return DocNum;
    }

    public void setDocNum(String docNum) {
        DocNum = docNum;
    }

    public String getInterID() {
        return InterID;
    }

    public void setInterID(String interID) {
        InterID = interID;
    }

    public String getInterNum() {
        return InterNum;
    }

    public void setInterNum(String interNum) {
        InterNum = interNum;
    }

    public String getInterOpenDate() {
        return InterOpenDate;
    }

    public void setInterOpenDate(String interOpenDate) {
        InterOpenDate = interOpenDate;
    }

    public String getInterDesc() {
        return InterDesc;
    }

    public void setInterDesc(String interDesc) {
        InterDesc = interDesc;
    }

    public String getContactPersonName() {
        return ContactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        ContactPersonName = contactPersonName;
    }

    public String getContactPersonPhone() {
        return ContactPersonPhone;
    }

    public void setContactPersonPhone(String contactPersonPhone) {
        ContactPersonPhone = contactPersonPhone;
    }

    public String getInterNote() {
        return InterNote;
    }

    public void setInterNote(String interNote) {
        InterNote = interNote;
    }

    public String getInterStartDate() {
        return InterStartDate;
    }

    public void setInterStartDate(String interStartDate) {
        InterStartDate = interStartDate;
    }

    public String getInterCallDateTime() {
        return InterCallDateTime;
    }

    public void setInterCallDateTime(String interCallDateTime) {
        InterCallDateTime = interCallDateTime;
    }

    public String getInterCallDuration() {
        return InterCallDuration;
    }

    public void setInterCallDuration(String interCallDuration) {
        InterCallDuration = interCallDuration;
    }

    public String getDealName() {
        return DealName;
    }

    public void setDealName(String dealName) {
        DealName = dealName;
    }
}
