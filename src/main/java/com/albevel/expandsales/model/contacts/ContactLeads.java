/*
 * Holds one lead linked to a contact, filled by Gson from the JSON keys named in @SerializedName
 * into matching String fields, which the getters and setters pass through unchanged. It is
 * Serializable, and a key missing from the JSON leaves its field null.
 */
package com.albevel.expandsales.model.contacts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactLeads implements Serializable {

    @SerializedName("DocID")
    private String DocID;

    @SerializedName("DocNum")
    private String DocNum;

    /**
     * The amount is text, not a number, so callers must parse it before totalling. A JSON number
     * such as 1500.5 would be kept as the string "1500.5".
     */
    @SerializedName("DocAmount")
    private String DocAmount;

    @SerializedName("DocDesc")
    private String DocDesc;

    @SerializedName("DocOpenDate")
    private String DocOpenDate;

    @SerializedName("DealName")
    private String DealName;

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    public String getDocNum() {
        return DocNum;
    }

    public void setDocNum(String docNum) {
        DocNum = docNum;
    }

    public String getDocAmount() {
        return DocAmount;
    }

    public void setDocAmount(String docAmount) {
        DocAmount = docAmount;
    }

    public String getDocDesc() {
        return DocDesc;
    }

    public void setDocDesc(String docDesc) {
        DocDesc = docDesc;
    }

    public String getDocOpenDate() {
        return DocOpenDate;
    }

    public void setDocOpenDate(String docOpenDate) {
        DocOpenDate = docOpenDate;
    }

    public String getDealName() {
        return DealName;
    }

    public void setDealName(String dealName) {
        DealName = dealName;
    }
}
