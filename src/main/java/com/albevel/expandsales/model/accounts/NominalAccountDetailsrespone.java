/*
 * Wraps one server reply that carries the nominal account list alongside RESPONSE and
 * RowCountTable entries, each filled by Gson from the key named in its annotation.
 */
package com.albevel.expandsales.model.accounts;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NominalAccountDetailsrespone implements Serializable {

    /**
     * Each list starts as null and stays null if its key is absent from the JSON, so callers must
     * check before iterating; an empty JSON array yields an empty list instead.
     */
    @SerializedName("NominalAccount")
    private List<NominalAccount> nominalAccount = null;

    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;

    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public List<NominalAccount> getNominalAccount() {
        return nominalAccount;
    }

    public void setNominalAccount(List<NominalAccount> nominalAccount) {
        this.nominalAccount = nominalAccount;
    }

    public ArrayList<RowCountTable> getRowCountTables() {
        return rowCountTables;
    }

    public void setRowCountTables(ArrayList<RowCountTable> rowCountTables) {
        this.rowCountTables = rowCountTables;
    }

    public ArrayList<RESPONSE> getResponseArrayList() {
        return responseArrayList;
    }

    public void setResponseArrayList(ArrayList<RESPONSE> responseArrayList) {
        this.responseArrayList = responseArrayList;
    }
}
