/*
 * Gson maps one KPI detail row from the keys AccountName and Amount, implementing IKpiDetails;
 * Amount is kept as text, so callers parse it before any arithmetic.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalIncome implements IKpiDetails {

    @SerializedName("AccountName")
    @Expose
    private String accountName;

    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getAccountName() {
        return accountName;
    }

    public String getAmount() {
        return amount;
    }
}
