/*
 * Holds one payment breakdown for a retail document as Gson-mapped strings: card, cash, COD and
 * credit-note amounts, a total, remarks and the chosen cash account, plus a local isSynced flag.
 * Values come in through a constructor or setters and go out through getters. Nothing here parses
 * or checks them, so amounts keep whatever text format the caller or the JSON supplied. Because
 * the class implements Serializable and isSynced is not transient, Java serialization carries that
 * flag too.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashAccount implements Serializable {

    @Expose
    @SerializedName("DocID")
    private String docID;

    @Expose
    @SerializedName("CardAmt")
    private String cardAmt;

    @Expose
    @SerializedName("CardNum")
    private String cardNum;

    @Expose
    @SerializedName("CashAmt")
    private String cashAmt;

    @Expose
    @SerializedName("CODAmt")
    private String codAmt;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    @Expose
    @SerializedName("Amount")
    private String amount;

    @Expose
    @SerializedName("CashAccountID")
    private String cashAccountID;

    @Expose
    @SerializedName("AccountName")
    private String accountName;

    @Expose
    @SerializedName("AccountIndex")
    private String accountIndex;

    @Expose
    @SerializedName("CreditNoteAmt")
    private String creditNoteAmt;

    private Boolean isSynced = false;

    /**
     * Needed for deserialization and for filling fields one setter at a time; every field except
     * isSynced starts null.
     */
    public CashAccount(){}

    /**
     * Leaves creditNoteAmt null, so getCreditNoteAmt returns null for an instance built this way
     * until setCreditNoteAmt is called.
     */
    public CashAccount(String docID, String cardAmt, String cardNum, String cashAmt, String codAmt, String remarks, String amount, String cashAccountID, String accountName, String accountIndex) {
        this.docID = docID;
        this.cardAmt = cardAmt;
        this.cardNum = cardNum;
        this.cashAmt = cashAmt;
        this.codAmt = codAmt;
        this.remarks = remarks;
        this.amount = amount;
        this.cashAccountID = cashAccountID;
        this.accountName = accountName;
        this.accountIndex = accountIndex;
    }

    /**
     * Matches the ten-argument form and also sets creditNoteAmt.
     */
    public CashAccount(String docID, String cardAmt, String cardNum, String cashAmt, String codAmt, String remarks, String amount, String cashAccountID, String accountName, String accountIndex, String creditNoteAmt) {
        this.docID = docID;
        this.cardAmt = cardAmt;
        this.cardNum = cardNum;
        this.cashAmt = cashAmt;
        this.codAmt = codAmt;
        this.remarks = remarks;
        this.amount = amount;
        this.cashAccountID = cashAccountID;
        this.accountName = accountName;
        this.accountIndex = accountIndex;
        this.creditNoteAmt = creditNoteAmt;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getCardAmt() {
        return cardAmt;
    }

    public void setCardAmt(String cardAmt) {
        this.cardAmt = cardAmt;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCashAmt() {
        return cashAmt;
    }

    public void setCashAmt(String cashAmt) {
        this.cashAmt = cashAmt;
    }

    public String getCodAmt() {
        return codAmt;
    }

    public void setCodAmt(String codAmt) {
        this.codAmt = codAmt;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCashAccountID() {
        return cashAccountID;
    }

    public void setCashAccountID(String cashAccountID) {
        this.cashAccountID = cashAccountID;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountIndex() {
        return accountIndex;
    }

    public void setAccountIndex(String accountIndex) {
        this.accountIndex = accountIndex;
    }

    public String getCreditNoteAmt() {
        return creditNoteAmt;
    }

    public void setCreditNoteAmt(String creditNoteAmt) {
        this.creditNoteAmt = creditNoteAmt;
    }


    /**
     * The type is a boxed Boolean, so setSynced(null) is accepted and this getter then returns
     * null; a caller that unboxes that result throws NullPointerException.
     */
    public Boolean getSynced() {
        return isSynced;
    }

    public void setSynced(Boolean synced) {
        isSynced = synced;
    }
}
