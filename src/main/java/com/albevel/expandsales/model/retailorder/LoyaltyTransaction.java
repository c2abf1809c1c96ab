/*
 * Holds one loyalty transaction as a flat set of String fields that Gson maps to and from JSON
 * keys with the same spelling, and that Java serialization can also write because the class is
 * Serializable. An instance is built in one of three ways: empty, with every field set to the
 * empty string, or through the 15- or 18-argument constructor. It is then read and changed through
 * plain accessors. clone(docId, docNumber) derives a copy for another document and keeps every
 * field except the two ids it replaces.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, amounts, points and dates included, so nothing here parses or checks
 * those values. Each value is stored exactly as given or as read from JSON.
 */
public class LoyaltyTransaction implements Serializable {

    @SerializedName("DocID")
    private String DocID;

    @SerializedName("LoyaltyPoints")
    private String LoyaltyPoints;

    @SerializedName("LoyaltyPointsRedeemed")
    private String LoyaltyPointsRedeemed;

    @SerializedName("LoyaltyRedeemedAmount")
    private String LoyaltyRedeemedAmount;

    @SerializedName("LoyaltyTransactionDate")
    private String LoyaltyTransactionDate;

    @SerializedName("LoyaltyTransactionID")
    private String LoyaltyTransactionID;

    @SerializedName("LoyaltyContactID")
    private String LoyaltyContactID;

    @SerializedName("LoyaltyContactName")
    private String LoyaltyContactName;

    @SerializedName("LoyaltyContactPhone")
    private String LoyaltyContactPhone;

    @SerializedName("LoyaltyContactEmail")
    private String LoyaltyContactEmail;

    @SerializedName("VoucherID")
    private String VoucherID;

    @SerializedName("LoyaltyCODAmount")
    private String LoyaltyCODAmount;

    @SerializedName("LoyaltyTransactionBillPostalCode")
    private String LoyaltyTransactionBillPostalCode;

    @SerializedName("LoyaltyTransactionShipPostalCode")
    private String LoyaltyTransactionShipPostalCode;

    @SerializedName("LoyaltyCouponCode")
    private String LoyaltyCouponCode;

    /**
     * These three fields carry an empty-string initializer. Initializers run before any
     * constructor body, which is why the 15-argument constructor leaves them empty rather than
     * null.
     */
    @SerializedName("LoyaltyContactTitleID")
    private String LoyaltyContactTitleID = "";

    @SerializedName("ContactAgeGroupId")
    private String ContactAgeGroupId = "";

    @SerializedName("LoyaltyContactGender")
    private String  LoyaltyContactGender = "";

    /**
     * Sets every field to the empty string, so getters return that rather than null for anything
     * not set later. Gson uses a no-argument constructor when one exists, so keys absent from the
     * JSON also come back as the empty string.
     */
    public LoyaltyTransaction() {
        LoyaltyPoints = "";
        LoyaltyPointsRedeemed = "";
        LoyaltyRedeemedAmount = "";
        LoyaltyTransactionDate = "";
        LoyaltyTransactionID = "";
        LoyaltyContactID = "";
        LoyaltyContactName = "";
        LoyaltyContactPhone = "";
        LoyaltyContactEmail = "";
        VoucherID = "";
        LoyaltyCODAmount = "";
        LoyaltyTransactionBillPostalCode = "";
        LoyaltyTransactionShipPostalCode = "";
        LoyaltyCouponCode = "";

        DocID = "";
        LoyaltyContactTitleID = "";
        ContactAgeGroupId = "";
        LoyaltyContactGender = "";
    }

