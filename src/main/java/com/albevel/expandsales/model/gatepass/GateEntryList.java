/*
 * Serializable Gson model for one row of a gate entry listing. It carries ten of GateEntry's
 * fields under the same names, each a String defaulting to "". None has @Expose, so an expose-only
 * Gson would skip every field.
 */
package com.albevel.expandsales.model.gatepass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GateEntryList implements Serializable {

    @SerializedName("GateEntryNum")

    private String gateEntryNum = "";
    /**
     * Maps "GateEntrydate" with a lowercase d, unlike the "GateEntryDate" key of GateEntry. Gson
     * will not match the other spelling, so a payload using it leaves this field at "".
     */
    @SerializedName("GateEntrydate")

    private String gateEntrydate = "";
    @SerializedName("VehicleNum")

    private String vehiclenum = "";
    @SerializedName("ChannelID")

    private String channelID = "";
    @SerializedName("GateEntryID")

    private String gateEntryID = "";
    @SerializedName("InDateTime")

    private String inDateTime = "";
    /**
     * In and out times are plain strings and are not parsed here; OutDateTime stays "" when the
     * payload lacks it.
     */
    @SerializedName("OutDateTime")

    private String outDateTime = "";
    @SerializedName("ContactName")

    private String contactName = "";
    @SerializedName("Remarks")

    private String remarks = "";
    /**
     * Net weight stays text; convert it with care, since the empty default is not a valid number.
     */
    @SerializedName("NetWeight")

    private String netWeight = "";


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

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }
}
