/*
 * Carries one GRN document as a flat set of strings plus a list of DocProducts lines, shaped for
 * Gson to read from or write to JSON. Every field has both @SerializedName, which fixes its JSON
 * key, and @Expose, so it is still included when Gson is built to skip unexposed fields. Amounts
 * and dates stay as text, and nothing here parses or checks them.
 */
package com.albevel.expandsales.model.grn;

import com.albevel.expandsales.model.document.DocProducts;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GRNDocument {

    /**
     * The field name PODocID keeps the key's upper-case form, unlike the other fields, and its
     * getter and setter carry the same casing.
     */
    @SerializedName("PODocID")
    @Expose
    private String PODocID;
    /**
     * The amount is a String, so formatting and numeric parsing are left to callers; a value such
     * as "1250.00" is kept exactly as received.
     */
    @SerializedName("DocAmount")
    @Expose
    private String docAmount;
    @SerializedName("ContactID")
    @Expose
    private String contactID;
    @SerializedName("ContactName")
    @Expose
    private String contactName;
    /**
     * The open date is kept as the raw string from the JSON, and no format is enforced.
     */
    @SerializedName("DocOpenDate")
    @Expose
    private String docOpenDate;
    @SerializedName("StageName")
    @Expose
    private String stageName;
    /**
     * These are four user fields, numbered 5 to 8, and each maps to its own key; their meaning is
     * not defined in this class.
     */
    @SerializedName("DocUserField5")
    @Expose
    private String docUserField5;
    @SerializedName("DocUserField6")
    @Expose
    private String docUserField6;
    @SerializedName("DocUserField7")
    @Expose
    private String docUserField7;
    @SerializedName("DocUserField8")
    @Expose
    private String docUserField8;
    /**
     * The key is singular "DocProduct" even though it holds a JSON array. The list starts null, so
     * when the JSON lacks the key, getDocProductList returns null rather than an empty list.
     */
    @SerializedName("DocProduct")
    @Expose
    private List<DocProducts> docProductList = null;
    @SerializedName("OwnerUserID")
    @Expose
    private String ownerUserID;
    @SerializedName("DocGateEntryID")
    @Expose
    private String docGateEntryID;
    @SerializedName("DocNotes")
    @Expose
    private String docNotes;
    @SerializedName("DocCategoryName")
    @Expose
    private String docCategoryName;

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getDocOpenDate() {
        return docOpenDate;
    }

    public void setDocOpenDate(String docOpenDate) {
        this.docOpenDate = docOpenDate;
    }

    public String getPODocID() {
        return PODocID;
    }

    public void setPODocID(String PODocID) {
        this.PODocID = PODocID;
    }

    public String getDocAmount() {
        return docAmount;
    }

    public void setDocAmount(String docAmount) {
        this.docAmount = docAmount;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this document.
     */
    public List<DocProducts> getDocProductList() {
        return docProductList;
    }

    /**
     * Stores the reference it is given, without copying, so passing null leaves the document with
     * no product list.
     */
    public void setDocProductList(List<DocProducts> docProductList) {
        this.docProductList = docProductList;
    }

    public String getOwnerUserID() {
        return ownerUserID;
    }

    public void setOwnerUserID(String ownerUserID) {
        this.ownerUserID = ownerUserID;
    }

    public String getDocGateEntryID() {
        return docGateEntryID;
    }

    public void setDocGateEntryID(String docGateEntryID) {
        this.docGateEntryID = docGateEntryID;
    }

    public String getDocNotes() {
        return docNotes;
    }

    public void setDocNotes(String docNotes) {
        this.docNotes = docNotes;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getDocUserField5() {
        return docUserField5;
    }

    public void setDocUserField5(String docUserField5) {
        this.docUserField5 = docUserField5;
    }

    public String getDocUserField6() {
        return docUserField6;
    }

    public void setDocUserField6(String docUserField6) {
        this.docUserField6 = docUserField6;
    }

    public String getDocUserField7() {
        return docUserField7;
    }

    public void setDocUserField7(String docUserField7) {
        this.docUserField7 = docUserField7;
    }

    public String getDocUserField8() {
        return docUserField8;
    }

    public void setDocUserField8(String docUserField8) {
        this.docUserField8 = docUserField8;
    }

    public String getDocCategoryName() {
        return docCategoryName;
    }

    public void setDocCategoryName(String docCategoryName) {
        this.docCategoryName = docCategoryName;
    }
}
