/*
 * Represents one loyalty customer record exchanged through Gson, each field tied by
 * @SerializedName to a JSON key of the same name, and is Java-serializable. It keeps name, phone
 * and email, separate billing and shipping addresses with postal codes, cities and state codes,
 * and company, GSTN, age group, title and gender details. Nearly every value is a String,
 * including flags and points, so parsing and validation fall to callers. LoyaltyContactActive is
 * the only int. IsB2B and ContactGender start as "0" rather than null.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoyaltyContact implements Serializable {

    /**
     * The identifier is a String with no enforced format, and it is null on a contact built
     * locally until it is set.
     */
    @SerializedName("LoyaltyContactID")
    private String LoyaltyContactID;

    @SerializedName("TitleID")
    private String TitleID;

    /**
     * The full name is held apart from the first and last names below, and nothing here keeps them
     * in step, so updating one leaves the others as they were.
     */
    @SerializedName("LoyaltyContactName")
    private String LoyaltyContactName;

    @SerializedName("LoyaltyContactPhone1")
    private String LoyaltyContactPhone1;

    @SerializedName("LoyaltyContactFirstName")
    private String LoyaltyContactFirstName;

    @SerializedName("LoyaltyContactLastName")
    private String LoyaltyContactLastName;

    @SerializedName("ContactAgeGroupId")
    private String ContactAgeGroupId;

    @SerializedName("ContactAgeGroupName")
    private String ContactAgeGroupName;

    @SerializedName("LoyaltyContactEmail")
    private String LoyaltyContactEmail;

    /**
     * Billing and shipping fields are independent sets. Filling the billing address never fills
     * the shipping one, so a caller wanting the same address in both must set both.
     */
    @SerializedName("LoyaltyContactBillAddress")
    private String LoyaltyContactBillAddress;

    @SerializedName("LoyaltyContactBillPostalCode")
    private String LoyaltyContactBillPostalCode;

    @SerializedName("LoyaltyContactBillCity")
    private String LoyaltyContactBillCity;

    @SerializedName("LoyaltyContactShipAddress")
    private String LoyaltyContactShipAddress;

    @SerializedName("LoyaltyContactShipPostalCode")
    private String LoyaltyContactShipPostalCode;

    @SerializedName("LoyaltyContactShipCity")
    private String LoyaltyContactShipCity;

    /**
     * Billing and shipping state codes are plain Strings with no format or consistency check
     * between them.
     */
    @SerializedName("LoyaltyContactBillStateCode")
    private String LoyaltyContactBillStateCode;

    /**
     * Defaults to "0", so a contact built locally, or parsed from JSON without this key, still
     * carries a value. Gson overwrites it only when the key is present, and an explicit JSON null
     * sets it to null.
     */
    @SerializedName("IsB2B")
    private String IsB2B = "0";

    @SerializedName("LoyaltyContactShipStateCode")
    private String LoyaltyContactShipStateCode;

    /**
     * The compliance-check and credit-purchase values are Strings, not booleans, so their accepted
     * values are whatever the JSON or callers supply; nothing here checks them.
     */
    @SerializedName("LoyaltyContactComplianceCheck")
    private String LoyaltyContactComplianceCheck;

    @SerializedName("LoyaltyContactAllowCreditPurchase")
    private String LoyaltyContactAllowCreditPurchase;

    @SerializedName("LoyaltyContactCompanyName")
    private String LoyaltyContactCompanyName;

    @SerializedName("LoyaltyContactNum")
    private String LoyaltyContactNum;

    @SerializedName("LoyaltyContactGSTN")
    private String LoyaltyContactGSTN;

    @SerializedName("ContactDemoID")
    private String ContactDemoID;

    /**
     * Unlike the other fields this is an int, so it is 0 when the key is missing. Gson fails the
     * whole parse if the value is not an integer, though it still accepts a quoted number such as
     * "1".
     */
    @SerializedName("LoyaltyContactActive")
    private int LoyaltyContactActive;

    /**
     * Points are kept as text, so any arithmetic needs parsing first. Null here means the key was
     * missing, was null in the JSON, or was never set.
     */
    @SerializedName("LoyaltyPoints")
    private String LoyaltyPoints;

    /**
     * Like IsB2B, gender starts as "0" instead of null, and only an explicit value or a JSON null
     * replaces it.
     */
    @SerializedName("ContactGender")
    private String ContactGender = "0";

    /**
     * TitleName and TitleID are set independently, and this class does not check that they match.
     */
    @SerializedName("TitleName")
    private String TitleName;


    public String getLoyaltyContactID() {
        return LoyaltyContactID;
    }

    public void setLoyaltyContactID(String loyaltyContactID) {
        LoyaltyContactID = loyaltyContactID;
    }

    public String getTitleID() {
        return TitleID;
    }

    public void setTitleID(String titleID) {
        TitleID = titleID;
    }

    public String getLoyaltyContactName() {
        return LoyaltyContactName;
    }

    public void setLoyaltyContactName(String loyaltyContactName) {
        LoyaltyContactName = loyaltyContactName;
    }

    public String getLoyaltyContactPhone1() {
        return LoyaltyContactPhone1;
    }

    public void setLoyaltyContactPhone1(String loyaltyContactPhone1) {
        LoyaltyContactPhone1 = loyaltyContactPhone1;
    }

    public String getLoyaltyContactFirstName() {
        return LoyaltyContactFirstName;
    }

    public void setLoyaltyContactFirstName(String loyaltyContactFirstName) {
        LoyaltyContactFirstName = loyaltyContactFirstName;
    }

    public String getLoyaltyContactLastName() {
        return LoyaltyContactLastName;
    }

    public void setLoyaltyContactLastName(String loyaltyContactLastName) {
        LoyaltyContactLastName = loyaltyContactLastName;
    }

    public String getContactAgeGroupId() {
        return ContactAgeGroupId;
    }

    public void setContactAgeGroupId(String contactAgeGroupId) {
        ContactAgeGroupId = contactAgeGroupId;
    }

    public String getContactAgeGroupName() {
        return ContactAgeGroupName;
    }

    public void setContactAgeGroupName(String contactAgeGroupName) {
        ContactAgeGroupName = contactAgeGroupName;
    }

    public String getLoyaltyContactEmail() {
        return LoyaltyContactEmail;
    }

    public void setLoyaltyContactEmail(String loyaltyContactEmail) {
        LoyaltyContactEmail = loyaltyContactEmail;
    }

    public String getLoyaltyContactBillAddress() {
        return LoyaltyContactBillAddress;
    }

    public void setLoyaltyContactBillAddress(String loyaltyContactBillAddress) {
        LoyaltyContactBillAddress = loyaltyContactBillAddress;
    }

    public String getLoyaltyContactBillPostalCode() {
        return LoyaltyContactBillPostalCode;
    }

    public void setLoyaltyContactBillPostalCode(String loyaltyContactBillPostalCode) {
        LoyaltyContactBillPostalCode = loyaltyContactBillPostalCode;
    }

    public String getLoyaltyContactBillCity() {
        return LoyaltyContactBillCity;
    }

    public void setLoyaltyContactBillCity(String loyaltyContactBillCity) {
        LoyaltyContactBillCity = loyaltyContactBillCity;
    }

    public String getLoyaltyContactShipAddress() {
        return LoyaltyContactShipAddress;
    }

    public void setLoyaltyContactShipAddress(String loyaltyContactShipAddress) {
        LoyaltyContactShipAddress = loyaltyContactShipAddress;
    }

    public String getLoyaltyContactShipPostalCode() {
        return LoyaltyContactShipPostalCode;
    }

    public void setLoyaltyContactShipPostalCode(String loyaltyContactShipPostalCode) {
        LoyaltyContactShipPostalCode = loyaltyContactShipPostalCode;
    }

    public String getLoyaltyContactShipCity() {
        return LoyaltyContactShipCity;
    }

    public void setLoyaltyContactShipCity(String loyaltyContactShipCity) {
        LoyaltyContactShipCity = loyaltyContactShipCity;
    }

    public String getLoyaltyContactBillStateCode() {
        return LoyaltyContactBillStateCode;
    }

    public void setLoyaltyContactBillStateCode(String loyaltyContactBillStateCode) {
        LoyaltyContactBillStateCode = loyaltyContactBillStateCode;
    }

    public String getLoyaltyContactShipStateCode() {
        return LoyaltyContactShipStateCode;
    }

    public void setLoyaltyContactShipStateCode(String loyaltyContactShipStateCode) {
        LoyaltyContactShipStateCode = loyaltyContactShipStateCode;
    }

    /**
     * Returns "0" for a fresh contact, and null only after a setter call or a JSON null put null
     * there.
     */
    public String getIsB2B() {
        return IsB2B;
    }

    public void setIsB2B(String isB2B) {
        IsB2B = isB2B;
    }

    public String getLoyaltyContactComplianceCheck() {
        return LoyaltyContactComplianceCheck;
    }

    public void setLoyaltyContactComplianceCheck(String loyaltyContactComplianceCheck) {
        LoyaltyContactComplianceCheck = loyaltyContactComplianceCheck;
    }

    public String getLoyaltyContactAllowCreditPurchase() {
        return LoyaltyContactAllowCreditPurchase;
    }

    public void setLoyaltyContactAllowCreditPurchase(String loyaltyContactAllowCreditPurchase) {
        LoyaltyContactAllowCreditPurchase = loyaltyContactAllowCreditPurchase;
    }

    public String getLoyaltyContactCompanyName() {
        return LoyaltyContactCompanyName;
    }

    public void setLoyaltyContactCompanyName(String loyaltyContactCompanyName) {
        LoyaltyContactCompanyName = loyaltyContactCompanyName;
    }

    public String getLoyaltyContactNum() {
        return LoyaltyContactNum;
    }

    public void setLoyaltyContactNum(String loyaltyContactNum) {
        LoyaltyContactNum = loyaltyContactNum;
    }

    public String getLoyaltyContactGSTN() {
        return LoyaltyContactGSTN;
    }

    public void setLoyaltyContactGSTN(String loyaltyContactGSTN) {
        LoyaltyContactGSTN = loyaltyContactGSTN;
    }

    public String getContactDemoID() {
        return ContactDemoID;
    }

    public void setContactDemoID(String contactDemoID) {
        ContactDemoID = contactDemoID;
    }

    /**
     * Returns 0 when the value was never set or the JSON omitted the key.
     */
    public int getLoyaltyContactActive() {
        return LoyaltyContactActive;
    }

    public void setLoyaltyContactActive(int loyaltyContactActive) {
        LoyaltyContactActive = loyaltyContactActive;
    }

    public String getLoyaltyPoints() {
        return LoyaltyPoints;
    }

    public void setLoyaltyPoints(String loyaltyPoints) {
        LoyaltyPoints = loyaltyPoints;
    }

    public String getContactGender() {
        return ContactGender;
    }

    public void setContactGender(String contactGender) {
        ContactGender = contactGender;
    }

    public String getTitleName() {
        return TitleName;
    }

    public void setTitleName(String titleName) {
        TitleName = titleName;
    }
}
