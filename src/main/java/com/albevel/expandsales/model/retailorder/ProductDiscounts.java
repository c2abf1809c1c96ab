/*
 * Holds one discount scheme entry decoded by Gson, with each field bound to a JSON key by
 * @SerializedName. Field names mix upper-case and lower-case starts, but only the annotation
 * strings matter for JSON, so those strings must stay exactly as written. All 19 values are
 * Strings: dates, quantity and amount bounds and the percentage arrive as text and are neither
 * parsed nor checked here. With no explicit constructor, the implicit one leaves every field null
 * until Gson or a setter fills it.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDiscounts implements Serializable {
    @SerializedName("SchemeID")
    private String SchemeID;

    @SerializedName("SchemeCode")
    private String SchemeCode;

    @SerializedName("SchemeDesc")
    private String SchemeDesc;

    /**
     * Start and end dates are stored as the text received; comparing them as strings gives date
     * order only for a fixed-width, year-first format, so they need parsing before any check of
     * whether a scheme is current.
     */
    @SerializedName("SchemeStartDate")
    private String SchemeStartDate;

    @SerializedName("SchemeEndDate")
    private String SchemeEndDate;

    @SerializedName("SchemeCriteriaID")
    private String schemeCriteriaID;

    /**
     * The from and to bounds for quantity and amount are separate fields, with no check that from
     * is not above to.
     */
    @SerializedName("SchemeToQty")
    private String SchemeToQty;

    @SerializedName("SchemeFromQty")
    private String schemeFromQty;

    @SerializedName("SchemeToAmount")
    private String SchemeToAmount;

    @SerializedName("SchemeFromAmount")
    private String SchemeFromAmount;

    /**
     * The product, category, family, group and brand IDs are independent strings; the class
     * neither requires any of them nor keeps them consistent.
     */
    @SerializedName("ProdID")
    private String prodID;

    @SerializedName("ProdCategoryID")
    private String prodCategoryID;

    @SerializedName("ProdFamilyID")
    private String prodFamilyID;

    @SerializedName("ProdGroupID")
    private String prodGroupID;

    /**
     * A value such as "5" is kept as the text "5" and becomes a number only where a caller parses
     * it.
     */
    @SerializedName("DiscPercentage")
    private String DiscPercentage;

    @SerializedName("OfferCode")
    private String OfferCode;

    @SerializedName("OfferID")
    private String OfferID;

    @SerializedName("ChannelID")
    private String ChannelID;

    @SerializedName("ProdBrandID")
    private String ProdBrandID;

    public String getSchemeCriteriaID() {
        return schemeCriteriaID;
    }

    public void setSchemeCriteriaID(String schemeCriteriaID) {
        this.schemeCriteriaID = schemeCriteriaID;
    }

    public String getProdID() {
        return prodID;
    }

    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    public String getProdCategoryID() {
        return prodCategoryID;
    }

    public void setProdCategoryID(String prodCategoryID) {
        this.prodCategoryID = prodCategoryID;
    }

    public String getProdFamilyID() {
        return prodFamilyID;
    }

    public void setProdFamilyID(String prodFamilyID) {
        this.prodFamilyID = prodFamilyID;
    }

    public String getProdGroupID() {
        return prodGroupID;
    }

    public void setProdGroupID(String prodGroupID) {
        this.prodGroupID = prodGroupID;
    }

    public String getSchemeFromQty() {
        return schemeFromQty;
    }

    public void setSchemeFromQty(String schemeFromQty) {
        this.schemeFromQty = schemeFromQty;
    }

    public String getSchemeToQty() {
        return SchemeToQty;
    }

    public void setSchemeToQty(String schemeToQty) {
        SchemeToQty = schemeToQty;
    }

    public String getSchemeFromAmount() {
        return SchemeFromAmount;
    }

    public void setSchemeFromAmount(String schemeFromAmount) {
        SchemeFromAmount = schemeFromAmount;
    }

    public String getSchemeToAmount() {
        return SchemeToAmount;
    }

    public void setSchemeToAmount(String schemeToAmount) {
        SchemeToAmount = schemeToAmount;
    }

    /**
     * Returns null when the payload had no "DiscPercentage" key, so a caller that parses it needs
     * a null check first.
     */
    public String getDiscPercentage() {
        return DiscPercentage;
    }

    public void setDiscPercentage(String discPercentage) {
        DiscPercentage = discPercentage;
    }

    public String getOfferCode() {
        return OfferCode;
    }

    public void setOfferCode(String offerCode) {
        OfferCode = offerCode;
    }

    public String getSchemeID() {
        return SchemeID;
    }

    public void setSchemeID(String schemeID) {
        SchemeID = schemeID;
    }

    public String getSchemeCode() {
        return SchemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        SchemeCode = schemeCode;
    }

    public String getSchemeDesc() {
        return SchemeDesc;
    }

    public void setSchemeDesc(String schemeDesc) {
        SchemeDesc = schemeDesc;
    }

    public String getOfferID() {
        return OfferID;
    }

    public void setOfferID(String offerID) {
        OfferID = offerID;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public String getSchemeStartDate() {
        return SchemeStartDate;
    }

    public void setSchemeStartDate(String schemeStartDate) {
        SchemeStartDate = schemeStartDate;
    }

    public String getSchemeEndDate() {
        return SchemeEndDate;
    }

    public void setSchemeEndDate(String schemeEndDate) {
        SchemeEndDate = schemeEndDate;
    }

    public String getProdBrandID() {
        return ProdBrandID;
    }

    public void setProdBrandID(String prodBrandID) {
        ProdBrandID = prodBrandID;
    }
}
