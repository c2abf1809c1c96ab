/*
 * Gson maps one KPI detail row from the keys ProdNum, ProdName and Amount, implementing
 * IKpiDetails; every field stays a string, and a key missing from the JSON leaves that field null,
 * so callers check before parsing.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RawMaterialsAbove360Days implements IKpiDetails {

    @SerializedName("ProdNum")
    @Expose
    private String prodNum;

    @SerializedName("ProdName")
    @Expose
    private String prodName;

    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getProdNum() {
        return prodNum;
    }

    public String getProdName() {
        return prodName;
    }

    public String getAmount() {
        return amount;
    }
}
