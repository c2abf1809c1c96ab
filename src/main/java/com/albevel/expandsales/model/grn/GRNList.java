/*
 * Holds one row of a GRN listing as Gson reads it from JSON, and implements Serializable so that a
 * row can be passed or stored through Java serialization. Every field is a String, so the whole
 * row can travel in that form. All fields start as empty strings and are reached through plain
 * getters and setters that do no checks.
 */
package com.albevel.expandsales.model.grn;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GRNList implements Serializable {

    /**
     * The empty-string defaults hold when the JSON omits a key, because Gson runs the no-argument
     * constructor. An explicit JSON null still overwrites the default with null, so the getters
     * can return null.
     */
    @SerializedName("DocNum")
    private String docNum = "";
    @SerializedName("DocID")
    private String docID = "";
    @SerializedName("DocOpenDate")
    private String docOpenDate = "";
    @SerializedName("ContactName")
    private String contactName = "";
    @SerializedName("DocStatusName")
    private String docStatusName = "";
    @SerializedName("DocAmount")
    private String docAmount = "";
    @SerializedName("RelDocNum")
    private String relDocNum = "";
    @SerializedName("StageName")
    private String stageName = "";
    /**
     * Product details arrive as one string, not as a list of lines as in the full GRN document
     * model.
     */
    @SerializedName("ProdDetails")
    private String prodDetails = "";
    @SerializedName("DocNotes")
    private String docNotes = "";
    @SerializedName("VehicleNum")
    private String vehicleNum = "";

    public String getDocNum() {
        return docNum;
    }

    /**
     * The setters accept any value, including null, and replace the empty default.
     */
    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getDocOpenDate() {
        return docOpenDate;
    }

    public void setDocOpenDate(String docOpenDate) {
        this.docOpenDate = docOpenDate;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getDocStatusName() {
        return docStatusName;
    }

    public void setDocStatusName(String docStatusName) {
        this.docStatusName = docStatusName;
    }

    public String getDocAmount() {
        return docAmount;
    }

    public void setDocAmount(String docAmount) {
        this.docAmount = docAmount;
    }

    public String getRelDocNum() {
        return relDocNum;
    }

    public void setRelDocNum(String relDocNum) {
        this.relDocNum = relDocNum;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getProdDetails() {
        return prodDetails;
    }

    public void setProdDetails(String prodDetails) {
        this.prodDetails = prodDetails;
    }

    public String getDocNotes() {
        return docNotes;
    }

    public void setDocNotes(String docNotes) {
        this.docNotes = docNotes;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

}
