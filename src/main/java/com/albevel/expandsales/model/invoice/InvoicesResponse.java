/*
 * Wraps one invoice list reply in the same shape as the GRN list reply: three lists under the keys
 * Invoices, RESPONSE and RowCountTable, filled by Gson.
 */
package com.albevel.expandsales.model.invoice;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoicesResponse implements Serializable {

    /**
     * All three lists start null. A reply that lacks a key leaves that list null, while an empty
     * JSON array gives an empty list, so callers must handle both cases.
     */
    @SerializedName("Invoices")
    private ArrayList<Invoices> invoices = null;
    @SerializedName("RESPONSE")
    private ArrayList<RESPONSE> responseArrayList = null;
    @SerializedName("RowCountTable")
    private ArrayList<RowCountTable> rowCountTables = null;

    public ArrayList<Invoices> getInvoices() {
        return invoices;
    }

    public void setInvoices(ArrayList<Invoices> invoices) {
        this.invoices = invoices;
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
