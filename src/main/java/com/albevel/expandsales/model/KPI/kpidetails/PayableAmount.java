/*
 * Gson maps one KPI detail row from the keys SupplierName and Amount, implementing IKpiDetails;
 * Amount is kept as text, so callers parse it before any arithmetic.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayableAmount implements IKpiDetails {

    @SerializedName("SupplierName")
    @Expose
    private String supplierName;

    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getSupplierName() {
        return supplierName;
    }

    public String getAmount() {
        return amount;
    }
}
