/*
 * Gson maps one KPI detail row from the keys Supplier and Amount; the supplier key is "Supplier",
 * not "SupplierName", and Amount stays a string.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalPurchase implements IKpiDetails {

    @SerializedName("Supplier")
    @Expose
    private String supplier;

    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getSupplier() {
        return supplier;
    }

    public String getAmount() {
        return amount;
    }
}
