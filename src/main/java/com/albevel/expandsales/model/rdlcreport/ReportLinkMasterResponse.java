/*
 * Wraps one server reply as the list of ReportLinkMaster rows plus the RESPONSE and RowCountTable
 * lists. Each list is bound to its JSON key by @SerializedName and marked @Expose, so it is kept
 * even by a Gson that excludes unexposed fields.
 */
package com.albevel.expandsales.model.rdlcreport;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportLinkMasterResponse implements Serializable {
    /**
     * The lists default to null and remain null when their key is absent, so check before calling
     * size or iterating.
     */
    @SerializedName("ReportLinkMaster")
    @Expose
    private ArrayList<ReportLinkMaster> reportLinkMasters = null;
    @SerializedName("RESPONSE")
    @Expose
    private ArrayList<RESPONSE> responses = null;
    @SerializedName("RowCountTable")
    @Expose
    private ArrayList<RowCountTable> rowCountTable = null;

    public ArrayList<ReportLinkMaster> getReportLinkMasters() {
        return reportLinkMasters;
    }

    public void setReportLinkMasters(ArrayList<ReportLinkMaster> reportLinkMasters) {
        this.reportLinkMasters = reportLinkMasters;
    }

    public ArrayList<RESPONSE> getResponses() {
        return responses;
    }

    public void setResponses(ArrayList<RESPONSE> responses) {
        this.responses = responses;
    }

    public ArrayList<RowCountTable> getRowCountTable() {
        return rowCountTable;
    }

    public void setRowCountTable(ArrayList<RowCountTable> rowCountTable) {
        this.rowCountTable = rowCountTable;
    }
}
