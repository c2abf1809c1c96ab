/*
 * Holds one item line as Gson reads it from JSON and writes it back, with getters and setters as
 * the only behaviour and no checks on any value. Most keys are marked @Expose(serialize = false):
 * when the Gson in use honours @Expose, they are filled on parsing but left out of outgoing JSON.
 * Only seven keys travel back: ItemID, ItemAdjQty, ItemStockAdjQty, ProdDocItemID, the two
 * ...ByThisDocument keys and StoreID. Numeric keys go through the project's own type adapters
 * rather than Gson's default number handling.
 */
package com.albevel.expandsales.model.item;

import com.albevel.expandsales.RetrofitClient.typeadapter.DoubleGsonTypeAdapter;
import com.albevel.expandsales.RetrofitClient.typeadapter.IntegerGsonTypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson builds instances through the implicit no-argument constructor, so the field initializers
 * run first and give the defaults that remain whenever a key is absent from the JSON.
 */
public class InputItems implements Serializable {

    @SerializedName("ItemID")
    @Expose
    private String itemId="";

    @SerializedName("ItemBatchNum")
    @Expose(serialize = false)
    private String itemBatchNum="";

    /**
     * The 0f literal widens to 0.0. The field is read through DoubleGsonTypeAdapter, so what that
     * adapter accepts decides which JSON forms of the number will parse.
     */
    @SerializedName("ItemQty")
    @Expose(serialize = false)
    @JsonAdapter(DoubleGsonTypeAdapter.class)
    private double itemQty=0f;

    /**
     * Written back, unlike ItemQty, so whatever is set here, zero by default, is what the outgoing
     * JSON carries.
     */
    @SerializedName("ItemAdjQty")
    @Expose
    @JsonAdapter(DoubleGsonTypeAdapter.class)
    private double itemAdjQty=0f;

    /**
     * Has no initializer, so it is the int 0 when absent. It is parsed through
     * IntegerGsonTypeAdapter.
     */
    @SerializedName("ItemAdjusted")
    @Expose(serialize = false)
    @JsonAdapter(IntegerGsonTypeAdapter.class)
    private int itemAdjusted;

    @SerializedName("Remarks")
    @Expose(serialize = false)
    private String remarks="";

    private String sku="";

    @SerializedName("ItemMFGDate")
    @Expose(serialize = false)
    private String itemMfgDate="";

    @SerializedName("ItemWarrantyPeriod")
    @Expose(serialize = false)
    private String itemWarrantyPeriod="";

    @SerializedName("ItemStockQty")
    @Expose(serialize = false)
    @JsonAdapter(DoubleGsonTypeAdapter.class)
    private double itemStockQty=0;

    /**
     * Written back like ItemAdjQty, as a double through the same adapter.
     */
    @SerializedName("ItemStockAdjQty")
    @Expose
    @JsonAdapter(DoubleGsonTypeAdapter.class)
    private double itemStockAdjQty=0f;

    @SerializedName("ProdDocItemID")
    @Expose
    private String prodDocItemId="";

    @SerializedName("ProdDocID")
    @Expose(serialize = false)
    private String prodDocId="";

    @SerializedName("JobCardInputID")
    @Expose(serialize = false)
    private String jobCardInputId="";

    @SerializedName("ItemRate")
    @Expose(serialize = false)
    @JsonAdapter(DoubleGsonTypeAdapter.class)
    private double itemRate=0f;

    @SerializedName("ProdSizeName")
    @Expose(serialize = false)
    private String prodSizeName="";

    @SerializedName("ProdColorName")
    @Expose(serialize = false)
    private String prodColorName="";

    @SerializedName("ProdFitName")
    @Expose(serialize = false)
    private String prodFitName="";

    /**
     * The only String field here with no initializer, so it is null, not empty, when the key is
     * absent. Code that concatenates or compares it must allow for null.
     */
    @SerializedName("ProdConditionName")
    @Expose(serialize = false)
    private String prodConditionName;

    @SerializedName("AvailableQuantity")
    @Expose(serialize = false)
    @JsonAdapter(DoubleGsonTypeAdapter.class)
    private double avlQty=0;

    @SerializedName("AvailableStockQuantity")
    @Expose(serialize = false)
    @JsonAdapter(DoubleGsonTypeAdapter.class)
    private double avlStkQty=0;

    /**
     * Kept as a String and sent without an adapter, so it goes out exactly as set, unlike the
     * double adjustment fields above.
     */
    @SerializedName("AdjustedQuantityByThisDocument")
    @Expose
    private String adjQtyByThisDoc="";

    @SerializedName("AdjustedStockQuantityByThisDocument")
    @Expose
    private String AdjStkQtyByThisDoc="";

    @SerializedName("StoreName")
    @Expose(serialize = false)
    private String storeName="";

    /**
     * Written back while StoreName is read-only, so only the id, not the name, appears in outgoing
     * JSON.
     */
    @SerializedName("StoreID")
    @Expose
    private String storeID="";


    private String prodId="",prodColorId="", prodSizeId="", prodFitId="", prodConditionId="";

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemBatchNum() {
        return itemBatchNum;
    }

    public void setItemBatchNum(String itemBatchNum) {
        this.itemBatchNum = itemBatchNum;
    }

    public double getItemQty() {
        return itemQty;
    }

    public void setItemQty(double itemQty) {
        this.itemQty = itemQty;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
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

    public double getItemStockQty() {
        return itemStockQty;
    }

    public void setItemStockQty(double itemStockQty) {
        this.itemStockQty = itemStockQty;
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

    public String getJobCardInputId() {
        return jobCardInputId;
    }

    public void setJobCardInputId(String jobCardInputId) {
        this.jobCardInputId = jobCardInputId;
    }

    public double getItemRate() {
        return itemRate;
    }

    public void setItemRate(double itemRate) {
        this.itemRate = itemRate;
    }

    public String getProdSizeName() {
        return prodSizeName;
    }

    public void setProdSizeName(String prodSizeName) {
        this.prodSizeName = prodSizeName;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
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

    /**
     * The assignment works without "this." only because the field name differs from the parameter
     * in the case of its first letter. Renaming either to match would turn this into a
     * self-assignment that leaves the field unchanged.
     */
    public void setAdjStkQtyByThisDoc(String adjStkQtyByThisDoc) {
        AdjStkQtyByThisDoc = adjStkQtyByThisDoc;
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


    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }
}
