/*
 * Maps a ledger account's AccountID, AccountName, AccountCode and AccGroupName through Gson, all
 * kept as strings. Implementing Serializable lets instances pass through Java serialization; with
 * no serialVersionUID declared, the JVM derives one from the class shape.
 */
package com.albevel.expandsales.model.rdlcreport.reportledgeraccountname;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportLedgerAccountName implements Serializable {

    @SerializedName("AccountID")
    @Expose
    private String accountID;

    @SerializedName("AccountName")
    @Expose
    private String accountName;

    @SerializedName("AccountCode")
    @Expose
    private String accountCode;

    @SerializedName("AccGroupName")
    @Expose
    private String accGroupName;

    public String getAccountID() {
        return accountID;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getAccGroupName() {
        return accGroupName;
    }

    /**
     * Returns just the account name, so text built from this object shows the name, or "null" if
     * the key was absent.
     */
    @Override
    public String toString() {
        return accountName;
    }
}
