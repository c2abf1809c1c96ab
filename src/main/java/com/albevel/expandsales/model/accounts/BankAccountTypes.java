/*
 * Holds one bank account type option: name, index, a default marker and id. All are Strings with
 * no initial value, so keys absent from the JSON read as null.
 */
package com.albevel.expandsales.model.accounts;

import com.google.gson.annotations.SerializedName;

public class BankAccountTypes {
    @SerializedName("BankAccountTypeName")
    private  String bankAccountTypeName;
    @SerializedName("BankAccountTypeIndex")
    private  String bankAccountTypeIndex;
    /**
     * The default marker is kept as text and nothing here turns it into a boolean, so callers
     * compare its string value.
     */
    @SerializedName("BankAccountTypeDefault")
    private  String bankAccountTypeDefault;
    @SerializedName("BankAccountTypeID")
    private  String bankAccountTypeID;

    public String getBankAccountTypeName() {
        return bankAccountTypeName;
    }

    public void setBankAccountTypeName(String bankAccountTypeName) {
        this.bankAccountTypeName = bankAccountTypeName;
    }

    public String getBankAccountTypeIndex() {
        return bankAccountTypeIndex;
    }

    public void setBankAccountTypeIndex(String bankAccountTypeIndex) {
        this.bankAccountTypeIndex = bankAccountTypeIndex;
    }

    public String getBankAccountTypeDefault() {
        return bankAccountTypeDefault;
    }

    public void setBankAccountTypeDefault(String bankAccountTypeDefault) {
        this.bankAccountTypeDefault = bankAccountTypeDefault;
    }

    public String getBankAccountTypeID() {
        return bankAccountTypeID;
    }

    public void setBankAccountTypeID(String bankAccountTypeID) {
        this.bankAccountTypeID = bankAccountTypeID;
    }
    /**
     * Returns only the type name, so rendering the object as text shows that name, or null when
     * the name was never set.
     */
    @Override
    public String toString() {
        return this.bankAccountTypeName;
    }
}
