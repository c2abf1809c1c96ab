/*
 * Serializable Gson wrapper for a documents query. It holds the "Documents" list of Documents rows
 * beside the "RESPONSE" and "RowCountTable" lists, each read from the JSON key of the same name.
 */
package com.albevel.expandsales.model.gatepass;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DocumentsResponse implements Serializable {

    /**
     * All three lists start as null and stay null when their key is absent, so callers must
     * null-check each one before calling size or iterating.
     */
    @SerializedName("Documents")
    private ArrayList <Documents> documents= null;

    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;

    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<Documents> getDocuments() {
        return documents;
    }

    public void setDocuments(ArrayList<Documents> documents) {
        this.documents = documents;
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
