/*
 * Holds one product line of a retail order document as a Gson-mapped, Serializable bean, with
 * quantities, rates, discounts and values kept as strings apart from the int actQty. Instances
 * come from JSON, from a ten-argument constructor that turns doubles into strings, from a full
 * all-string constructor, or as copies. The two copy paths differ in depth. The copy constructor
 * shares the other-charges list and carries the scheme flag. clone builds a new charges list,
 * gives each entry a freshly generated id and ties it to this row's DocID. The synced flag is
 * local state that neither copy path carries over.
 */
package com.albevel.expandsales.model.retailorder;

import com.albevel.expandsales.utility.Library;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDocs implements Serializable {

    /**
     * Row-level document id; clone hands it to every copied other-charge entry, so a copy's
     * charges point at the same DocID as the copy itself.
     */
    @SerializedName("DocID")
    private String DocID;


    @SerializedName("ProdID")
    private String ProdID;

    /**
     * ProdNum and ProdName carry no SerializedName, so Gson maps them by field name, to the JSON
     * keys "ProdNum" and "ProdName" exactly.
     */
    private String ProdNum;
    private String ProdName;


    @SerializedName("ProdDesc")
    private String ProdDesc;

    /**
     * Numeric values such as this one are stored as text; the double-taking constructor writes
     * them with String.valueOf, so a quantity of 2 becomes "2.0", and anything doing arithmetic
     * must parse them first.
     */
    @SerializedName("ProdDocQty")
    private String ProdDocQty;

    @SerializedName("ProdDocRate")
    private String ProdDocRate;

    @SerializedName("ProdContactQty")
    private String ProdContactQty;

    @SerializedName("ProdContactConversionFactor")
    private String ProdContactConversionFactor;

    @SerializedName("ProdDisc")
    private String ProdDisc;

    @SerializedName("ProdDiscPercentage")
    private String ProdDiscPercentage;

    @SerializedName("ProdContactRate")
    private String ProdContactRate;

    @SerializedName("ProdDocValue")
    private String ProdDocValue;

    @SerializedName("ProdOtherChargeAmount")
    private String ProdOtherChargeAmount;

    @SerializedName("ProdAssessableValue")
    private String ProdAssessableValue;

    @SerializedName("ProdDocComments")
    private String ProdDocComments;

    @SerializedName("ProdDocDeleted")
    private String ProdDocDeleted;

    @SerializedName("TolerancePercentage")
    private String TolerancePercentage;

    @SerializedName("ProdDocOpenDate")
    private String ProdDocOpenDate;

    @SerializedName("ProdDocID")
    private String ProdDocID;

    @SerializedName("CurrencyID")
    private String CurrencyID;

    @SerializedName("BOMDocID")
    private String BOMDocID;

    @SerializedName("ProdPLID")
    private String ProdPLID;

    @SerializedName("ProdContactUOMID")
    private String ProdContactUOMID;

    @SerializedName("ProdMRP")
    private String ProdMRP;

    @SerializedName("ProdMRPValue")
    private String ProdMRPValue;

    @SerializedName("ProdMRPDisc")
    private String ProdMRPDisc;

    @SerializedName("ProdMRPDiscPercentage")
    private String ProdMRPDiscPercentage;

    @SerializedName("ProdTotDisc")
    private String ProdTotDisc;

    /**
     * The JSON key is lowercase "uomname", unlike the getter and setter names, so renaming the
     * field is harmless but changing the annotation breaks mapping.
     */
    @SerializedName("uomname")
    private String UOMName;

    @SerializedName("ProdTypeIndex")
    private String ProdTypeIndex;

    @SerializedName("ProdHSNCode")
    private String ProdHSNCode;

    @SerializedName("SACCode")
    private String SACCode;

    /**
     * Both tax codes are set by the full constructor and copied by both copy paths, but the
     * ten-argument constructor leaves them null.
     */
    public String getProdHSNCode() {
        return ProdHSNCode;
    }

    public void setProdHSNCode(String prodHSNCode) {
        ProdHSNCode = prodHSNCode;
    }

    public String getSACCode() {
        return SACCode;
    }

    public void setSACCode(String SACCode) {
        this.SACCode = SACCode;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    public String getProdID() {
        return ProdID;
    }

    public void setProdID(String prodID) {
        ProdID = prodID;
    }

    public String getProdNum() {
        return ProdNum;
    }

    public void setProdNum(String prodNum) {
        ProdNum = prodNum;
    }

    public String getProdName() {
        return ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getProdDesc() {
        return ProdDesc;
    }

    public void setProdDesc(String prodDesc) {
        ProdDesc = prodDesc;
    }

    public String getProdDocQty() {
        return ProdDocQty;
    }

    public void setProdDocQty(String prodDocQty) {
        ProdDocQty = prodDocQty;
    }

    public String getProdDocRate() {
        return ProdDocRate;
    }

    public void setProdDocRate(String prodDocRate) {
        ProdDocRate = prodDocRate;
    }

    public String getProdContactQty() {
        return ProdContactQty;
    }

    public void setProdContactQty(String prodContactQty) {
        ProdContactQty = prodContactQty;
    }

    public String getProdContactConversionFactor() {
        return ProdContactConversionFactor;
    }

    public void setProdContactConversionFactor(String prodContactConversionFactor) {
        ProdContactConversionFactor = prodContactConversionFactor;
    }

    public String getProdDisc() {
        return ProdDisc;
    }

    public void setProdDisc(String prodDisc) {
        ProdDisc = prodDisc;
    }

    public String getProdDiscPercentage() {
        return ProdDiscPercentage;
    }

    public void setProdDiscPercentage(String prodDiscPercentage) {
        ProdDiscPercentage = prodDiscPercentage;
    }

    public String getProdContactRate() {
        return ProdContactRate;
    }

    public void setProdContactRate(String prodContactRate) {
        ProdContactRate = prodContactRate;
    }

    public String getProdDocValue() {
        return ProdDocValue;
    }

    public void setProdDocValue(String prodDocValue) {
        ProdDocValue = prodDocValue;
    }

    public String getProdOtherChargeAmount() {
        return ProdOtherChargeAmount;
    }

    public void setProdOtherChargeAmount(String prodOtherChargeAmount) {
        ProdOtherChargeAmount = prodOtherChargeAmount;
    }

    public String getProdAssessableValue() {
        return ProdAssessableValue;
    }

    public void setProdAssessableValue(String prodAssessableValue) {
        ProdAssessableValue = prodAssessableValue;
    }

    public String getProdDocComments() {
        return ProdDocComments;
    }

    public void setProdDocComments(String prodDocComments) {
        ProdDocComments = prodDocComments;
    }

    public String getProdDocDeleted() {
        return ProdDocDeleted;
    }

    public void setProdDocDeleted(String prodDocDeleted) {
        ProdDocDeleted = prodDocDeleted;
    }

    public String getTolerancePercentage() {
        return TolerancePercentage;
    }

    public void setTolerancePercentage(String tolerancePercentage) {
        TolerancePercentage = tolerancePercentage;
    }

    public String getProdDocOpenDate() {
        return ProdDocOpenDate;
    }

    public void setProdDocOpenDate(String prodDocOpenDate) {
        ProdDocOpenDate = prodDocOpenDate;
    }

    public String getProdDocID() {
        return ProdDocID;
    }

    public void setProdDocID(String prodDocID) {
        ProdDocID = prodDocID;
    }

    public String getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(String currencyID) {
        CurrencyID = currencyID;
    }

    public String getBOMDocID() {
        return BOMDocID;
    }

    public void setBOMDocID(String BOMDocID) {
        this.BOMDocID = BOMDocID;
    }

    public String getProdPLID() {
        return ProdPLID;
    }

    public void setProdPLID(String prodPLID) {
        ProdPLID = prodPLID;
    }

    public String getProdContactUOMID() {
        return ProdContactUOMID;
    }

    public void setProdContactUOMID(String prodContactUOMID) {
        ProdContactUOMID = prodContactUOMID;
    }

    public String getProdMRP() {
        return ProdMRP;
    }

    public void setProdMRP(String prodMRP) {
        ProdMRP = prodMRP;
    }

    public String getProdMRPValue() {
        return ProdMRPValue;
    }

    public void setProdMRPValue(String prodMRPValue) {
        ProdMRPValue = prodMRPValue;
    }

    public String getProdMRPDisc() {
        return ProdMRPDisc;
    }

    public void setProdMRPDisc(String prodMRPDisc) {
        ProdMRPDisc = prodMRPDisc;
    }

    public String getProdMRPDiscPercentage() {
        return ProdMRPDiscPercentage;
    }

    public void setProdMRPDiscPercentage(String prodMRPDiscPercentage) {
        ProdMRPDiscPercentage = prodMRPDiscPercentage;
    }

    public String getProdTotDisc() {
        return ProdTotDisc;
    }

    public void setProdTotDisc(String prodTotDisc) {
        ProdTotDisc = prodTotDisc;
    }

    public String getUOMName() {
        return UOMName;
    }

    public void setUOMName(String UOMName) {
        this.UOMName = UOMName;
    }

    public String getProdTypeIndex() {
        return ProdTypeIndex;
    }

    public void setProdTypeIndex(String prodTypeIndex) {
        ProdTypeIndex = prodTypeIndex;
    }

    /**
     * This getter and setter pair and getDocProdOtherCharges/setDocProdOtherCharges below read and
     * write the same docProdOtherChargesList field, so either pair sees the other's changes.
     */
    public ArrayList<DocProdOtherCharges> getDocProdOtherChargesList() {
        return docProdOtherChargesList;
    }

    public void setDocProdOtherChargesList(ArrayList<DocProdOtherCharges> docProdOtherChargesList) {
        this.docProdOtherChargesList = docProdOtherChargesList;
    }

    /**
     * Stays null unless set by Gson, a setter or the copy constructor; the string constructors
     * never fill it, and clone iterates it, so clone needs it non-null.
     */
    @SerializedName("DocProdOtherCharges")
    private ArrayList<DocProdOtherCharges> docProdOtherChargesList;

    public ArrayList<DocProdOtherCharges> getDocProdOtherCharges() {
        return docProdOtherChargesList;
    }

    public void setDocProdOtherCharges(ArrayList<DocProdOtherCharges> docProdOtherChargesList) {
        this.docProdOtherChargesList = docProdOtherChargesList;
    }

    /**
     * Defaults to false; only setSchemeApplied, Gson and the copy constructor change it.
     */
    public boolean isSchemeApplied() {
        return IsSchemeApplied;
    }

    public void setSchemeApplied(boolean schemeApplied) {
        IsSchemeApplied = schemeApplied;
    }

    /**
     * Without SerializedName Gson uses the field name "IsSchemeApplied". The copy constructor
     * carries it over, but clone does not, so a clone starts with false.
     */
    private boolean IsSchemeApplied = false;

    public int getActQty() {
        return actQty;
    }

    public void setActQty(int actQty) {
        this.actQty = actQty;
    }
    /**
     * Both copy paths carry actQty over; the two field-filling constructors leave it at 0.
     */
    private int actQty=0;

    /**
     * Boxed Boolean defaulting to false; neither the copy constructor nor clone copies it, so
     * every copy starts unsynced, and setting it to null makes getSynced return null.
     */
    private Boolean isSynced = false;

    /**
     * Gson builds instances through this no-argument constructor, so the field initializers below
     * apply to deserialized rows and keys missing from the JSON keep those defaults.
     */
    public ProductDocs() {

    }

    /**
     * Shallow copy: every field is read through its getter, and the other-charges list is the same
     * instance as in item, so adding or removing charges on either object shows in both; isSynced
     * is not copied. A null item throws NullPointerException on the first getter.
     */
    public ProductDocs(ProductDocs item){
        this.DocID = item.getDocID();
        this.ProdID = item.getProdID();
        this.ProdNum = item.getProdNum();
        this.ProdName = item.getProdName();
        this.ProdDesc = item.getProdDesc();
        this.ProdDocQty = item.getProdDocQty();
        this.ProdDocRate = item.getProdDocRate();
        this.ProdContactQty = item.getProdContactQty();
        this.ProdContactConversionFactor = item.getProdContactConversionFactor();
        this.ProdDisc = item.getProdDisc();
        this.ProdDiscPercentage = item.getProdDiscPercentage();
        this.ProdContactRate = item.getProdContactRate();
        this.ProdDocValue = item.getProdDocValue();
        this.ProdOtherChargeAmount = item.getProdOtherChargeAmount();
        this.ProdAssessableValue = item.getProdAssessableValue();
        this.ProdDocComments = item.getProdDocComments();
        this.ProdDocDeleted = item.getProdDocDeleted();
        this.TolerancePercentage = item.getTolerancePercentage();
        this.ProdDocOpenDate = item.getProdDocOpenDate();
        this.ProdDocID = item.getProdDocID();
        this.CurrencyID = item.getCurrencyID();
        this.BOMDocID = item.getBOMDocID();
        this.ProdPLID = item.getProdPLID();
        this.ProdContactUOMID = item.getProdContactUOMID();
        this.ProdMRP = item.getProdMRP();
        this.ProdMRPValue = item.getProdMRPValue();
        this.ProdMRPDisc = item.getProdMRPDisc();
        this.ProdMRPDiscPercentage = item.getProdMRPDiscPercentage();
        this.ProdTotDisc = item.getProdTotDisc();
        this.UOMName = item.getUOMName();
        this.ProdTypeIndex = item.getProdTypeIndex();
        this.ProdHSNCode = item.getProdHSNCode();
        this.SACCode = item.getSACCode();
        this.actQty = item.getActQty();
        this.docProdOtherChargesList = item.getDocProdOtherChargesList();
        this.IsSchemeApplied = item.isSchemeApplied();
    }

    /**
     * Builds a row from raw numbers, storing each double with String.valueOf: prodQty 3, prodRate
     * 12.5, prodDiscPer 0 and prodDocValue 37.5 become "3.0", "12.5", "0.0" and "37.5". DocID,
     * ProdNum, currency, MRP, tax codes and the charges list stay null, and actQty stays 0.
     */
    public ProductDocs(String prodID, String prodName, double prodQty, double prodRate, double prodDiscPer, double prodDocValue, String prodDesc, String prodDocID, String uomName, String prodComments) {
        this.ProdID = prodID;
        this.ProdName = prodName;
        this.ProdDocQty = String.valueOf(prodQty);
        this.ProdDocID = prodDocID;
        this.ProdDesc = prodDesc;
        this.ProdDocValue = String.valueOf(prodDocValue);
        this.ProdDocRate = String.valueOf(prodRate);
        this.ProdDiscPercentage = String.valueOf(prodDiscPer);
        this.UOMName = uomName;
        this.ProdDocComments = prodComments;

    }

    /**
     * Assigns each of the 33 string arguments to the field with the matching name, in field
     * declaration order; since all are String, swapping two arguments at a call site compiles
     * silently. The charges list, actQty and both flags keep their defaults.
     */
    public ProductDocs(String docID, String prodID, String prodNum, String prodName, String prodDesc, String prodDocQty, String prodDocRate, String prodContactQty, String prodContactConversionFactor, String prodDisc, String prodDiscPercentage, String prodContactRate, String prodDocValue, String prodOtherChargeAmount, String prodAssessableValue, String prodDocComments, String prodDocDeleted, String tolerancePercentage, String prodDocOpenDate, String prodDocID, String currencyID, String bomDocID, String prodPLID, String prodContactUOMID, String prodMRP, String prodMRPValue, String prodMRPDisc, String prodMRPDiscPercentage, String prodTotDisc,String uomname,String prodTypeIndex,String prodHSNCode,String sacCode) {
        this.DocID = docID;
        this.ProdID = prodID;
        this.ProdNum = prodNum;
        this.ProdName = prodName;

        this.ProdDesc = prodDesc;
        this.ProdDocQty = prodDocQty;
        this.ProdDocRate = prodDocRate;
        this.ProdContactQty = prodContactQty;
        this.ProdContactConversionFactor = prodContactConversionFactor;
        this.ProdDisc = prodDisc;
        this.ProdDiscPercentage = prodDiscPercentage;
        this.ProdContactRate = prodContactRate;
        this.ProdDocValue = prodDocValue;
        this.ProdOtherChargeAmount = prodOtherChargeAmount;
        this.ProdAssessableValue = prodAssessableValue;
        this.ProdDocComments = prodDocComments;
        this.ProdDocDeleted = prodDocDeleted;
        this.TolerancePercentage = tolerancePercentage;
        this.ProdDocOpenDate = prodDocOpenDate;
        this.ProdDocID = prodDocID;
        this.CurrencyID = currencyID;
        this.BOMDocID = bomDocID;
        this.ProdPLID = prodPLID;
        this.ProdContactUOMID = prodContactUOMID;
        this.ProdMRP = prodMRP;
        this.ProdMRPValue = prodMRPValue;
        this.ProdMRPDisc = prodMRPDisc;
        this.ProdMRPDiscPercentage = prodMRPDiscPercentage;
        this.ProdTotDisc = prodTotDisc;
        this.UOMName = uomname;
        this.ProdTypeIndex = prodTypeIndex;
        this.ProdHSNCode=prodHSNCode;
        this.SACCode=sacCode;
    }

    /**
     * Deeper copy than the copy constructor: scalar fields and actQty are set through setters,
     * while the charges list is rebuilt entry by entry with new ids. IsSchemeApplied and isSynced
     * are not copied and stay false. isUdid is not used here beyond being passed to each charge's
     * clone.
     */
    public ProductDocs clone(boolean isUdid) {

        ProductDocs productDocs = new ProductDocs();
        productDocs.setDocID(this.DocID);
        productDocs.setProdID(this.ProdID);
        productDocs.setCurrencyID(this.CurrencyID);
        productDocs.setProdNum(this.ProdNum);
        productDocs.setProdName(this.ProdName);
        productDocs.setProdDesc(this.ProdDesc);
        productDocs.setProdDocQty(this.ProdDocQty);
        productDocs.setProdDocRate(this.ProdDocRate);
        productDocs.setProdContactQty(this.ProdContactQty);
        productDocs.setProdContactConversionFactor(this.ProdContactConversionFactor);
        productDocs.setProdDisc(this.ProdDisc);
        productDocs.setProdDiscPercentage(this.ProdDiscPercentage);
        productDocs.setProdContactRate(this.ProdContactRate);
        productDocs.setProdDocValue(this.ProdDocValue);
        productDocs.setProdOtherChargeAmount(this.ProdOtherChargeAmount);
        productDocs.setProdAssessableValue(this.ProdAssessableValue);
        productDocs.setProdDocComments(this.ProdDocComments);
        productDocs.setProdDocDeleted(this.ProdDocDeleted);
        productDocs.setTolerancePercentage(this.TolerancePercentage);
        productDocs.setProdDocOpenDate(this.ProdDocOpenDate);
        productDocs.setProdDocID(this.ProdDocID);
        productDocs.setBOMDocID(this.BOMDocID);
        productDocs.setProdPLID(this.ProdPLID);
        productDocs.setProdContactUOMID(this.ProdContactUOMID);
        productDocs.setProdMRP(this.ProdMRP);
        productDocs.setProdMRPValue(this.ProdMRPValue);
        productDocs.setProdMRPDisc(this.ProdMRPDisc);
        productDocs.setProdMRPDiscPercentage(this.ProdMRPDiscPercentage);
        productDocs.setProdTotDisc(this.ProdTotDisc);
        productDocs.setUOMName(this.UOMName);
        productDocs.setProdTypeIndex(this.ProdTypeIndex);
        productDocs.setProdHSNCode(this.ProdHSNCode);
        productDocs.setSACCode(this.SACCode);
        productDocs.setActQty(this.actQty);
        // Read back after setDocID so the charge copies receive the clone's DocID, which equals
        // this row's.
        String docId = productDocs.getDocID();
        productDocs.setDocProdOtherCharges(copyDocProdOtherCharges(docProdOtherChargesList, docId, isUdid));
        return productDocs;
    }

    /**
     * Returns a new list of the same length and order as list, each entry replaced by its clone
     * built with docId, isUdId and a newly generated id; an empty list gives an empty result and a
     * null list throws NullPointerException when the loop starts.
     */
    private ArrayList<DocProdOtherCharges> copyDocProdOtherCharges(ArrayList<DocProdOtherCharges> list, String docId, boolean isUdId) {
        ArrayList<DocProdOtherCharges> ls = new ArrayList<>();
        String oldvalue = "";
        String current = "";
        for (DocProdOtherCharges item : list) {
            // A fresh id is requested for every entry, with the same argument each time.
            current = Library.getGUID("63");
            // Avoid handing out the same id twice in a row
            if (oldvalue.equals(current)) {
                // Bumps a repeated id by one as a number: a repeat of "1005" becomes "1006", and
                // leading zeros are lost, so "0042" becomes "43"; an id that is not a decimal long
                // throws NumberFormatException here.
                current = String.valueOf(Long.parseLong(current) + 1);
            }
            // Remembers the id actually assigned, bumped or not, so only back-to-back repeats are
            // caught; an id matching an earlier, non-adjacent entry passes unchanged.
            oldvalue = current;
            // The possibly bumped id is what the entry's clone receives, along with the clone's
            // DocID and isUdId.
            ls.add(item.clone(isUdId, docId, current));
        }
        return ls;
    }

    /**
     * Returns the boxed value as stored; unboxing it into a boolean throws NullPointerException if
     * setSynced was given null.
     */
    public Boolean getSynced() {
        return isSynced;
    }

    public void setSynced(Boolean synced) {
        isSynced = synced;
    }
}
