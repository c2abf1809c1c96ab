/*
 * Serializable Gson wrapper for full gate entry records. It holds GateEntry objects under the key
 * "GateEntry", next to the "RESPONSE" and "RowCountTable" lists.
 */
package com.albevel.expandsales.model.gatepass;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GateEntryResponse implements Serializable {

    /**
     * The field is a list even though the key is singular. A single JSON object under "GateEntry"
     * instead of an array makes Gson fail with a JsonSyntaxException.
     */
    @SerializedName("GateEntry")
    private ArrayList<GateEntry> gateEntries = null;
    /**
     * Like the entry list, these start as null and stay null when their key is absent, so
     * null-check them before iterating.
     */
    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;

    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<GateEntry> getGateEntries() {
        return gateEntries;
    }

    public void setGateEntries(ArrayList<GateEntry> gateEntries) {
        this.gateEntries = gateEntries;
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
