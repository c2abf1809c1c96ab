/*
 * Models a reply that carries only the "RowCountTable" and "RESPONSE" lists, both
 * @Expose-annotated and read by Gson. Either list stays null when its key is absent.
 */
package com.albevel.expandsales.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonResponse {

    @SerializedName("RowCountTable")
    @Expose
    private List<RowCountTable> rowCountTable = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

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
