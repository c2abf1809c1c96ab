/*
 * Wraps one reply that holds three lists, under the "ReportAlternatePath", "RESPONSE" and
 * "RowCountTable" keys, each filled by Gson through @SerializedName. Every list starts null and
 * stays null when its key is missing, so callers check each list before use. The getters return
 * the stored ArrayList itself, so changes made through it affect this object.
 */
package com.albevel.expandsales.model.rdlcreport.reportalternatepath;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportAlternatePathResponse implements Serializable {

    @SerializedName("ReportAlternatePath")
    private ArrayList<ReportAlternatePath> reportAlternatePathList = null;

    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;

    /**
     * Each RowCountTable entry pairs a RowCount string with an int Value, which reads as 0 when
     * the reply omits it.
     */
    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<ReportAlternatePath> getReportAlternatePathList() {
        return reportAlternatePathList;
    }

    public void setReportAlternatePathList(ArrayList<ReportAlternatePath> reportAlternatePathList) {
        this.reportAlternatePathList = reportAlternatePathList;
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
