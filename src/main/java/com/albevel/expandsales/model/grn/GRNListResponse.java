/*
 * Wraps one GRN list reply. Gson fills three lists from their own top-level JSON keys: the GRN
 * rows, the RESPONSE entries and the row-count entries.
 */
package com.albevel.expandsales.model.grn;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GRNListResponse implements Serializable {

    /**
     * Each list starts null and stays null when its key is absent, so callers must check for null
     * before iterating. The getters return the stored lists themselves.
     */
    @SerializedName("GRNList")
    private ArrayList<GRNList> grnLists = null;
    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;
    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<GRNList> getGrnLists() {
        return grnLists;
    }

    public void setGrnLists(ArrayList<GRNList> grnLists) {
        this.grnLists = grnLists;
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
