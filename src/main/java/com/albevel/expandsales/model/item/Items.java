/*
 * Holds one item record for Gson. Every key is exposed in both directions, and every value,
 * numbers and dates included, is kept as a raw String, so parsing and formatting fall to callers.
 * Unlike InputItems it uses no type adapters and has no read-only keys, so any annotated field set
 * here is written back when serialized. Only imageString and archive start empty; the other
 * annotated fields are null until parsed or set.
 */
package com.albevel.expandsales.model.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Items implements Serializable {

    /**
     * Pinned so that Java serialization does not derive an id from the class shape. Changing this
     * value makes instances serialized earlier fail to load.
     */
    private static final long serialVersionUID = 8397596146840723448L;

    @SerializedName("ItemBatchNum")
    @Expose
    private String itemBatchNum;

    /**
     * Quantities arrive as text. A caller reading them as numbers must parse them and handle null,
     * empty or non-numeric strings, since no adapter does so here.
     */
    @SerializedName("ItemQty")
    @Expose
    private String itemQty;

    @SerializedName("ItemAdjQty")
    @Expose
    private String itemAdjQty;

    /**
     * A String here, while InputItems maps the same ItemAdjusted key to an int through its
     * adapter.
     */
    @SerializedName("ItemAdjusted")
    @Expose
    private String itemAdjusted;

    /**
     * Mapped to the SKU key here, whereas InputItems leaves its sku field unannotated.
     */
    @SerializedName("SKU")
    @Expose
    private String sku;

    @SerializedName("ItemID")
    @Expose
    private String itemId;

    @SerializedName("ChannelID")
    @Expose
    private String channelId;

    @SerializedName("ProdID")
    @Expose
    private String prodId;

    @SerializedName("ItemStockQty")
    @Expose
    private String itemStockQty;

    @SerializedName("ItemStockAdjQty")
    @Expose
    private String itemStockAdjQty;

    /**
     * The key is spelled ItemMfgDate, unlike ItemMFGDate in InputItems. Gson matches keys by exact
     * case, so a payload using one spelling fills only the matching class.
     */
    @SerializedName("ItemMfgDate")
    @Expose
    private String itemMfgDate;

    @SerializedName("ItemWarrantyPeriod")
    @Expose
    private String itemWarrantyPeriod;

    @SerializedName("ProdColorID")
    @Expose
    private String prodColorId;

    @SerializedName("ProdSizeID")
    @Expose
    private String prodSizeId;

    @SerializedName("ProdFitID")
    @Expose
    private String prodFitId;

    @SerializedName("ProdConditionID")
    @Expose
    private String prodConditionId;

    @SerializedName("ProdColorName")
    @Expose
    private String prodColorName;

    @SerializedName("ProdSizeName")
    @Expose
    private String prodSizeName;

    @SerializedName("ProdFitName")
    @Expose
    private String prodFitName;

    @SerializedName("ProdConditionName")
    @Expose
    private String prodConditionName;

    @SerializedName("ItemRate")
    @Expose
    private String itemRate;

    @SerializedName("StoreName")
    @Expose
    private String storeName;

    @SerializedName("AvailableStockQuantity")
    @Expose
    private String availableStockQuantity;

    @SerializedName("AvailableQuantity")
    @Expose
    private String availableQuantity;

    /**
     * One of two fields with an empty-string default, so it reads as empty rather than null when
     * the key is missing. An explicit JSON null still overwrites it.
     */
    @SerializedName("ImageString")
    @Expose
    private String imageString="";

    @SerializedName("Archive")
    @Expose
    private String archive="";

    private String itemInputQty;

    public String getItemBatchNum() {
        return itemBatchNum;
    }

    public void setItemBatchNum(String itemBatchNum) {
        this.itemBatchNum = itemBatchNum;
    }

    public String getItemQty() {
        return itemQty;
    }

    public void setItemQty(String itemQty) {
        this.itemQty = itemQty;
    }

    public String getItemAdjQty() {
        return itemAdjQty;
    }

    public void setItemAdjQty(String itemAdjQty) {
        this.itemAdjQty = itemAdjQty;
    }

    public String getItemAdjusted() {
        return itemAdjusted;
    }

    public void setItemAdjusted(String itemAdjusted) {
        this.itemAdjusted = itemAdjusted;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getItemStockQty() {
        return itemStockQty;
    }

    public void setItemStockQty(String itemStockQty) {
        this.itemStockQty = itemStockQty;
    }

    public String getItemStockAdjQty() {
        return itemStockAdjQty;
    }

    public void setItemStockAdjQty(String itemStockAdjQty) {
        this.itemStockAdjQty = itemStockAdjQty;
    }

    public String getItemMfgDate() {
        return itemMfgDate;
    }

    public void setItemMfgDate(String itemMfgDate) {
        this.itemMfgDate = itemMfgDate;
    }

    public String getItemWarrantyPeriod() {
        return itemWarrantyPeriod;
    }

    public void setItemWarrantyPeriod(String itemWarrantyPeriod) {
        this.itemWarrantyPeriod = itemWarrantyPeriod;
    }

    public String getProdColorId() {
        return prodColorId;
    }

    public void setProdColorId(String prodColorId) {
        this.prodColorId = prodColorId;
    }

    public String getProdSizeId() {
        return prodSizeId;
    }

    public void setProdSizeId(String prodSizeId) {
        this.prodSizeId = prodSizeId;
    }

    public String getProdFitId() {
        return prodFitId;
    }

    public void setProdFitId(String prodFitId) {
        this.prodFitId = prodFitId;
    }

    public String getProdConditionId() {
        return prodConditionId;
    }

    public void setProdConditionId(String prodConditionId) {
        this.prodConditionId = prodConditionId;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public String getProdSizeName() {
        return prodSizeName;
    }

    public void setProdSizeName(String prodSizeName) {
        this.prodSizeName = prodSizeName;
    }

    public String getProdFitName() {
        return prodFitName;
    }

    public void setProdFitName(String prodFitName) {
        this.prodFitName = prodFitName;
    }

    public String getProdConditionName() {
        return prodConditionName;
    }

    public void setProdConditionName(String prodConditionName) {
        this.prodConditionName = prodConditionName;
    }

    public String getItemRate() {
        return itemRate;
    }

    public void setItemRate(String itemRate) {
        this.itemRate = itemRate;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAvailableStockQuantity() {
        return availableStockQuantity;
    }

    public void setAvailableStockQuantity(String availableStockQuantity) {
        this.availableStockQuantity = availableStockQuantity;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public String getItemInputQty() {
        return itemInputQty;
    }

    public void setItemInputQty(String itemInputQty) {
        this.itemInputQty = itemInputQty;
    }

    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public String getArchive() {
        return archive;
    }

    public void setArchive(String archive) {
        this.archive = archive;
    }

    /**
     * A static accessor for the constant above. Java serialization reads the private field itself,
     * not this method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
