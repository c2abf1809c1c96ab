/*
 * Gson target for a reply that holds three JSON arrays: RowCountTable, RESPONSE and UserVisitLog.
 * Each list stays null when its key is missing, so callers must null-check it before calling
 * size() or get(0). Unlike ProfileImageResponse, it does not extend CommonResponse and declares
 * its own RESPONSE list.
 */
package com.albevel.expandsales.model.visitlog;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VisitLogResponse {

    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTable;

    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> response;

    @SerializedName("UserVisitLog")
    private ArrayList<VisitLog> visitLogs;

    public ArrayList<VisitLog> getVisitLogs() {
        return visitLogs;
    }

    public void setVisitLogs(ArrayList<VisitLog> visitLogs) {
        this.visitLogs = visitLogs;
    }

    public ArrayList<RowCountTable> getRowCountTable() {
        return rowCountTable;
    }

    public void setRowCountTable(ArrayList<RowCountTable> rowCountTable) {
        this.rowCountTable = rowCountTable;
    }

    public ArrayList<RESPONSE> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<RESPONSE> response) {
        this.response = response;
    }
}
