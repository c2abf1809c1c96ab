/*
 * Wraps a response that Gson reads into three separate lists: dashboard entries, row counts and
 * response records, each taken from the JSON key named on its field. The fields start as null and
 * Gson skips absent keys, so a missing key leaves its list null and callers check each list before
 * use.
 */
package com.albevel.expandsales.model.kpidashboard;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KPIDataResponse implements Serializable {
    @SerializedName("KPIDashboard")
    @Expose
    private List<KPIDashboard> kPIDashboard = null;
    @SerializedName("RowCountTable")
    @Expose
    private List<RowCountTable> rowCountTables = null;
    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<KPIDashboard> getkPIDashboard() {
        return kPIDashboard;
    }

    public void setkPIDashboard(List<KPIDashboard> kPIDashboard) {
        this.kPIDashboard = kPIDashboard;
    }

    public List<RowCountTable> getRowCountTables() {
        return rowCountTables;
    }

    public void setRowCountTables(List<RowCountTable> rowCountTables) {
        this.rowCountTables = rowCountTables;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }

    public void setResponses(List<RESPONSE> responses) {
        this.responses = responses;
    }
}
