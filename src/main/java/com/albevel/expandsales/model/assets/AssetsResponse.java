/*
 * Wraps one server reply whose Assets, RESPONSE and RowCountTable arrays Gson reads into the three
 * lists, each matched by the key in its annotation.
 */
package com.albevel.expandsales.model.assets;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AssetsResponse implements Serializable {

    /**
     * Null until set or read from JSON, and left null when the reply lacks the key, so check
     * before iterating; an empty array gives an empty list.
     */
    @SerializedName("Assets")
    private ArrayList<Assets> assets = null;

    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;

    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<Assets> getAssets() {
        return assets;
    }

    public void setAssets(ArrayList<Assets> assets) {
        this.assets = assets;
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
