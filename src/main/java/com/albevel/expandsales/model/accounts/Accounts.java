/*
 * Holds one account entry read by Gson: name, id, group name, account type, a system-generated
 * flag and a phone number, all as Strings.
 */
package com.albevel.expandsales.model.accounts;

import com.google.gson.annotations.SerializedName;

public class Accounts {

    @SerializedName("AccountName")
    private String accountName;

    @SerializedName("AccountID")
    private String accountID;

    @SerializedName("AccGroupName")
    private String AccGroupName;

    @SerializedName("TypeOfAccount")
    private String typeOfAccount;

    @SerializedName("IsSystemGenerated")
    private String isSystemGenerated;

    @SerializedName("PhoneTelNo")
    private String PhoneTelNo;

    {
        // The initializer sets only five fields to "". PhoneTelNo is not included, so
        // getPhoneTelNo returns null when the JSON lacks that key, while the other getters return
        // empty strings.
        accountName = "";
        accountID = "";
        AccGroupName = "";
        typeOfAccount = "";
        isSystemGenerated = "";
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAccGroupName() {
        return AccGroupName;
    }

    public void setAccGroupName(String accGroupName) {
        AccGroupName = accGroupName;
    }

    public String getTypeOfAccount() {
        return typeOfAccount;
    }

    public void setTypeOfAccount(String typeOfAccount) {
        this.typeOfAccount = typeOfAccount;
    }

    public String getIsSystemGenerated() {
        return isSystemGenerated;
    }

    public void setIsSystemGenerated(String isSystemGenerated) {
        this.isSystemGenerated = isSystemGenerated;
    }

    /**
     * Returns the account name alone, so rendering the object as text shows only the name, or ""
     * if the name key was absent.
     */
    @Override
    public String toString() {
        return this.accountName;
    }

    public String getPhoneTelNo() {
        return PhoneTelNo;
    }

    public void setPhoneTelNo(String phoneTelNo) {
        PhoneTelNo = phoneTelNo;
    }
}
