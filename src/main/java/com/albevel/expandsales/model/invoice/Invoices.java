/*
 * Holds one invoice row as Gson reads it from JSON, and is serializable so that it can be passed
 * as a whole. All seven values are strings that start empty, so a missing key leaves "" instead of
 * null.
 */
package com.albevel.expandsales.model.invoice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Invoices implements Serializable {

    @SerializedName("DocID")
    private String  docID = "";
    @SerializedName("DocNum")
    private String  docNum = "";
    @SerializedName("ContactName")
    private String  contactName = "";
    /**
     * The field is named DocAmount with a capital letter, which is why its setter assigns it
     * without "this". The JSON key and the accessor names are not affected.
     */
    @SerializedName("DocAmount")
    private String  DocAmount = "";
    @SerializedName("DocOpenDate")
    private String  docOpenDate = "";
    /**
     * The key "SODocNum" maps to soDocNum and "OppDocNum" maps to oppDocNum. Both are plain text,
     * and nothing here checks them against other values.
     */
    @SerializedName("SODocNum")
    private String  soDocNum = "";
    @SerializedName("OppDocNum")
    private String  oppDocNum = "";

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getDocAmount() {
        return DocAmount;
    }

    public void setDocAmount(String docAmount) {
        DocAmount = docAmount;
    }

    public String getDocOpenDate() {
        return docOpenDate;
    }

    public void setDocOpenDate(String docOpenDate) {
        this.docOpenDate = docOpenDate;
    }

    public String getSoDocNum() {
        return soDocNum;
    }

    public void setSoDocNum(String soDocNum) {
        this.soDocNum = soDocNum;
    }

    public String getOppDocNum() {
        return oppDocNum;
    }

    public void setOppDocNum(String oppDocNum) {
        this.oppDocNum = oppDocNum;
    }
}
