/*
 * Holds one reply that carries ledger account name rows together with the shared "RowCountTable"
 * and "RESPONSE" lists, all read by Gson through @SerializedName. Each list starts null and stays
 * null when its key is absent. The accessors pass the list instances through unchanged.
 */
package com.albevel.expandsales.model.rdlcreport.reportledgeraccountname;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReportLedgerAccountNameResponse implements Serializable {

    /**
     * The rows are read from the "ReportLinkMaster" key, not a key named after ledger accounts, so
     * the annotation, not the field name, decides the match.
     */
    @SerializedName("ReportLinkMaster")
    @Expose
    private List<ReportLedgerAccountName> reportLedgerAccountNames = null;

    @SerializedName("RowCountTable")
    @Expose
    private List<RowCountTable> rowCountTable = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<ReportLedgerAccountName> getReportLedgerAccountNames() {
        return reportLedgerAccountNames;
    }

    public void setReportLedgerAccountNames(List<ReportLedgerAccountName> reportLedgerAccountNames) {
        this.reportLedgerAccountNames = reportLedgerAccountNames;
    }

    public List<RowCountTable> getRowCountTable() {
        return rowCountTable;
    }

    public void setRowCountTable(List<RowCountTable> rowCountTable) {
        this.rowCountTable = rowCountTable;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }

    public void setResponses(List<RESPONSE> responses) {
        this.responses = responses;
    }
}
