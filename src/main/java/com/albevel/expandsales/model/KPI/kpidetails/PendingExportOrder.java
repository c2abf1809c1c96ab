/*
 * Holds one pending export order row that Gson maps from JSON. It has the same seven String values
 * as the B2B row, and nothing is parsed.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

import com.google.gson.annotations.SerializedName;

public class PendingExportOrder implements IKpiDetails {

    @SerializedName("DocNum")
    private String DocNum;
    @SerializedName("OpenDate")
    private String OpenDate;
    @SerializedName("ReferenceNum")
    private String ReferenceNum;
    @SerializedName("ReferenceDate")
    private String ReferenceDate;
    @SerializedName("DueDate")
    private String DueDate;
    /**
     * The key here is "CustomerName", whereas PendingB2BOrders reads the customer from "Customer".
     */
    @SerializedName("CustomerName")
    private String CustomerName;
    @SerializedName("Amount")
    private String Amount;

    /**
     * Stores the seven values in field order without checks or conversion, so amounts and dates
     * stay as Strings.
     */
    public PendingExportOrder(String docNum, String openDate, String referenceNum, String referenceDate, String dueDate, String customerName, String amount) {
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
