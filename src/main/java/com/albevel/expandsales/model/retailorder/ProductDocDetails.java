/*
 * Holds one product document detail decoded by Gson, with all 13 fields bound to JSON keys through
 * @SerializedName and kept as Strings. Besides plain accessors it has a clone method, which builds
 * an independent copy by creating a new instance and copying every field through the setters.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDocDetails implements Serializable {

    @SerializedName("ProdDocDetailID")
    private String prodDocDetailID;

    @SerializedName("ProdDocID")
    private String prodDocID;

    @SerializedName("DocID")
    private String docID;

    @SerializedName("ProdID")
    private String prodID;

    @SerializedName("SchemeID")
    private String schemeID;

    @SerializedName("OfferID")
    private String offerID;

    /**
     * Discount percentage and discount amount are both stored as text; nothing here derives one
     * from the other or keeps them in step.
     */
    @SerializedName("ProdDocDetailDiscPercentage")
    private String prodDocDetailDiscPercentage;

    @SerializedName("ProdDocDetailDiscAmount")
    private String prodDocDetailDiscAmount;

    @SerializedName("SchemeCode")
    private String schemeCode;

    @SerializedName("SchemeDesc")
    private String schemeDesc;

    /**
     * The JSON key here is "Offercode" with a lower-case c, while ProductDiscounts uses
     * "OfferCode"; Gson matches keys case-sensitively, so a payload using the other spelling
     * leaves this field null.
     */
    @SerializedName("Offercode")
    private String offercode;

    @SerializedName("OfferName")
    private String offerName;

    @SerializedName("ProdSchemeCode")
    private String ProdSchemeCode;

    public String getProdDocDetailID() {
        return prodDocDetailID;
    }

    public void setProdDocDetailID(String prodDocDetailID) {
        this.prodDocDetailID = prodDocDetailID;
    }

    public String getProdDocID() {
        return prodDocID;
    }

    public void setProdDocID(String prodDocID) {
        this.prodDocID = prodDocID;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getProdID() {
        return prodID;
    }

    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    public String getSchemeID() {
        return schemeID;
    }

    public void setSchemeID(String schemeID) {
        this.schemeID = schemeID;
    }

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }

    public String getProdDocDetailDiscPercentage() {
        return prodDocDetailDiscPercentage;
    }

    public void setProdDocDetailDiscPercentage(String prodDocDetailDiscPercentage) {
        this.prodDocDetailDiscPercentage = prodDocDetailDiscPercentage;
    }

    public String getProdDocDetailDiscAmount() {
        return prodDocDetailDiscAmount;
    }

    public void setProdDocDetailDiscAmount(String prodDocDetailDiscAmount) {
        this.prodDocDetailDiscAmount = prodDocDetailDiscAmount;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getSchemeDesc() {
        return schemeDesc;
    }

    public void setSchemeDesc(String schemeDesc) {
        this.schemeDesc = schemeDesc;
    }

    public String getOffercode() {
        return offercode;
    }

    public void setOffercode(String offercode) {
        this.offercode = offercode;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    /**
     * Overrides Object.clone with a public method and a covariant return type but never calls
     * super.clone, so no Cloneable check applies and no CloneNotSupportedException can arise. The
     * copy holds the same immutable String references, so later setter calls on either object
     * leave the other unchanged. Any field added to the class must also be copied here, or clones
     * will carry null for it.
     */
    public ProductDocDetails clone() {

        ProductDocDetails tempDetails=new ProductDocDetails();
        tempDetails.setDocID(this.docID);
        tempDetails.setProdDocDetailID(this.prodDocDetailID);
        tempDetails.setProdDocID(this.prodDocID);
        tempDetails.setSchemeDesc(this.schemeDesc);
        tempDetails.setOfferName(this.offerName);
        tempDetails.setOffercode(this.offercode);
        tempDetails.setSchemeCode(this.schemeCode);
        tempDetails.setProdDocDetailDiscAmount(this.prodDocDetailDiscAmount);
        tempDetails.setProdDocDetailDiscPercentage(this.prodDocDetailDiscPercentage);
        tempDetails.setOfferID(this.offerID);
        tempDetails.setSchemeID(this.schemeID);
        tempDetails.setProdID(this.prodID);
        tempDetails.setProdSchemeCode(this.ProdSchemeCode);
        return tempDetails;

    }

    /**
     * Returns the value read from the "ProdSchemeCode" key, which is separate from schemeCode,
     * read from "SchemeCode".
     */
    public String getProdSchemeCode() {
        return ProdSchemeCode;
    }

    public void setProdSchemeCode(String prodSchemeCode) {
        ProdSchemeCode = prodSchemeCode;
    }
}
