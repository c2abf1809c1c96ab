/*
 * Gson maps one KPI detail row from the keys Customer and Amount; the customer key here is
 * "Customer", not "CustomerName", and Amount stays a string.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingDomesticOrderOnDocDate implements IKpiDetails {

    @SerializedName("Customer")
    @Expose
    private String customer;

    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getCustomer() {
        return customer;
    }

    public String getAmount() {
        return amount;
    }
}