    /**
     * Fills the first fifteen fields in parameter order, and the last parameter, coupanCode, goes
     * to LoyaltyCouponCode. Title, age group and gender are not parameters here, so they keep
     * their initializer value. Arguments are stored as passed, so a null argument leaves that
     * field null.
     */
    public LoyaltyTransaction(String docID, String loyaltyPoints, String loyaltyPointsRedeemed, String loyaltyRedeemedAmount, String loyaltyTransactionDate, String loyaltyTransactionID, String loyaltyContactID, String loyaltyContactName, String loyaltyContactPhone, String loyaltyContactEmail, String voucherID, String loyaltyCODAmount, String loyaltyTransactionBillPostalCode, String loyaltyTransactionShipPostalCode,String coupanCode) {
        DocID = docID;
        LoyaltyPoints = loyaltyPoints;
        LoyaltyPointsRedeemed = loyaltyPointsRedeemed;
        LoyaltyRedeemedAmount = loyaltyRedeemedAmount;
        LoyaltyTransactionDate = loyaltyTransactionDate;
        LoyaltyTransactionID = loyaltyTransactionID;
        LoyaltyContactID = loyaltyContactID;
        LoyaltyContactName = loyaltyContactName;
        LoyaltyContactPhone = loyaltyContactPhone;
        LoyaltyContactEmail = loyaltyContactEmail;
        VoucherID = voucherID;
        LoyaltyCODAmount = loyaltyCODAmount;
        LoyaltyTransactionBillPostalCode = loyaltyTransactionBillPostalCode;
        LoyaltyTransactionShipPostalCode = loyaltyTransactionShipPostalCode;
        LoyaltyCouponCode = coupanCode;
    }
    /**
     * Takes the same fifteen values as the shorter constructor plus title, age group and gender as
     * the last three. Every parameter is a String, so the compiler cannot catch two values passed
     * in swapped positions.
     */
    public LoyaltyTransaction(String docID, String loyaltyPoints, String loyaltyPointsRedeemed, String loyaltyRedeemedAmount,
                              String loyaltyTransactionDate, String loyaltyTransactionID, String loyaltyContactID,
                              String loyaltyContactName, String loyaltyContactPhone, String loyaltyContactEmail,
                              String voucherID, String loyaltyCODAmount, String loyaltyTransactionBillPostalCode,
                              String loyaltyTransactionShipPostalCode, String coupanCode,
                              String loyaltyContactTitleID, String contactAgeGroupId, String loyaltyContactGender) {
        DocID = docID;
        LoyaltyPoints = loyaltyPoints;
        LoyaltyPointsRedeemed = loyaltyPointsRedeemed;
        LoyaltyRedeemedAmount = loyaltyRedeemedAmount;
        LoyaltyTransactionDate = loyaltyTransactionDate;
        LoyaltyTransactionID = loyaltyTransactionID;
        LoyaltyContactID = loyaltyContactID;
        LoyaltyContactName = loyaltyContactName;
        LoyaltyContactPhone = loyaltyContactPhone;
        LoyaltyContactEmail = loyaltyContactEmail;
        VoucherID = voucherID;
        LoyaltyCODAmount = loyaltyCODAmount;
        LoyaltyTransactionBillPostalCode = loyaltyTransactionBillPostalCode;
        LoyaltyTransactionShipPostalCode = loyaltyTransactionShipPostalCode;
        LoyaltyCouponCode = coupanCode;

        LoyaltyContactTitleID = loyaltyContactTitleID;
        ContactAgeGroupId = contactAgeGroupId;
        LoyaltyContactGender = loyaltyContactGender;
    }

    /**
     * Accessors do no conversion or validation. A setter accepts null, and the matching getter
     * then returns null.
     */
    public String getLoyaltyCouponCode() {
        return LoyaltyCouponCode;
    }

