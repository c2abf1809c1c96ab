/*
 * Holds one product record as strings, read from and written to JSON through Gson, where each
 * @SerializedName gives the JSON key for a field and @Expose marks it for Gson builds that handle
 * only exposed fields. Objects are filled by Gson, by one of the three constructors, or through
 * the setters. Nothing here checks or converts values, so quantities, prices and flag-like fields
 * stay text for callers to parse. Implementing Serializable lets a whole instance, with all its
 * String fields, go through Java object serialization, and toString joins name and number for
 * display.
 */
package com.albevel.expandsales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable {
    @SerializedName("ProdID")
    @Expose
    private String ProdID;
    @SerializedName("ProdNum")
    @Expose
    private String ProdNum;
    @SerializedName("ProdName")
    @Expose
    private String ProdName;
    /**
     * The JSON key is spelled "Channelid", while the field and its accessors use ChannelID. Gson
     * matches keys by exact case, so incoming JSON must use this spelling for the field to be
     * filled.
     */
    @SerializedName("Channelid")
    @Expose
    private String ChannelID;
    @SerializedName("ChannelName")
    @Expose
    private String ChannelName;
    @SerializedName("ProdBarCodeNum")
    @Expose
    private String ProdBarCodeNum;
    @SerializedName("ProdBarCodeEAN13")
    @Expose
    private String ProdBarCodeEAN13;
    private String DateCreated;
    @SerializedName("ProdTypeIndex")
    @Expose
    private String ProdTypeIndex;
    @SerializedName("ProdTypeName")
    @Expose
    private String ProdTypeName;
    /**
     * Status, like DateCreated, carries no Gson annotations, so the same default-name or excluded
     * behaviour applies.
     */
    private String Status;
    @SerializedName("ProdIsWMSCodeApplicable")
    @Expose
    private String ProdIsWMSCodeApplicable;
    @SerializedName("ProdHasItems")
    @Expose
    private String ProdHasItems;

    /**
     * From here the Java names are lower camel case while the JSON keys keep upper case, so
     * renaming these fields leaves the wire format unchanged as long as the annotations stay.
     */
    @SerializedName("UOMID")
    @Expose
    private String uomId;
    @SerializedName("UOMName")
    @Expose
    private String uomName;
    @SerializedName("ProductFileID")
    @Expose
    private String productFileId;
    @SerializedName("ProdHSNCode")
    @Expose
    private String prodHsnCode;
    /**
     * Quantity is kept as a String, so a value such as "2.5" is stored as written and any
     * arithmetic needs a parse by the caller.
     */
    @SerializedName("Qty")
    @Expose
    private String qty;
    /**
     * This field has no annotations either. Default Gson handling reaches it by its own name, and
     * when unexposed fields are excluded, only setProdPLNetSellPrice can fill it.
     */
    private String prodPLNetSellPrice;

    @SerializedName("ProdDesc")
    @Expose
    private String prodDesc;

    @Expose
    @SerializedName("ProdHasAttributes")
    private String prodHasAttributes;

    @Expose
    @SerializedName("ProdCategoryID")
    private String ProdCategoryID;

    @Expose
    @SerializedName("ProdFamilyID")
    private String ProdFamilyID;

    @Expose
    @SerializedName("ProdGroupID")
    private String ProdGroupID;

    @Expose
    @SerializedName("ProdBrandID")
    private String ProdBrandID;

    /**
     * Gson uses a no-argument constructor when one exists, so every field absent from the JSON
     * stays null.
     */
    public Product() {
    }

    /**
     * Sets only ID and name; every other field, including ProdNum, stays null, so toString on such
     * an instance ends in " - null".
     */
    public Product(String prodID, String prodName) {
        ProdID = prodID;
        ProdName = prodName;
    }

    /**
     * Fills the thirteen core fields in parameter order. The UOM, HSN, quantity, price,
     * description and attribute fields stay null, as do the category, family, group and brand IDs,
     * until setters fill them.
     */
    public Product(String prodID, String prodNum, String prodName, String channelID, String channelName, String prodBarCodeNum, String prodBarCodeEAN13, String dateCreated, String prodTypeIndex, String prodTypeName, String status, String prodIsWMSCodeApplicable, String prodHasItems) {
        ProdID = prodID;
        ProdNum = prodNum;
        ProdName = prodName;
        ChannelID = channelID;
        ChannelName = channelName;
        ProdBarCodeNum = prodBarCodeNum;
        ProdBarCodeEAN13 = prodBarCodeEAN13;
        DateCreated = dateCreated;
        ProdTypeIndex = prodTypeIndex;
        ProdTypeName = prodTypeName;
        Status = status;
        ProdIsWMSCodeApplicable = prodIsWMSCodeApplicable;
        ProdHasItems = prodHasItems;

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
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getProdBarCodeNum() {
        return ProdBarCodeNum;
    }

    public void setProdBarCodeNum(String prodBarCodeNum) {
        ProdBarCodeNum = prodBarCodeNum;
    }

    public String getProdBarCodeEAN13() {
        return ProdBarCodeEAN13;
    }

    public void setProdBarCodeEAN13(String prodBarCodeEAN13) {
        ProdBarCodeEAN13 = prodBarCodeEAN13;
    }

    public String getDateCreated() {
        return DateCreated;
    }

    public void setDateCreated(String dateCreated) {
        DateCreated = dateCreated;
    }

    public String getProdTypeIndex() {
        return ProdTypeIndex;
    }

    public void setProdTypeIndex(String prodTypeIndex) {
        ProdTypeIndex = prodTypeIndex;
    }

    public String getProdTypeName() {
        return ProdTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        ProdTypeName = prodTypeName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getProdIsWMSCodeApplicable() {
        return ProdIsWMSCodeApplicable;
    }

    public void setProdIsWMSCodeApplicable(String prodIsWMSCodeApplicable) {
        ProdIsWMSCodeApplicable = prodIsWMSCodeApplicable;
    }

    public String getProdHasItems() {
        return ProdHasItems;
    }

    public void setProdHasItems(String prodHasItems) {
        ProdHasItems = prodHasItems;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public String getProductFileId() {
        return productFileId;
    }

    public void setProductFileId(String productFileId) {
        this.productFileId = productFileId;
    }

    public String getProdHsnCode() {
        return prodHsnCode;
    }

    public void setProdHsnCode(String prodHsnCode) {
        this.prodHsnCode = prodHsnCode;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getProdPLNetSellPrice() {
        return prodPLNetSellPrice;
    }

    public void setProdPLNetSellPrice(String prodPLNetSellPrice) {
        this.prodPLNetSellPrice = prodPLNetSellPrice;
    }

    public String getProdHasAttributes() {
        return prodHasAttributes;
    }

    public void setProdHasAttributes(String prodHasAttributes) {
        this.prodHasAttributes = prodHasAttributes;
    }

    /**
     * Builds the display text from name and number: for example, name "Pen" and number "P01" give
     * "Pen - P01". A null part is printed as "null" by string concatenation.
     */
    public String toString() {
        return getProdName() + " - " + getProdNum();
    }

    public void setProdCategoryID(String prodCategoryID) {
        ProdCategoryID = prodCategoryID;
    }

    public String getProdCategoryID() {
        return ProdCategoryID;
    }

    public void setProdFamilyID(String prodFamilyID) {
        ProdFamilyID = prodFamilyID;
    }

    public String getProdFamilyID() {
        return ProdFamilyID;
    }

    public void setProdGroupID(String prodGroupID) {
        ProdGroupID = prodGroupID;
    }

    public String getProdGroupID() {
        return ProdGroupID;
    }

    public void setProdBrandID(String prodBrandID) {
        ProdBrandID = prodBrandID;
    }

    public String getProdBrandID() {
        return ProdBrandID;
    }
}
