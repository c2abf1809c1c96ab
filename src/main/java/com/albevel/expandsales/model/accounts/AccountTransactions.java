/*
 * Gson maps one account transaction from the JSON keys VoucherNumber, VoucherDate, Amount,
 * AccountName and VoucherTypeName, keeping every value as a string.
 */
package com.albevel.expandsales.model.accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountTransactions {

    @SerializedName("VoucherNumber")
    @Expose
    private String voucherNumber;

    /**
     * The date is the raw string from the reply; nothing here parses it, so its format is whatever
     * the server sends, and sorting these strings is not sorting by date.
     */
    @SerializedName("VoucherDate")
    @Expose
    private String voucherDate;

    /**
     * Text, not a number; callers parse it before summing or comparing amounts.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("AccountName")
    @Expose
    private String accountName;

    @SerializedName("VoucherTypeName")
    @Expose
    private String voucherTypeName;

    public String getVoucherNumber() {
        return voucherNumber;
    }

    public String getVoucherDate() {
        return voucherDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getVoucherTypeName() {
        return voucherTypeName;
    }
}
