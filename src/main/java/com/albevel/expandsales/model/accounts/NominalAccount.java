/*
 * Carries one nominal account record, with party contact, address, tax and bank details, between
 * JSON and Java through Gson, which fills each field from the key named in its annotation. Every
 * value, the opening balance included, is kept as a String, so no parsing or range check happens
 * here; a JSON number in such a key is read as its text, and a missing key leaves the field null.
 * The class is Serializable, so instances can also pass through Java serialization.
 */
package com.albevel.expandsales.model.accounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NominalAccount implements Serializable {

    /**
     * Unlike the other fields this one has no Expose annotation, so a Gson built with
     * excludeFieldsWithoutExposeAnnotation would neither read nor write it while still handling
     * the rest.
     */
    @SerializedName("AccGroupName")
    private String AccGroupName;

    /**
     * The only field named in camel case; its accessors need this.accountID because the parameter
     * shares the field's name.
     */
    @Expose
    @SerializedName("AccountID")
    private String accountID;

    public String getAccGroupName() {
        return AccGroupName;
    }

    /**
     * Most fields start with a capital letter, so setters like this one assign them without this,
     * and the lower-case parameter avoids shadowing.
     */
    public void setAccGroupName(String accGroupName) {
        AccGroupName = accGroupName;
    }

    /**
     * These bank accessors come before their field declarations further down, which Java allows
     * anywhere in a class body.
     */
    public String getBankAccountName() {
        return BankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        BankAccountName = bankAccountName;
    }

    public String getBankContactID() {
        return BankContactID;
    }

    public void setBankContactID(String bankContactID) {
        BankContactID = bankContactID;
    }

    public String getBankContactEmail() {
        return BankContactEmail;
    }

    public void setBankContactEmail(String bankContactEmail) {
        BankContactEmail = bankContactEmail;
    }

    /**
     * SerializedName fixes the JSON key, so renaming a Java field or accessor leaves the wire
     * format unchanged, while editing the annotation string changes it.
     */
    @Expose
    @SerializedName("AccountName")
    private String AccountName;

    @Expose
    @SerializedName("AccGroupID")
    private String AccGroupID;

    @Expose
    @SerializedName("BankContactName")
    private String BankContactName;

    @Expose
    @SerializedName("ContBankID")
    private String ContBankID;

    @Expose
    @SerializedName("BankAccountNo")
    private String BankAccountNo;

    @Expose
    @SerializedName("BankAccountTypeID")
    private String BankAccountTypeID;

    @Expose
    @SerializedName("IFSCCode")
    private String IFSCCode;

    @Expose
    @SerializedName("PartyContactName")
    private String PartyContactName;

    @Expose
    @SerializedName("PartyContactID")
    private String PartyContactID;

    @Expose
    @SerializedName("PhoneTelNo")
    private String PhoneTelNo;

    @Expose
    @SerializedName("ContEmail")
    private String ContEmail;

    @Expose
    @SerializedName("ContAddDetails")
    private String ContAddDetails;

    @Expose
    @SerializedName("CountryID")
    private String CountryID;

    @Expose
    @SerializedName("PIN")
    private String PIN;

    @Expose
    @SerializedName("StateCode")
    private String StateCode;

    @Expose
    @SerializedName("PANNum")
    private String PANNum;

    @Expose
    @SerializedName("GSTN")
    private String GSTN;

    /**
     * Kept as text, so any arithmetic on the balance needs a parse by the caller, which fails on a
     * null or non-numeric value.
     */
    @Expose
    @SerializedName("OpeningBalance")
    private String OpeningBalance;

    @Expose
    @SerializedName("BankAccountName")
    private String BankAccountName;

    @Expose
    @SerializedName("BankContactID")
    private String BankContactID;

    @Expose
    @SerializedName("BankContactEmail")
    private String BankContactEmail;

    /**
     * The JSON key ContCity maps to a field simply named City, so the accessor names getCity and
     * setCity do not match the wire key.
     */
    @Expose
    @SerializedName("ContCity")
    private String City;

    @Expose
    @SerializedName("TypeOfAccount")
    private String TypeOfAccount;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getTypeOfAccount() {
        return TypeOfAccount;
    }

    public void setTypeOfAccount(String typeOfAccount) {
        TypeOfAccount = typeOfAccount;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getAccGroupID() {
        return AccGroupID;
    }

    public void setAccGroupID(String accGroupID) {
        AccGroupID = accGroupID;
    }

    public String getBankContactName() {
        return BankContactName;
    }

    public void setBankContactName(String bankContactName) {
        BankContactName = bankContactName;
    }

    public String getContBankID() {
        return ContBankID;
    }

    public void setContBankID(String contBankID) {
        ContBankID = contBankID;
    }

    public String getBankAccountNo() {
        return BankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        BankAccountNo = bankAccountNo;
    }

    public String getBankAccountTypeID() {
        return BankAccountTypeID;
    }

    public void setBankAccountTypeID(String bankAccountTypeID) {
        BankAccountTypeID = bankAccountTypeID;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public void setIFSCCode(String ifscCode) {
        IFSCCode = ifscCode;
    }

    public String getPartyContactName() {
        return PartyContactName;
    }

    public void setPartyContactName(String partyContactName) {
        PartyContactName = partyContactName;
    }

    public String getPartyContactID() {
        return PartyContactID;
    }

    public void setPartyContactID(String partyContactID) {
        PartyContactID = partyContactID;
    }

    public String getPhoneTelNo() {
        return PhoneTelNo;
    }

    public void setPhoneTelNo(String phoneTelNo) {
        PhoneTelNo = phoneTelNo;
    }

    public String getContEmail() {
        return ContEmail;
    }

    public void setContEmail(String contEmail) {
        ContEmail = contEmail;
    }

    public String getContAddDetails() {
        return ContAddDetails;
    }

    public void setContAddDetails(String contAddDetails) {
        ContAddDetails = contAddDetails;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getPIN() {
        return PIN;
    }

    public void setPIN(String pin) {
        PIN = pin;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getPANNum() {
        return PANNum;
    }

    public void setPANNum(String panNum) {
        PANNum = panNum;
    }

    public String getGSTN() {
        return GSTN;
    }

    public void setGSTN(String gstn) {
        GSTN = gstn;
    }

    public String getOpeningBalance() {
        return OpeningBalance;
    }

    public void setOpeningBalance(String openingBalance) {
        OpeningBalance = openingBalance;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }
}
