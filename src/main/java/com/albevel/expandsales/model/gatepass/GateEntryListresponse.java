/*
 * Serializable Gson wrapper for a gate entry listing. It holds GateEntryList rows under
 * "GateEntryList", next to the "RESPONSE" and "RowCountTable" lists read from their matching keys.
 */
package com.albevel.expandsales.model.gatepass;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GateEntryListresponse implements Serializable {

    /**
     * Each list defaults to null and is replaced only when its key appears in the JSON. An absent
     * section therefore gives a null getter, not an empty list, so check before use.
     */
    @SerializedName("GateEntryList")
    private ArrayList<GateEntryList> gateEntryLists = null;
    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;

    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<GateEntryList> getGateEntryLists() {
        return gateEntryLists;
    }

    public void setGateEntryLists(ArrayList<GateEntryList> gateEntryLists) {
        this.gateEntryLists = gateEntryLists;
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
