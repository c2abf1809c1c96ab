/*
 * Gson maps one KPI detail row from the keys CustomerName and Amount, implementing IKpiDetails;
 * Amount is kept as text, so callers parse it before any arithmetic.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoodsinDispatch implements IKpiDetails {

    @SerializedName("CustomerName")
    @Expose
    private String customerName;

    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getCustomerName() {
        return customerName;
    }

    public String getAmount() {
        return amount;
    }
}
