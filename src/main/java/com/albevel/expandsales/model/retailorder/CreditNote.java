/*
 * Carries one credit-note voucher as received in JSON: its voucher ID, number, type and date, the
 * amount, currency, channel, linked document and loyalty contact, all as strings. No constructor
 * is declared, so Gson or a caller creates it empty and fills it through setters. No value is
 * parsed or validated. It is Serializable, so it can pass through Java serialization as is.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditNote implements Serializable {

    @SerializedName("ChannelID")
    private String ChannelID;
    @SerializedName("DocID")
    private String DocID;
    @SerializedName("CurrencyID")
    private String CurrencyID;
    @SerializedName("CurrencyCode")
    private String CurrencyCode;
    @SerializedName("VoucherID")
    private String VoucherID;
    @SerializedName("VoucherNumber")
    private String VoucherNumber;
    @SerializedName("VoucherTypeName")
    private String VoucherTypeName;
    @SerializedName("VoucherDate")
    private String VoucherDate;
    @SerializedName("Amount")
    private String Amount;
    @SerializedName("LoyaltyContactID")
    private String LoyaltyContactID;
    @SerializedName("VoucherTypeIndex")
    private String VoucherTypeIndex;

    public String getVoucherID() {
        return VoucherID;
    }

    /**
     * The parameter's lowercase name differs from the capitalized field, so the plain assignment
     * writes the field without needing this.
     */
    public void setVoucherID(String voucherID) {
        VoucherID = voucherID;
    }

    public String getVoucherNumber() {
        return VoucherNumber;
    }

    public void setVoucherNumber(String voucherNumber) {
        VoucherNumber = voucherNumber;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public String getVoucherTypeName() {
        return VoucherTypeName;
    }

    public void setVoucherTypeName(String voucherTypeName) {
        VoucherTypeName = voucherTypeName;
    }

    public String getVoucherDate() {
        return VoucherDate;
    }

    public void setVoucherDate(String voucherDate) {
        VoucherDate = voucherDate;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getLoyaltyContactID() {
        return LoyaltyContactID;
    }

    public void setLoyaltyContactID(String loyaltyContactID) {
        LoyaltyContactID = loyaltyContactID;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    public String getVoucherTypeIndex() {
        return VoucherTypeIndex;
    }

    public void setVoucherTypeIndex(String voucherTypeIndex) {
        VoucherTypeIndex = voucherTypeIndex;
    }

    public String getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(String currencyID) {
        CurrencyID = currencyID;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }
}
