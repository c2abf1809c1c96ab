/*
 * Describes one number sequence assigned to a device: its ID, channel, financial year, document
 * type, device, user and app, plus the current number, prefix, suffix, delimiter and reset number,
 * all as strings mapped from JSON. Two further fields, dateCreated and financialYearSeqFormat,
 * have no @SerializedName. They get values only from setters or from JSON keys spelled exactly
 * like the field names. Nothing here joins the parts into a formatted number or advances the
 * sequence; the class only stores and returns them. Unlike CashAccount and CreditNote, it is not
 * Serializable.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.SerializedName;

public class DeviceNumberSequence {

    @SerializedName("ChannelID")
    private String ChannelID;
    @SerializedName("DeviceNumberSequenceID")
    private String DeviceNumberSequenceID;
    @SerializedName("Delimiter")
    private String Delimiter;
    @SerializedName("FinancialYearID")
    private String FinancialYearID;
    @SerializedName("SeqNum")
    private String seqNum;
    @SerializedName("UserID")
    private String userId;
    @SerializedName("AppName")
    private String AppName;
    @SerializedName("DocTypeID")
    private String DocTypeID;
    @SerializedName("DeviceID")
    private String DeviceID;
    @SerializedName("SeqPrefix")
    private String SeqPrefix;
    @SerializedName("SeqSuffix")
    private String SeqSuffix;
    /**
     * Stored as text like the other numbers, so any arithmetic on the sequence or its reset point
     * must parse it first.
     */
    @SerializedName("SeqResetNum")
    private String SeqResetNum;

    private String dateCreated;
    private String financialYearSeqFormat;

    public String getDelimiter() {
        return Delimiter;
    }

    public void setDelimiter(String delimiter) {
        Delimiter = delimiter;
    }

    public String getDeviceNumberSequenceID() {
        return DeviceNumberSequenceID;
    }

    public void setDeviceNumberSequenceID(String deviceNumberSequenceID) {
        DeviceNumberSequenceID = deviceNumberSequenceID;
    }

    public String getFinancialYearID() {
        return FinancialYearID;
    }

    public void setFinancialYearID(String financialYearID) {
        FinancialYearID = financialYearID;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public String getDocTypeID() {
        return DocTypeID;
    }

    public void setDocTypeID(String docTypeID) {
        DocTypeID = docTypeID;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getSeqPrefix() {
        return SeqPrefix;
    }

    public void setSeqPrefix(String seqPrefix) {
        SeqPrefix = seqPrefix;
    }

    public String getSeqSuffix() {
        return SeqSuffix;
    }

    public void setSeqSuffix(String seqSuffix) {
        SeqSuffix = seqSuffix;
    }

    public String getSeqResetNum() {
        return SeqResetNum;
    }

    public void setSeqResetNum(String seqResetNum) {
        SeqResetNum = seqResetNum;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getFinancialYearSeqFormat() {
        return financialYearSeqFormat;
    }

    public void setFinancialYearSeqFormat(String financialYearSeqFormat) {
        this.financialYearSeqFormat = financialYearSeqFormat;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }
}
