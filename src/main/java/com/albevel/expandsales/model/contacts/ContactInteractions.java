/*
 * Represents one interaction with a contact, mapped by Gson from JSON, with each annotated key
 * filling the same-named String field. It shares most fields with the call-log model, adds a
 * document description and an interaction status name, and drops the call date-time and duration.
 * All values, dates included, stay text, and any key missing from the JSON leaves its field null.
 */
package com.albevel.expandsales.model.contacts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactInteractions implements Serializable {

    @SerializedName("DocID")
    private String DocID;

    @SerializedName("DocNum")
    private String DocNum;

    /**
     * This field is declared third, but its getter and setter sit at the end of the class. Gson
     * matches by key, so the order of fields and methods has no effect on mapping.
     */
    @SerializedName("DocDesc")
    private String DocDesc;

    @SerializedName("InterID")
    private String InterID;

    @SerializedName("InterNum")
    private String InterNum;

    /**
     * The open and start dates are separate fields, each kept in whatever string form the JSON
     * uses.
     */
    @SerializedName("InterOpenDate")
    private String InterOpenDate;

    @SerializedName("InterDesc")
    private String InterDesc;

    @SerializedName("ContactPersonName")
    private String ContactPersonName;

    @SerializedName("ContactPersonPhone")
    private String ContactPersonPhone;

    @SerializedName("InterNote")
    private String InterNote;

    @SerializedName("InterStartDate")
    private String InterStartDate;

    /**
     * The status arrives as text rather than a typed value, and nothing here restricts which
     * values it may hold.
     */
    @SerializedName("InterStatusName")
    private String InterStatusName;

    @SerializedName("DealName")
    private String DealName;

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

    public String getInterStatusName() {
        return InterStatusName;
    }

    public void setInterStatusName(String interStatusName) {
        InterStatusName = interStatusName;
    }

    public String getDealName() {
        return DealName;
    }

    public void setDealName(String dealName) {
        DealName = dealName;
    }

    public String getDocDesc() {
        return DocDesc;
    }

    public void setDocDesc(String docDesc) {
        DocDesc = docDesc;
    }
}
