/*
 * Holds one sales return row: an account name and its return value, both as Strings and both
 * marked @Expose for Gson.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesReturn implements IKpiDetails {

    @Expose
    @SerializedName("AccountName")
    private String accountName;
    @Expose
    @SerializedName("Sales Return")
    private String salesReturn;

    public SalesReturn(String accountName, String salesReturn) {
        this.accountName = accountName;
        this.salesReturn = salesReturn;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String AccountName) {
        this.accountName = AccountName;
    }


    public String getSalesReturn() {
        return salesReturn;
    }

    public void setSalesReturn(String SalesReturn) {
        this.salesReturn = SalesReturn;
    }
}
