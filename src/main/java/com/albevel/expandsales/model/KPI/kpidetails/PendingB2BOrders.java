/*
 * Holds one pending B2B order row that Gson reads from JSON. Every value is kept as an unparsed
 * String, including the dates and the amount. Each field carries @Expose, so it is still read and
 * written when Gson is built to skip fields without that annotation. @SerializedName ties each
 * field to its capitalized JSON key.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingB2BOrders implements IKpiDetails {

    @Expose
    @SerializedName("DocNum")
    private String DocNum;
    @Expose
    @SerializedName("OpenDate")
    private String OpenDate;
    @Expose
    @SerializedName("ReferenceNum")
    private String ReferenceNum;
    @Expose
    @SerializedName("ReferenceDate")
    private String ReferenceDate;
    @Expose
    @SerializedName("DueDate")
    private String DueDate;
    /**
     * The JSON key here is "Customer", while PendingExportOrder reads its customer from
     * "CustomerName", so the same Java field name maps to different keys in the two classes.
     */
    @Expose
    @SerializedName("Customer")
    private String CustomerName;
    @Expose
    @SerializedName("Amount")
    private String Amount;

    /**
     * Takes the seven values in field order and stores them as given, with no checks or
     * conversion, so null or empty strings are kept as they are.
     */
    public PendingB2BOrders(String docNum, String openDate, String referenceNum, String referenceDate, String dueDate, String customerName, String amount) {
        DocNum = docNum;
        OpenDate = openDate;
        ReferenceNum = referenceNum;
        ReferenceDate = referenceDate;
        DueDate = dueDate;
        CustomerName = customerName;
        Amount = amount;
    }

    public String getDocNum() {
        return DocNum;
    }

    public void setDocNum(String DocNum) {
        this.DocNum = DocNum;
    }

    public String getOpenDate() {
        return OpenDate;
    }

    public void setOpenDate(String OpenDate) {
        this.OpenDate = OpenDate;
    }

    public String getReferenceNum() {
        return ReferenceNum;
    }

    public void setReferenceNum(String ReferenceNum) {
        this.ReferenceNum = ReferenceNum;
    }

    public String getReferenceDate() {
        return ReferenceDate;
    }

    public void setReferenceDate(String ReferenceDate) {
        this.ReferenceDate = ReferenceDate;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String DueDate) {
        this.DueDate = DueDate;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }
}
