/*
 * Serializable Gson wrapper for the list of gate entry types. It holds GateEntryType rows under
 * "GateEntryType", beside the "RESPONSE" and "RowCountTable" lists from the matching keys.
 */
package com.albevel.expandsales.model.gatepass;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GateEntryTypeResponse implements Serializable {

    /**
     * The Java field name differs from the JSON key; Gson uses only the SerializedName value, so
     * renaming the field leaves the mapping intact. Like the other lists, it is null when the key
     * is absent.
     */
    @SerializedName("GateEntryType")
    private ArrayList<GateEntryType> gateEntryTypeList = null;
    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;

    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<GateEntryType> getGateEntryTypeList() {
        return gateEntryTypeList;
    }

    public void setGateEntryTypeList(ArrayList<GateEntryType> gateEntryTypeList) {
        this.gateEntryTypeList = gateEntryTypeList;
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
