/*
 * Serializable Gson model for a single gate entry record: numbers and IDs, vehicle, in and out
 * times, gross, tare and net weights, driver and helper details, status, type, linked document and
 * contact. Every field is a String defaulting to "", so absent keys read as empty text. Eighteen
 * fields carry @Expose and six do not. The difference matters only to a Gson instance built with
 * excludeFieldsWithoutExposeAnnotation, which then skips those six in both reading and writing.
 * GateEntryResponse holds a list of these under "GateEntry".
 */
package com.albevel.expandsales.model.gatepass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GateEntry implements Serializable {

    @Expose
    @SerializedName("GateEntryNum")
    private String gateEntryNum = "";
    /**
     * The JSON key here is "GateEntryDate" with a capital D, whereas GateEntryList maps
     * "GateEntrydate". Gson matches keys case-sensitively, so the two models expect differently
     * cased payloads.
     */
    @Expose
    @SerializedName("GateEntryDate")
    private String gateEntrydate = "";
    @Expose
    @SerializedName("VehicleNum")
    private String vehiclenum = "";
    @SerializedName("ChannelID")
    private String channelID = "";
    @Expose
    @SerializedName("GateEntryID")
    private String gateEntryID = "";
    @Expose
    @SerializedName("InDateTime")
    private String inDateTime = "";
    @Expose
    @SerializedName("OutDateTime")
    private String outDateTime = "";
    /**
     * Gross, tare and net weights are separate strings, and nothing in this class derives one from
     * the others. Parsing the default "" as a number throws NumberFormatException.
     */
    @Expose
    @SerializedName("GrossWeight")
    private String grossWeight = "";
    @SerializedName("NetWeight")
    private String netWeight = "";
    @Expose
    @SerializedName("TareWeight")
    private String tareWeight = "";
    @Expose
    @SerializedName("Remarks")
    private String remarks = "";
    @Expose
    @SerializedName("ItemName")
    private String itemName = "";
    @Expose
    @SerializedName("GateEntryStatus")
    private String gateEntryStatus = "";
    /**
     * The helper count is stored as text, so numeric use needs parsing and must cope with the
     * empty default.
     */
    @Expose
    @SerializedName("NoofHelper")
    private String noofHelper = "";
    @Expose
    @SerializedName("DriverName")
    private String driverName = "";
    @Expose
    @SerializedName("DriverMobile")
    private String driverMobile = "";

    /**
     * docID is exposed but docNum below is not, so under the expose-only setting only the document
     * ID travels with the entry.
     */
    @Expose
    @SerializedName("DocID")
    private String docID = "";
    @SerializedName("DocNum")
    private String docNum = "";

    /**
     * This field is named GateEntryType, the same as the GateEntryType class in this package. Its
     * getter returns this String, not a GateEntryType object.
     */
    @Expose
    @SerializedName("GateEntryType")
    private String GateEntryType = "";

    @Expose
    @SerializedName("GateEntryTypeName")
    private String gateEntryTypeName = "";

    /**
     * gateEntryTypeID and gateEntryTypeName use the same JSON keys as the matching fields of
     * GateEntryType.
     */
    @Expose
    @SerializedName("GateEntryTypeID")
    private String gateEntryTypeID = "";

    @SerializedName("ContactName")
    private String ContactName = "";

    @SerializedName("ContactNumber")
    private String contactNumber = "";

    @SerializedName("ProdDetails")
    private String prodDetails ="";

    public String getGateEntryNum() {
        return gateEntryNum;
    }

    public void setGateEntryNum(String gateEntryNum) {
        this.gateEntryNum = gateEntryNum;
    }

    public String getGateEntrydate() {
        return gateEntrydate;
    }

    public void setGateEntrydate(String gateEntrydate) {
        this.gateEntrydate = gateEntrydate;
    }

    public String getVehiclenum() {
        return vehiclenum;
    }

    public void setVehiclenum(String vehiclenum) {
        this.vehiclenum = vehiclenum;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getGateEntryID() {
        return gateEntryID;
    }

    public void setGateEntryID(String gateEntryID) {
        this.gateEntryID = gateEntryID;
    }

    public String getInDateTime() {
        return inDateTime;
    }

    public void setInDateTime(String inDateTime) {
        this.inDateTime = inDateTime;
    }

    public String getOutDateTime() {
        return outDateTime;
    }

    public void setOutDateTime(String outDateTime) {
        this.outDateTime = outDateTime;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public String getTareWeight() {
        return tareWeight;
    }

    public void setTareWeight(String tareWeight) {
        this.tareWeight = tareWeight;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getGateEntryStatus() {
        return gateEntryStatus;
    }

    public void setGateEntryStatus(String gateEntryStatus) {
        this.gateEntryStatus = gateEntryStatus;
    }

    public String getNoofHelper() {
        return noofHelper;
    }

    public void setNoofHelper(String noofHelper) {
        this.noofHelper = noofHelper;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public String getGateEntryType() {
        return GateEntryType;
    }

    /**
     * Assigns the capitalised field directly; no this prefix is needed because the parameter name
     * differs in case.
     */
    public void setGateEntryType(String gateEntryType) {
        GateEntryType = gateEntryType;
    }

    public String getGateEntryTypeName() {
        return gateEntryTypeName;
    }

    public void setGateEntryTypeName(String gateEntryTypeName) {
        this.gateEntryTypeName = gateEntryTypeName;
    }

    public String getGateEntryTypeID() {
        return gateEntryTypeID;
    }

    public void setGateEntryTypeID(String gateEntryTypeID) {
        this.gateEntryTypeID = gateEntryTypeID;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getProdDetails() {
        return prodDetails;
    }

    public void setProdDetails(String prodDetails) {
        this.prodDetails = prodDetails;
    }
}
