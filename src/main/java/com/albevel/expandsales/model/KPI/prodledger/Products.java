/*
 * Gson maps one product ledger row (name, opening, in, out and closing quantities) from JSON, with
 * every quantity kept as text.
 */
package com.albevel.expandsales.model.KPI.prodledger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Products {

    /**
     * Each field starts as "", and since the class has an implicit no-argument constructor Gson
     * runs these initializers, so a missing key gives "" rather than null; an explicit JSON null
     * still sets null.
     */
    @SerializedName("ProdName")
    @Expose
    private String prodName = "";

    @SerializedName("Opening")
    @Expose
    private String opening = "";

    @SerializedName("InQty")
    @Expose
    private String inQty = "";

    @SerializedName("OutQty")
    @Expose
    private String outQty = "";

    @SerializedName("Closing")
    @Expose
    private String closing = "";

    public String getProdName() {
        return prodName;
    }

    public String getOpening() {
        return opening;
    }

    public String getInQty() {
        return inQty;
    }

    public String getOutQty() {
        return outQty;
    }

    public String getClosing() {
        return closing;
    }
}
