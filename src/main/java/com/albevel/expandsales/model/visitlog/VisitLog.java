/*
 * Stores one visit record as strings: contact, entry and exit times, the visit date, addresses and
 * X/Y values for both ends, the purpose and two IDs. Each field read from or sent to the server
 * carries @Expose and an explicit JSON key. The two fields without annotations, distanceDifference
 * and isSynced, are skipped whenever Gson excludes fields lacking @Expose. The class is
 * Serializable, and every field is a String or an int, so an instance can go through Java object
 * serialization as a whole.
 */
package com.albevel.expandsales.model.visitlog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisitLog implements Serializable {

    /**
     * Fields start as null, and Gson leaves them null when their key is missing from the JSON, so
     * getters can return null for any field a reply omitted.
     */
    @SerializedName("VisitLogID")
    @Expose
    private String visitLogId = null;

    /**
     * JSON keys are case-sensitive, so these two must stay lowercase to match the replies, unlike
     * the capitalised keys around them.
     */
    @SerializedName("contactname")
    @Expose
    private String contactName = null;

    @SerializedName("contactid")
    @Expose
    private String contactId = null;

    /**
     * Times and the visit date are kept as raw strings with no format enforced, so any parsing or
     * comparison happens in the caller.
     */
    @SerializedName("InTime")
    @Expose
    private String inTime = null;

    @SerializedName("OutTime")
    @Expose
    private String outTime = null;

    @SerializedName("VisitDate")
    @Expose
    private String visitDate = null;

    @SerializedName("InTimeLocationAddress")
    @Expose
    private String inTimeLocationAddress = null;

    @SerializedName("OutTimeLocationAddress")
    @Expose
    private String outTimeLocationAddress = null;

    /**
     * Coordinates are strings as well, so callers must parse them before doing any arithmetic; an
     * unparsable or null value is only detected there.
     */
    @SerializedName("InTimeLocationX")
    @Expose
    private String inTimeLocationX = null;

    @SerializedName("InTimeLocationY")
    @Expose
    private String inTimeLocationY = null;

    @SerializedName("OutTimeLocationX")
    @Expose
    private String outTimeLocationX = null;

    @SerializedName("OutTimeLocationY")
    @Expose
    private String outTimeLocationY = null;

    /**
     * The JSON key VisitPurpose differs from the field name, so renaming the field is safe but
     * changing the annotation breaks the mapping.
     */
    @SerializedName("VisitPurpose")
    @Expose
    private String purpose = null;

    @SerializedName("DocID")
    @Expose
    private String docID;

    @SerializedName("InterID")
    @Expose
    private String interID;



    /**
     * Not mapped to any JSON key and defaults to the string "0", not null, so callers that parse
     * it get zero before any value is set.
     */
    private String distanceDifference = "0";

    /**
     * Plain int flag with default 0; the setter accepts any value and does no range check.
     */
    private int isSynced = 0;

    public String getVisitLogId() {
        return visitLogId;
    }

    public void setVisitLogId(String visitLogId) {
        this.visitLogId = visitLogId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getInTimeLocationAddress() {
        return inTimeLocationAddress;
    }

    public void setInTimeLocationAddress(String inTimeLocationAddress) {
        this.inTimeLocationAddress = inTimeLocationAddress;
    }

    public String getOutTimeLocationAddress() {
        return outTimeLocationAddress;
    }

    public void setOutTimeLocationAddress(String outTimeLocationAddress) {
        this.outTimeLocationAddress = outTimeLocationAddress;
    }

    public String getInTimeLocationX() {
        return inTimeLocationX;
    }

    public void setInTimeLocationX(String inTimeLocationX) {
        this.inTimeLocationX = inTimeLocationX;
    }

    public String getInTimeLocationY() {
        return inTimeLocationY;
    }

    public void setInTimeLocationY(String inTimeLocationY) {
        this.inTimeLocationY = inTimeLocationY;
    }

    public String getOutTimeLocationX() {
        return outTimeLocationX;
    }

    public void setOutTimeLocationX(String outTimeLocationX) {
        this.outTimeLocationX = outTimeLocationX;
    }

    public String getOutTimeLocationY() {
        return outTimeLocationY;
    }

    public void setOutTimeLocationY(String outTimeLocationY) {
        this.outTimeLocationY = outTimeLocationY;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getDistanceDifference() {
        return distanceDifference;
    }

    public void setDistanceDifference(String distanceDifference) {
        this.distanceDifference = distanceDifference;
    }

    public int getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getDocID() {
        return docID;
    }

    public void setInterID(String interID) {
        this.interID = interID;
    }

    public String getInterID() {
        return interID;
    }
}
