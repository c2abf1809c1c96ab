/*
 * Holds one payment term as mapped from JSON by Gson: its code, description and ID, the advance
 * and card flags, the advance percentage, the credit days and the export flag. Every value is a
 * String, so AdvancePercent and PaymentCreditDays must be parsed by callers before any arithmetic.
 * A missing key leaves its field null.
 */
package com.albevel.expandsales.model.saleorder;

import com.google.gson.annotations.SerializedName;

public class PaymentTerm {
    @SerializedName("PaymentTermCode")
    private String PaymentTermCode;
    @SerializedName("PaymentTermDesc")
    private String PaymentTermDesc;
    @SerializedName("PaymentTermID")
    private String PaymentTermID;
    @SerializedName("IsAdvancePayment")
    private String IsAdvancePayment;
    @SerializedName("IsCardPaymentAllowed")
    private String IsCardPaymentAllowed;
    /**
     * Text, not a number: a value such as "25" must be parsed before use, and Integer.parseInt
     * throws NumberFormatException on null or non-numeric text.
     */
    @SerializedName("AdvancePercent")
    private String AdvancePercent;
    @SerializedName("PaymentCreditDays")
    private String PaymentCreditDays;
    @SerializedName("IsForExport")
    private String IsForExport;

    public void setPaymentTermCode(String paymentTermCode) {
        PaymentTermCode = paymentTermCode;
    }

    public void setPaymentTermDesc(String paymentTermDesc) {
        PaymentTermDesc = paymentTermDesc;
    }

    public void setIsAdvancePayment(String isAdvancePayment) {
        IsAdvancePayment = isAdvancePayment;
    }

    public void setAdvancePercent(String advancePercent) {
        AdvancePercent = advancePercent;
    }

    public void setPaymentCreditDays(String paymentCreditDays) {
        PaymentCreditDays = paymentCreditDays;
    }

    public void setPaymentTermID(String paymentTermID) {
        PaymentTermID = paymentTermID;
    }

    public void setIsCardPaymentAllowed(String isCardPaymentAllowed) {
        IsCardPaymentAllowed = isCardPaymentAllowed;
    }

    public void setIsForExport(String isForExport) {
        IsForExport = isForExport;
    }

    public String getPaymentTermCode() {
        return PaymentTermCode;
    }

    public String getPaymentTermDesc() {
        return PaymentTermDesc;
    }

    public String getPaymentTermID() {
        return PaymentTermID;
    }

    public String getIsAdvancePayment() {
        return IsAdvancePayment;
    }

    public String getIsCardPaymentAllowed() {
        return IsCardPaymentAllowed;
    }

    public String getAdvancePercent() {
        return AdvancePercent;
    }

    public String getPaymentCreditDays() {
        return PaymentCreditDays;
    }

    public String getIsForExport() {
        return IsForExport;
    }

    /**
     * Returns the description, unlike DeliveryTerm, which returns its code, so displays that rely
     * on toString show descriptive text here. It returns null if no description was set.
     */
    @Override
    public String toString() {
        return PaymentTermDesc;
    }

}
