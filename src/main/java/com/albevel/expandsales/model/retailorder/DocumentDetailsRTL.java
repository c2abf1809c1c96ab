/*
 * Holds the header details of one retail document as strings. Gson maps them to and from JSON
 * through @SerializedName keys, and the class is also Java-serializable. Instances come either
 * from the no-argument constructor plus setters, which is the path Gson deserialization and clone
 * take, or from the all-fields constructor. clone builds a new record under fresh document and
 * detail ids. It copies most fields, forces the first user field and the report header to fixed
 * values, and leaves the third user field unset.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentDetailsRTL implements Serializable {

    /**
     * The JSON key here is lowercase "docid", unlike the mixed-case keys of every other field, so
     * payloads must spell it exactly that way for Gson to fill DocID.
     */
    @SerializedName("docid")
    private String DocID;
    @SerializedName("DocUserField1")
    private String DocUserField1;
    @SerializedName("DocUserField2")
    private String DocUserField2;
    /**
     * ContactAddress and DocDestContactAddress each pair with their own state-code field further
     * down, and clone copies all four unchanged.
     */
    @SerializedName("ContactAddress")
    private String ContactAddress;
    @SerializedName("DocPaymentTerms")
    private String DocPaymentTerms;
    @SerializedName("DocDeliveryTerms")
    private String DocDeliveryTerms;
    @SerializedName("DocNotes")
    private String DocNotes;
    @SerializedName("DocNotification")
    private String DocNotification;
    @SerializedName("DocReportHeader")
    private String DocReportHeader;
    @SerializedName("ConsignmentNoteNum")
    private String ConsignmentNoteNum;
    @SerializedName("ConsignmentContact")
    private String ConsignmentContact;
    @SerializedName("DocDetailID")
    private String DocDetailID;
    @SerializedName("ContactName")
    private String ContactName;
    @SerializedName("DocRejRemarks")
    private String DocRejRemarks;
    @SerializedName("DocDestContactAddress")
    private String DocDestContactAddress;
    @SerializedName("DocVoucherNarration")
    private String DocVoucherNarration;
    /**
     * Held as a String like every field in this class, so no numeric parsing or format check
     * happens on read; any validation falls to the callers.
     */
    @SerializedName("ContactAddressStateCode")
    private String ContactAddressStateCode;
    @SerializedName("DocDestContactAddressStateCode")
    private String DocDestContactAddressStateCode;
    @SerializedName("DocUserField5")
    private String DocUserField5;
    @SerializedName("DocUserField3")
    private String DocUserField3;

    /**
     * Leaves every field null; clone relies on this constructor and then fills the copy through
     * setters.
     */
    public DocumentDetailsRTL() {

    }

    /**
     * Assigns each of the nineteen parameters to its field. DocUserField3 is not among them, so it
     * stays null until setDocUserField3 is called. All parameters are Strings, so the compiler
     * cannot catch two adjacent arguments passed in swapped order.
     */
    public DocumentDetailsRTL(String docID, String docUserField1, String docUserField2, String contactAddress, String docPaymentTerms, String docDeliveryTerms, String docNotes, String docNotification, String docReportHeader, String consignmentNoteNum, String consignmentContact, String docDetailID, String contactName, String docRejRemarks, String docDestContactAddress, String docVoucherNarration, String contactAddressStateCode, String docDestContactAddressStateCode, String docUserField5) {
        DocID = docID;
        DocUserField1 = docUserField1;
        DocUserField2 = docUserField2;
        ContactAddress = contactAddress;
        DocPaymentTerms = docPaymentTerms;
        DocDeliveryTerms = docDeliveryTerms;
        DocNotes = docNotes;
        DocNotification = docNotification;
        DocReportHeader = docReportHeader;
        ConsignmentNoteNum = consignmentNoteNum;
        ConsignmentContact = consignmentContact;
        DocDetailID = docDetailID;
        ContactName = contactName;
        DocRejRemarks = docRejRemarks;
        DocDestContactAddress = docDestContactAddress;
        DocVoucherNarration = docVoucherNarration;
        ContactAddressStateCode = contactAddressStateCode;
        DocDestContactAddressStateCode = docDestContactAddressStateCode;
        DocUserField5 = docUserField5;
    }

    public String getDocID() {
        return DocID;
    }

    /**
     * Setters store the value as given with no null or format check, so a null or empty id reaches
     * serialization unchanged.
     */
    public void setDocID(String docID) {
        DocID = docID;
    }

    public String getDocUserField1() {
        return DocUserField1;
    }

    public void setDocUserField1(String docUserField1) {
        DocUserField1 = docUserField1;
    }

    public String getDocUserField2() {
        return DocUserField2;
    }

    public void setDocUserField2(String docUserField2) {
        DocUserField2 = docUserField2;
    }

    public String getContactAddress() {
        return ContactAddress;
    }

    public void setContactAddress(String contactAddress) {
        ContactAddress = contactAddress;
    }

    public String getDocPaymentTerms() {
        return DocPaymentTerms;
    }

    public void setDocPaymentTerms(String docPaymentTerms) {
        DocPaymentTerms = docPaymentTerms;
    }

    public String getDocDeliveryTerms() {
        return DocDeliveryTerms;
    }

    public void setDocDeliveryTerms(String docDeliveryTerms) {
        DocDeliveryTerms = docDeliveryTerms;
    }

    public String getDocNotes() {
        return DocNotes;
    }

    public void setDocNotes(String docNotes) {
        DocNotes = docNotes;
    }

    public String getDocNotification() {
        return DocNotification;
    }

    public void setDocNotification(String docNotification) {
        DocNotification = docNotification;
    }

    public String getDocReportHeader() {
        return DocReportHeader;
    }

    public void setDocReportHeader(String docReportHeader) {
        DocReportHeader = docReportHeader;
    }

    public String getConsignmentNoteNum() {
        return ConsignmentNoteNum;
    }

    public void setConsignmentNoteNum(String consignmentNoteNum) {
        ConsignmentNoteNum = consignmentNoteNum;
    }

    public String getConsignmentContact() {
        return ConsignmentContact;
    }

    public void setConsignmentContact(String consignmentContact) {
        ConsignmentContact = consignmentContact;
    }

    public String getDocDetailID() {
        return DocDetailID;
    }

    public void setDocDetailID(String docDetailID) {
        DocDetailID = docDetailID;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getDocRejRemarks() {
        return DocRejRemarks;
    }

    public void setDocRejRemarks(String docRejRemarks) {
        DocRejRemarks = docRejRemarks;
    }

    public String getDocDestContactAddress() {
        return DocDestContactAddress;
    }

    public void setDocDestContactAddress(String docDestContactAddress) {
        DocDestContactAddress = docDestContactAddress;
    }

    public String getDocVoucherNarration() {
        return DocVoucherNarration;
    }

    public void setDocVoucherNarration(String docVoucherNarration) {
        DocVoucherNarration = docVoucherNarration;
    }

    public String getContactAddressStateCode() {
        return ContactAddressStateCode;
    }

    public void setContactAddressStateCode(String contactAddressStateCode) {
        ContactAddressStateCode = contactAddressStateCode;
    }

    public String getDocDestContactAddressStateCode() {
        return DocDestContactAddressStateCode;
    }

    public void setDocDestContactAddressStateCode(String docDestContactAddressStateCode) {
        DocDestContactAddressStateCode = docDestContactAddressStateCode;
    }

    /**
     * An overload with its own signature rather than an override of Object.clone. It returns a new
     * DocumentDetailsRTL and leaves this object untouched. The two ids come from the arguments,
     * not from this record. Copied values are the same String references, but Strings are
     * immutable, so a later setter on either object does not affect the other.
     */
    public DocumentDetailsRTL clone(String docId, String docDetailId) {
        DocumentDetailsRTL documentDetailsRTL = new DocumentDetailsRTL();

        documentDetailsRTL.setDocID(docId);
        // Replaces this record's first user field with the fixed value "POSDevice"; the source
        // value is not carried over.
        documentDetailsRTL.setDocUserField1("POSDevice");
        documentDetailsRTL.setDocUserField2(this.DocUserField2);
        documentDetailsRTL.setContactAddress(this.ContactAddress);
        documentDetailsRTL.setDocPaymentTerms(this.DocPaymentTerms);
        documentDetailsRTL.setDocDeliveryTerms(this.DocDeliveryTerms);
        documentDetailsRTL.setDocNotes(this.DocNotes);
        documentDetailsRTL.setDocNotification(this.DocNotification);
        // The report header is likewise forced to "Retail Sale Return" whatever the source header
        // was, so every record clone produces carries that header.
        documentDetailsRTL.setDocReportHeader("Retail Sale Return");
        documentDetailsRTL.setConsignmentNoteNum(this.ConsignmentNoteNum);
        documentDetailsRTL.setConsignmentContact(this.ConsignmentContact);
        documentDetailsRTL.setDocDetailID(docDetailId);
        documentDetailsRTL.setContactName(this.ContactName);
        documentDetailsRTL.setDocRejRemarks(this.DocRejRemarks);
        documentDetailsRTL.setDocDestContactAddress(this.DocDestContactAddress);
        documentDetailsRTL.setDocVoucherNarration(this.DocVoucherNarration);
        documentDetailsRTL.setContactAddressStateCode(this.ContactAddressStateCode);
        documentDetailsRTL.setDocDestContactAddressStateCode(this.DocDestContactAddressStateCode);
        // DocUserField3 has no matching line, so the copy's third user field is null even when
        // this record has one set.
        documentDetailsRTL.setDocUserField5(this.DocUserField5);

        return documentDetailsRTL;
    }

    public String getDocUserField5() {
        return DocUserField5;
    }

    public void setDocUserField5(String docUserField5) {
        DocUserField5 = docUserField5;
    }

    /**
     * Besides Gson, this getter and setter are the only members here that read or write
     * DocUserField3; neither constructor nor clone touches it.
     */
    public String getDocUserField3() {
        return DocUserField3;
    }

    public void setDocUserField3(String docUserField3) {
        DocUserField3 = docUserField3;
    }
}
