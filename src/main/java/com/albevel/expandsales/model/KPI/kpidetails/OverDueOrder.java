/*
 * Gson maps one KPI detail row from the keys PoNumber and SupplierName; unlike most detail rows it
 * carries no Amount, and an absent key reads back as null.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OverDueOrder implements IKpiDetails {

    @SerializedName("PoNumber")
    @Expose
    private String poNumber;

    @SerializedName("SupplierName")
    @Expose
    private String supplierName;

    public String getPoNumber() {
        return poNumber;
    }

    public String getSupplierName() {
        return supplierName;
    }
}
