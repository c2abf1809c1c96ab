/*
 * Serializable Gson model for one document row parsed from JSON. It covers identity, type,
 * contact, amount, status, notes, weight and product details, plus gate entry and vehicle fields.
 * Every field is a String that starts as an empty string, so a field whose key is missing reads as
 * "" instead of null. DocumentsResponse carries these rows in its "Documents" list.
 */
package com.albevel.expandsales.model.gatepass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be written with Java serialization; every field is a
 * String, which is itself serializable.
 */
public class Documents implements Serializable {

    /**
     * Gson keeps these "" initializers for absent keys because the class has a no-argument
     * constructor. A key sent as an explicit JSON null still sets the field to null, so callers
     * cannot rely on non-null values.
     */
    @SerializedName("DocID")

    private String docID = "";
    @SerializedName("DocNum")

    private String docNum = "";
    @SerializedName("DocOpenDate")

    private String docOpenDate = "";
    @SerializedName("DocTypeID")

    private String docTypeID = "";
    @SerializedName("DocTypeIndex")

    private String docTypeIndex = "";
    @SerializedName("DocTypeName")

    private String docTypeName = "";
    @SerializedName("ContactName")

    private String contactName = "";
    @SerializedName("ContactNumber")

    private String contactNumber = "";
    /**
     * The amount is kept as text. Parsing the default "" with Double.parseDouble throws
     * NumberFormatException, so callers doing arithmetic must handle the empty case.
     */
    @SerializedName("DocAmount")

    private String docAmount = "";
    @SerializedName("ContactID")

    private String contactID = "";
    /**
     * The capitalised field name has no effect on the JSON; the key comes from SerializedName.
     */
    @SerializedName("ChannelID")

    private String ChannelID = "";
    @SerializedName("DocStatusName")

    private String docStatusName = "";
    /**
     * GateEntryID and GateEntryNum use the same JSON keys as the GateEntry fields of those names.
     */
    @SerializedName("GateEntryID")

    private String gateEntryID = "";
    @SerializedName("GateEntryNum")

    private String gateEntryNum = "";
    @SerializedName("VehicleNum")

    private String vehicleNum = "";
    @SerializedName("DocNotes")

    private String docNotes = "";
    /**
     * Net weight is text as well, with the same empty-string parsing caveat as the amount.
     */
    @SerializedName("NetWeight")

    private String netWeight = "";
    @SerializedName("DocCategoryName")

    private String docCategoryName = "";

    /**
     * Product details are a single string, not a list; any structure inside it is left to the
     * caller to parse.
     */
    @SerializedName("ProdDetails")
    private String prodDetails ="";

    public String getDocID() {
        return docID;
    }

    /**
     * Setters store whatever they receive, including null, without any check; the empty-string
     * default only holds until a setter or a JSON null replaces it.
     */
    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public String getDocOpenDate() {
        return docOpenDate;
    }

    public void setDocOpenDate(String docOpenDate) {
        this.docOpenDate = docOpenDate;
    }

    public String getDocTypeID() {
        return docTypeID;
    }

    public void setDocTypeID(String docTypeID) {
        this.docTypeID = docTypeID;
    }

    public String getDocTypeIndex() {
        return docTypeIndex;
    }

    public void setDocTypeIndex(String docTypeIndex) {
        this.docTypeIndex = docTypeIndex;
    }

    public String getDocTypeName() {
        return docTypeName;
    }

    public void setDocTypeName(String docTypeName) {
        this.docTypeName = docTypeName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getDocAmount() {
        return docAmount;
    }

    public void setDocAmount(String docAmount) {
        this.docAmount = docAmount;
    }

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public String getDocStatusName() {
        return docStatusName;
    }

    public void setDocStatusName(String docStatusName) {
        this.docStatusName = docStatusName;
    }

    public String getGateEntryID() {
        return gateEntryID;
    }

    public void setGateEntryID(String gateEntryID) {
        this.gateEntryID = gateEntryID;
    }

    public String getGateEntryNum() {
        return gateEntryNum;
    }

    public void setGateEntryNum(String gateEntryNum) {
        this.gateEntryNum = gateEntryNum;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getDocNotes() {
        return docNotes;
    }

    public void setDocNotes(String docNotes) {
        this.docNotes = docNotes;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public String getDocCategoryName() {
        return docCategoryName;
    }

    public void setDocCategoryName(String docCategoryName) {
        this.docCategoryName = docCategoryName;
    }

    public String getProdDetails() {
        return prodDetails;
    }

    public void setProdDetails(String prodDetails) {
        this.prodDetails = prodDetails;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
