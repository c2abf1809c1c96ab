/*
 * Holds one pending purchase order row that Gson maps from JSON. It has the same document number,
 * dates and amount as the order rows, but a supplier in place of a customer, and every value is a
 * String.
 */
package com.albevel.expandsales.model.KPI.kpidetails;

import com.google.gson.annotations.SerializedName;

public class PendingPurchaseOrder implements IKpiDetails {

    @SerializedName("DocNum")
    private String docNum;
    @SerializedName("OpenDate")
    private String openDate;
    @SerializedName("ReferenceNum")
    private String referenceNum;
    @SerializedName("ReferenceDate")
    private String referenceDate;
    @SerializedName("DueDate")
    private String dueDate;
    /**
     * The key is "SupplierName"; this is the only field that differs from the export order row.
     */
    @SerializedName("SupplierName")
    private String supplierName;
    @SerializedName("Amount")
    private String amount;

    /**
     * Assigns all seven values in field order without checks, so null or empty arguments are
     * stored unchanged.
     */
    public PendingPurchaseOrder(String docNum, String openDate, String referenceNum, String referenceDate, String dueDate, String supplierName, String amount) {
        this.docNum = docNum;
        this.openDate = openDate;
        this.referenceNum = referenceNum;
        this.referenceDate = referenceDate;
        this.dueDate = dueDate;
        this.supplierName = supplierName;
        this.amount = amount;
    }


    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String DocNum) {
        this.docNum = DocNum;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String OpenDate) {
        this.openDate = OpenDate;
    }

    public String getReferenceNum() {
        return referenceNum;
    }

    public void setReferenceNum(String ReferenceNum) {
        this.referenceNum = ReferenceNum;
    }

    public String getReferenceDate() {
        return referenceDate;
    }

    public void setReferenceDate(String ReferenceDate) {
        this.referenceDate = ReferenceDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String DueDate) {
        this.dueDate = DueDate;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String SupplierName) {
        this.supplierName = SupplierName;

    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String Amount) {
        this.amount = Amount;
    }
}
