/*
 * Wraps a reply containing the "ReportLinkDetails" rows plus the shared "RESPONSE" and
 * "RowCountTable" lists, each bound by Gson through @SerializedName. Lists begin null and remain
 * null whenever their key is missing from the JSON. Getters expose the stored ArrayList directly,
 * so edits through the returned list change this object.
 */
package com.albevel.expandsales.model.rdlcreport.reportlinkdetails;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportLinkDetailsResponse implements Serializable {

    /**
     * This list is null, not empty, when no "ReportLinkDetails" key arrives, so null checks must
     * come before size checks.
     */
    @SerializedName("ReportLinkDetails")
    private ArrayList<ReportLinkDetails> reportLinkDetailsList = null;

    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;

    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<ReportLinkDetails> getReportLinkDetailsList() {
        return reportLinkDetailsList;
    }

    public void setReportLinkDetailsList(ArrayList<ReportLinkDetails> reportLinkDetailsList) {
        this.reportLinkDetailsList = reportLinkDetailsList;
    }

    public ArrayList<RESPONSE> getResponseArrayList() {
        return responseArrayList;
    }

    public void setResponseArrayList(ArrayList<RESPONSE> responseArrayList) {
        this.responseArrayList = responseArrayList;
    }

    public ArrayList<RowCountTable> getRowCountTables() {
        return rowCountTables;
    }

    public void setRowCountTables(ArrayList<RowCountTable> rowCountTables) {
        this.rowCountTables = rowCountTables;
    }
}