    public void setLoyaltyCouponCode(String loyaltyCouponCode) {
        LoyaltyCouponCode = loyaltyCouponCode;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    public String getLoyaltyPoints() {
        return LoyaltyPoints;
    }

    public void setLoyaltyPoints(String loyaltyPoints) {
        LoyaltyPoints = loyaltyPoints;
    }

    public String getLoyaltyPointsRedeemed() {
        return LoyaltyPointsRedeemed;
    }

    public void setLoyaltyPointsRedeemed(String loyaltyPointsRedeemed) {
        LoyaltyPointsRedeemed = loyaltyPointsRedeemed;
    }

    public String getLoyaltyRedeemedAmount() {
        return LoyaltyRedeemedAmount;
    }

    public void setLoyaltyRedeemedAmount(String loyaltyRedeemedAmount) {
        LoyaltyRedeemedAmount = loyaltyRedeemedAmount;
    }

    public String getLoyaltyTransactionDate() {
        return LoyaltyTransactionDate;
    }

    public void setLoyaltyTransactionDate(String loyaltyTransactionDate) {
        LoyaltyTransactionDate = loyaltyTransactionDate;
    }

    public String getLoyaltyTransactionID() {
        return LoyaltyTransactionID;
    }

    public void setLoyaltyTransactionID(String loyaltyTransactionID) {
        LoyaltyTransactionID = loyaltyTransactionID;
    }

    public String getLoyaltyContactID() {
        return LoyaltyContactID;
    }

    public void setLoyaltyContactID(String loyaltyContactID) {
        LoyaltyContactID = loyaltyContactID;
    }

    public String getLoyaltyContactName() {
        return LoyaltyContactName;
    }

    public void setLoyaltyContactName(String loyaltyContactName) {
        LoyaltyContactName = loyaltyContactName;
    }

    public String getLoyaltyContactPhone() {
        return LoyaltyContactPhone;
    }

    public void setLoyaltyContactPhone(String loyaltyContactPhone) {
        LoyaltyContactPhone = loyaltyContactPhone;
    }

    public String getLoyaltyContactEmail() {
        return LoyaltyContactEmail;
    }

    public void setLoyaltyContactEmail(String loyaltyContactEmail) {
        LoyaltyContactEmail = loyaltyContactEmail;
    }

    public String getVoucherID() {
        return VoucherID;
    }

    public void setVoucherID(String voucherID) {
        VoucherID = voucherID;
    }

    public String getLoyaltyCODAmount() {
        return LoyaltyCODAmount;
    }

    public void setLoyaltyCODAmount(String loyaltyCODAmount) {
        LoyaltyCODAmount = loyaltyCODAmount;
    }

    public String getLoyaltyTransactionBillPostalCode() {
        return LoyaltyTransactionBillPostalCode;
    }

    public void setLoyaltyTransactionBillPostalCode(String loyaltyTransactionBillPostalCode) {
        LoyaltyTransactionBillPostalCode = loyaltyTransactionBillPostalCode;
    }

    public String getLoyaltyTransactionShipPostalCode() {
        return LoyaltyTransactionShipPostalCode;
    }

    public void setLoyaltyTransactionShipPostalCode(String loyaltyTransactionShipPostalCode) {
        LoyaltyTransactionShipPostalCode = loyaltyTransactionShipPostalCode;
    }

    // Copies this transaction under a new document id and transaction id
    public LoyaltyTransaction clone(String docId,String docNumber) {
        // Starts from the no-argument constructor, so every field already holds a value before the
        // setters run. This method takes two arguments, so it overloads rather than overrides
        // Object.clone, and the class does not need Cloneable.
        LoyaltyTransaction newTransaction = new LoyaltyTransaction();
        // docId replaces DocID. For example, cloning a transaction whose DocID is A with docId B
        // gives a copy whose DocID is B, while points, amounts and contact data carry over
        // unchanged.
        newTransaction.setDocID(docId);
        newTransaction.setLoyaltyPoints(LoyaltyPoints);
        newTransaction.setLoyaltyPointsRedeemed(LoyaltyPointsRedeemed);
        newTransaction.setLoyaltyRedeemedAmount(LoyaltyRedeemedAmount);
        newTransaction.setLoyaltyTransactionDate(LoyaltyTransactionDate);
        // docNumber, not this object's LoyaltyTransactionID, becomes the copy's transaction id.
        // The date and the redeemed figures are copied as they are.
        newTransaction.setLoyaltyTransactionID(docNumber);
        // Strings are immutable, so sharing the same references with the source keeps the two
        // objects independent: a later setter call on one leaves the other unchanged.
        newTransaction.setLoyaltyContactID(LoyaltyContactID);
        newTransaction.setLoyaltyContactName(LoyaltyContactName);
        newTransaction.setLoyaltyContactPhone(LoyaltyContactPhone);
        newTransaction.setLoyaltyContactEmail(LoyaltyContactEmail);
        newTransaction.setVoucherID(VoucherID);
        newTransaction.setLoyaltyCODAmount(LoyaltyCODAmount);
        newTransaction.setLoyaltyTransactionBillPostalCode(LoyaltyTransactionBillPostalCode);
        newTransaction.setLoyaltyTransactionShipPostalCode(LoyaltyTransactionShipPostalCode);
        newTransaction.setLoyaltyCouponCode(LoyaltyCouponCode);
        // These three lines keep title, age group and gender, which the 15-argument constructor
        // would have left empty. A field added to the class needs its own line here, or the copy
        // keeps only the constructor's empty string.
        newTransaction.setLoyaltyContactTitleID(LoyaltyContactTitleID);
        newTransaction.setContactAgeGroupId(ContactAgeGroupId);
        newTransaction.setLoyaltyContactGender(LoyaltyContactGender);
        return newTransaction;
    }

    public String getLoyaltyContactTitleID() {
        return LoyaltyContactTitleID;
    }

    public void setLoyaltyContactTitleID(String loyaltyContactTitleID) {
        LoyaltyContactTitleID = loyaltyContactTitleID;
    }

    public String getContactAgeGroupId() {
        return ContactAgeGroupId;
    }

    public void setContactAgeGroupId(String contactAgeGroupId) {
        ContactAgeGroupId = contactAgeGroupId;
    }

    public String getLoyaltyContactGender() {
        return LoyaltyContactGender;
    }

    public void setLoyaltyContactGender(String loyaltyContactGender) {
        LoyaltyContactGender = loyaltyContactGender;
    }
}
