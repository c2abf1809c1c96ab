/*
 * Holds a single voucher entry that moves an amount between the account IDs in DrAccountID and
 * CrAccountID, together with its date, remarks, cheque details and VoucherID, for conversion to
 * and from JSON by Gson. Every value is a String, so dates and the amount pass through in whatever
 * format the JSON uses and nothing here checks them.
 */
package com.albevel.expandsales.model.accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherSet {
    @Expose
    @SerializedName("DrAccountID")
    private String drAccountID;

    public String getDrAccountID() {
        return drAccountID;
    }

    public void setDrAccountID(String drAccountID) {
        this.drAccountID = drAccountID;
    }

    public String getCrAccountID() {
        return crAccountID;
    }

    public void setCrAccountID(String crAccountID) {
        this.crAccountID = crAccountID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getVoucherDate() {
        return voucherDate;
    }

    public void setVoucherDate(String voucherDate) {
        this.voucherDate = voucherDate;
    }

    public String getVoucherID() {
        return VoucherID;
    }

    public void setVoucherID(String voucherID) {
        VoucherID = voucherID;
    }

    public String getChequeNum() {
        return chequeNum;
    }

    public void setChequeNum(String chequeNum) {
        this.chequeNum = chequeNum;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public void setChequeDate(String chequeDate) {
        this.chequeDate = chequeDate;
    }

    /**
     * The fields sit after the accessors; their order in the class body changes neither Java
     * access nor the JSON key, which comes from the annotation.
     */
    @Expose
    @SerializedName("CrAccountID")
    private String crAccountID;
    @Expose
    @SerializedName("Amount")
    private String amount;
    @Expose
    @SerializedName("Remarks")
    private String remarks;
    @Expose
    @SerializedName("VoucherDate")
    private String voucherDate;
    @Expose
    @SerializedName("ChequeNum")
    private String chequeNum;
    @Expose
    @SerializedName("ChequeDate")
    private String chequeDate;

    /**
     * Capitalised field name, so setVoucherID assigns it without this.
     */
    @Expose
    @SerializedName("VoucherID")
    private String VoucherID;
}
