/*
 * Holds a lighter product record with ID, name, number, description, item and attribute flags, UOM
 * and net sell price, all as strings and without Gson annotations, so any JSON mapping uses the
 * field names themselves. It is Serializable and filled through the constructors or setters, and
 * no value is checked.
 */
package com.albevel.expandsales.model;

import java.io.Serializable;

public class ProductItem implements Serializable {

    private String prodId;
    private String prodName;
    private String prodDesc;
    private String prodNum;
    private String prodHasItems;
    private String uomId;
    private String uomName;
    private String prodPLNetSellPrice;
    private String prodHasAttributes;

    public ProductItem() {

    }

    /**
     * Parameter order is name, then ID, then UOM ID, which differs from field order; swapping the
     * first two arguments silently stores the ID as the name.
     */
    public ProductItem(String prodName, String prodID, String uomId) {
        this.prodName = prodName;
        this.prodId = prodID;
        this.uomId = uomId;
    }

    /**
     * getProductName and getProductID read prodName and prodId, so bean-style property names
     * differ from the field names.
     */
    public String getProductName() {
        return prodName;
    }

    public void setProductName(String prodName) {
        this.prodName = prodName;
    }

    public String getProductID() {
        return prodId;
    }

    public void setProductID(String prodID) {
        this.prodId = prodID;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getProdNum() {
        return prodNum;
    }

    public void setProdNum(String prodNum) {
        this.prodNum = prodNum;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public String getProdHasItems() {
        return prodHasItems;
    }

    public void setProdHasItems(String prodHasItems) {
        this.prodHasItems = prodHasItems;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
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

}
