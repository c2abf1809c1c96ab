/*
 * Describes one report link detail row read by Gson, with twelve JSON keys mapped to String fields
 * through @SerializedName. Each field starts as "", so a key absent from the reply reads as an
 * empty string instead of null. An explicit JSON null still overwrites the default with null.
 * Every value stays text, including the indexes, the IDs and the IsMandatory flag, so callers
 * compare or parse the strings themselves. The class implements Serializable, so a row can travel
 * through Java object serialization.
 */
package com.albevel.expandsales.model.rdlcreport.reportlinkdetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportLinkDetails implements Serializable {

    @SerializedName("ReportControlCaption")
    private String reportControlCaption = "";

    /**
     * ReportControlTypeIndex is a String. Code that branches on it compares text or parses it, and
     * parsing the "" default throws NumberFormatException.
     */
    @SerializedName("ReportControlTypeIndex")
    private String reportControlTypeIndex = "";

    @SerializedName("ReportLinkDetailIndex")
    private String reportLinkDetailIndex = "";

    /**
     * SearchReturnIDField and SearchReturnTextField hold field names as plain strings, and nothing
     * here checks their contents.
     */
    @SerializedName("SearchReturnIDField")
    private String searchReturnIDField = "";

    @SerializedName("SearchReturnTextField")
    private String searchReturnTextField = "";

    /**
     * IsMandatory is text rather than a boolean, so a test such as equals on a specific value is
     * needed, and an absent key gives "".
     */
    @SerializedName("IsMandatory")
    private String isMandatory = "";

    /**
     * DefaultValue keeps whatever string the reply sent, with no conversion to the control's type.
     */
    @SerializedName("DefaultValue")
    private String defaultValue = "";

    /**
     * ReportLinkDetailID and ReportLinkID are separate keys; each row carries both, so rows can be
     * grouped by ReportLinkID.
     */
    @SerializedName("ReportLinkDetailID")
    private String reportLinkDetailID = "";

    @SerializedName("ReportLinkID")
    private String reportLinkID = "";

    @SerializedName("SearchID")
    private String searchID = "";

    @SerializedName("QuickSearchID")
    private String quickSearchID = "";

    @SerializedName("ReportLinkIndex")
    private String reportLinkIndex = "";

    public String getReportControlCaption() {
        return reportControlCaption;
    }

    public void setReportControlCaption(String reportControlCaption) {
        this.reportControlCaption = reportControlCaption;
    }

    public String getReportControlTypeIndex() {
        return reportControlTypeIndex;
    }

    public void setReportControlTypeIndex(String reportControlTypeIndex) {
        this.reportControlTypeIndex = reportControlTypeIndex;
    }

    public String getReportLinkDetailIndex() {
        return reportLinkDetailIndex;
    }

    public void setReportLinkDetailIndex(String reportLinkDetailIndex) {
        this.reportLinkDetailIndex = reportLinkDetailIndex;
    }

    public String getSearchReturnIDField() {
        return searchReturnIDField;
    }

    public void setSearchReturnIDField(String searchReturnIDField) {
        this.searchReturnIDField = searchReturnIDField;
    }

    public String getSearchReturnTextField() {
        return searchReturnTextField;
    }

    public void setSearchReturnTextField(String searchReturnTextField) {
        this.searchReturnTextField = searchReturnTextField;
    }

    public String getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(String isMandatory) {
        this.isMandatory = isMandatory;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getReportLinkDetailID() {
        return reportLinkDetailID;
    }

    public void setReportLinkDetailID(String reportLinkDetailID) {
        this.reportLinkDetailID = reportLinkDetailID;
    }

    public String getReportLinkID() {
        return reportLinkID;
    }

    public void setReportLinkID(String reportLinkID) {
        this.reportLinkID = reportLinkID;
    }

    public String getSearchID() {
        return searchID;
    }

    public void setSearchID(String searchID) {
        this.searchID = searchID;
    }

    public String getQuickSearchID() {
        return quickSearchID;
    }

    public void setQuickSearchID(String quickSearchID) {
        this.quickSearchID = quickSearchID;
    }

    public String getReportLinkIndex() {
        return reportLinkIndex;
    }

    public void setReportLinkIndex(String reportLinkIndex) {
        this.reportLinkIndex = reportLinkIndex;
    }
}
