/*
 * Holds one line item of a document as it moves between the app and a JSON service through Gson.
 * Each field is a plain property with a getter and setter, with no logic between them.
 * @SerializedName ties each field to its JSON key. @Expose marks which fields cross the wire when
 * Gson is built to require it, and serialize = false marks fields that are only read in. Fields
 * with initializers keep their defaults when a key is missing, because Gson builds the object
 * through the implicit no-arg constructor.
 */
package com.albevel.expandsales.model.document;

import com.albevel.expandsales.RetrofitClient.typeadapter.DoubleGsonTypeAdapter;
import com.albevel.expandsales.RetrofitClient.typeadapter.IntegerGsonTypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so the whole object can go through Java serialization. It declares no
 * serialVersionUID, so the one Java computes changes whenever fields are added or removed.
 */
public class ItemDetails implements Serializable {

    int id;
    private String sku;
    @Expose
    @SerializedName("ProdID")
    private String prodId;

    /**
     * Rate and both quantities are kept as the raw JSON strings, so any arithmetic must parse them
     * first. They have no initializer, so they stay null when the key is absent.
     */
    @Expose
    @SerializedName("ItemRate")
    private String ItemRate;

    @Expose
    @SerializedName("ItemQty")
    private String ItemQty;
    @Expose
    @SerializedName("ItemStockQty")
    private String ItemStockQty;

    @Expose
    @SerializedName("ProdColorID")
    private String prodColorId;

    @Expose
    @SerializedName("ProdSizeID")
    private String prodSizeId;

    @Expose
    @SerializedName("ProdFitID")
    private String prodFitId;

    @Expose
    @SerializedName("ProdConditionID")
    private String prodConditionId;
    /**
     * Date and user-defined fields are passed through as opaque strings, with no parsing or checks
     * here.
     */
    @Expose
    @SerializedName("ItemMFGDate")
    private String itemMfgDate;
    @Expose
    @SerializedName("ItemUDF3")
    private String itemUdf3;
    @Expose
    @SerializedName("ItemUDF5")
    private String itemUdf5;
    @Expose
    @SerializedName("Remarks")
    private String remarks;
    private String prodColorName, prodSizeName, prodFitName, prodConditionName;

    /**
     * The "" default survives deserialization when ItemID is missing, so callers comparing against
     * "" see an absent id rather than null.
     */
    @Expose
    @SerializedName("ItemID")
    private String itemId = "";

    /**
     * The adjusted quantity is converted in both directions by DoubleGsonTypeAdapter instead of
     * Gson's built-in double handling. If the key is missing, it stays 0.
     */
    @Expose
    @JsonAdapter(DoubleGsonTypeAdapter.class)
    @SerializedName("ItemAdjQty")
    private double itemAdjQty = 0;

    /**
     * Read from JSON but never written back, so a value set locally through setItemAdjusted is not
     * sent.
     */
    @Expose(serialize = false)
    @JsonAdapter(IntegerGsonTypeAdapter.class)
    @SerializedName("ItemAdjusted")
    private int itemAdjusted;

    @Expose(serialize = false)
    @SerializedName("ItemWarrantyPeriod")
    private String itemWarrantyPeriod = "";

    @Expose
    @JsonAdapter(DoubleGsonTypeAdapter.class)
    @SerializedName("ItemStockAdjQty")
    private double itemStockAdjQty = 0;

    @Expose
    @SerializedName("ProdDocItemID")
    private String prodDocItemId = "";

    /**
     * The parent document id is inbound only, while prodDocItemId above is written in both
     * directions.
     */
    @Expose(serialize = false)
    @SerializedName("ProdDocID")
    private String prodDocId = "";

    /**
     * Both available quantities are inbound only and use the custom double adapter. They default
     * to 0 when the keys are absent.
     */
    @Expose(serialize = false)
    @JsonAdapter(DoubleGsonTypeAdapter.class)
    @SerializedName("AvailableQuantity")
    private double avlQty = 0;

    @Expose(serialize = false)
    @JsonAdapter(DoubleGsonTypeAdapter.class)
    @SerializedName("AvailableStockQuantity")
    private double avlStkQty = 0;

