/*
 * Maps one quotation row from a lead's JSON: the open and due dates, quotation number, document
 * ID, amount and status name, all kept as strings and copied in and out unchanged by the
 * accessors.
 */
package com.albevel.expandsales.model.lead;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadListQuotations {

    /**
     * The dates are kept exactly as the JSON sends them, with no parsing, so the format is
     * whatever the server produced.
     */
    @SerializedName("DocOpenDate")
    @Expose
    private String docOpenDate;
    @SerializedName("DocDueDate")
    @Expose
    private String docDueDate;
    private String id;
    private String quotationId;
    @SerializedName("QuotationNo")
    @Expose
    private String quotationNo;
    @SerializedName("DocID")
    @Expose
    private String docId;
    /**
     * The amount is text, so sums or comparisons need parsing by the caller. A value sent as a
     * JSON number is read into this string in its text form.
     */
    @SerializedName("DocAmount")
    @Expose
    private String docAmount;
    @SerializedName("DocStatusName")
    @Expose
    private String docStatusName;

    public LeadListQuotations() {
        this.quotationNo = quotationNo;
        this.docId = docId;
        this.docAmount = docAmount;
        this.docStatusName = docStatusName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getQuotationNo() {
        return quotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        this.quotationNo = quotationNo;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocAmount() {
        return docAmount;
    }

    public void setDocAmount(String docAmount) {
        this.docAmount = docAmount;
    }

    public String getDocStatusName() {
        return docStatusName;
    }

    public void setDocStatusName(String docStatusName) {
        this.docStatusName = docStatusName;
    }

    public String getDocOpenDate() {
        return docOpenDate;
    }

    public void setDocOpenDate(String docOpenDate) {
        this.docOpenDate = docOpenDate;
    }

    public String getDocDueDate() {
        return docDueDate;
    }

    public void setDocDueDate(String docDueDate) {
        this.docDueDate = docDueDate;
    }
}