    /**
     * Unlike the double fields above, the per-document adjusted quantities are strings that
     * default to "".
     */
    @Expose
    @SerializedName("AdjustedQuantityByThisDocument")
    private String adjQtyByThisDoc = "";

    @Expose
    @SerializedName("AdjustedStockQuantityByThisDocument")
    private String AdjStkQtyByThisDoc = "";

    /**
     * The store name is read in but not sent, while storeID travels both ways.
     */
    @Expose(serialize = false)
    @SerializedName("StoreName")
    private String storeName = "";

    @Expose
    @SerializedName("StoreID")
    private String storeID = "";

    @Expose
    @SerializedName("ImageString")
    private String imageString = "";

    @Expose
    @SerializedName("Archive")
    private String archive = "";

    /**
     * The batch number has no initializer, so it is null rather than "" when ItemBatchNum is
     * absent.
     */
    @Expose
    @SerializedName("ItemBatchNum")
    private String ItemBatchNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getItemRate() {
        return ItemRate;
    }

    public void setItemRate(String itemRate) {
        ItemRate = itemRate;
    }

    public String getItemQty() {
        return ItemQty;
    }

    public void setItemQty(String itemQty) {
        ItemQty = itemQty;
    }

    public String getItemStockQty() {
        return ItemStockQty;
    }

    public void setItemStockQty(String itemStockQty) {
        ItemStockQty = itemStockQty;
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

    public String getItemMfgDate() {
        return itemMfgDate;
    }

    public void setItemMfgDate(String itemMfgDate) {
        this.itemMfgDate = itemMfgDate;
    }

    public String getItemUdf3() {
        return itemUdf3;
    }

    public void setItemUdf3(String itemUdf3) {
        this.itemUdf3 = itemUdf3;
    }

    public String getItemUdf5() {
        return itemUdf5;
    }

    public void setItemUdf5(String itemUdf5) {
        this.itemUdf5 = itemUdf5;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public String getItemBatchNum() {
        return ItemBatchNum;
    }

    public void setItemBatchNum(String itemBatchNum) {
        ItemBatchNum = itemBatchNum;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public double getItemAdjQty() {
        return itemAdjQty;
    }

    public void setItemAdjQty(double itemAdjQty) {
        this.itemAdjQty = itemAdjQty;
    }

    public int getItemAdjusted() {
        return itemAdjusted;
    }

    public void setItemAdjusted(int itemAdjusted) {
        this.itemAdjusted = itemAdjusted;
    }

    public String getItemWarrantyPeriod() {
        return itemWarrantyPeriod;
    }

    public void setItemWarrantyPeriod(String itemWarrantyPeriod) {
        this.itemWarrantyPeriod = itemWarrantyPeriod;
    }

    public double getItemStockAdjQty() {
        return itemStockAdjQty;
    }

    public void setItemStockAdjQty(double itemStockAdjQty) {
        this.itemStockAdjQty = itemStockAdjQty;
    }

    public String getProdDocItemId() {
        return prodDocItemId;
    }

    public void setProdDocItemId(String prodDocItemId) {
        this.prodDocItemId = prodDocItemId;
    }

    public String getProdDocId() {
        return prodDocId;
    }

    public void setProdDocId(String prodDocId) {
        this.prodDocId = prodDocId;
    }

    public double getAvlQty() {
        return avlQty;
    }

    public void setAvlQty(double avlQty) {
        this.avlQty = avlQty;
    }

    public double getAvlStkQty() {
        return avlStkQty;
    }

    public void setAvlStkQty(double avlStkQty) {
        this.avlStkQty = avlStkQty;
    }

    public String getAdjQtyByThisDoc() {
        return adjQtyByThisDoc;
    }

    public void setAdjQtyByThisDoc(String adjQtyByThisDoc) {
        this.adjQtyByThisDoc = adjQtyByThisDoc;
    }

    public String getAdjStkQtyByThisDoc() {
        return AdjStkQtyByThisDoc;
    }

    public void setAdjStkQtyByThisDoc(String adjStkQtyByThisDoc) {
        AdjStkQtyByThisDoc = adjStkQtyByThisDoc;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Setters store whatever they are given, including null, which replaces the "" default and is
     * then written as null or omitted, depending on the Gson settings.
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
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
}
