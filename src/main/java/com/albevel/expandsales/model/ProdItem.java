/*
 * Describes one product item line that Gson writes out as JSON. Every field is a String marked
 * @Expose(deserialize = false), so when Gson is built to honour @Expose the fields are included on
 * output but skipped on input; a plain Gson ignores @Expose and uses them in both directions.
 * Several Java names differ from their JSON keys; length, height and width go out under ItemUDF1,
 * ItemUDF2 and ItemUDF3. Both constructors set only the size and quantity fields, one of them with
 * product, item and batch IDs as well, and everything else comes from setters.
 */
package com.albevel.expandsales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProdItem implements Serializable {

    @SerializedName("ProdDocItemUDF2")
    @Expose(deserialize = false)
    private String ProdDocItemUDF2;

    @SerializedName("ProdDocItemUDF1")
    @Expose(deserialize = false)
    private String ProdDocItemUDF1;

    @SerializedName("ItemUDF7")
    @Expose(deserialize = false)
    private String ItemUDF7;

    @SerializedName("ItemUDF6")
    @Expose(deserialize = false)
    private String ItemUDF6;

    @SerializedName("ProdSizeId")
    @Expose(deserialize = false)
    private String ProdSizeId;

    @SerializedName("ProdConditionID")
    @Expose(deserialize = false)
    private String ProdConditionID;

    /**
     * The JSON key is lower-case "remarks", unlike the capitalised keys around it, and the output
     * uses that exact spelling.
     */
    @SerializedName("remarks")
    @Expose(deserialize = false)
    private String Remarks;

    @SerializedName("ProdDocItemUDF4")
    @Expose(deserialize = false)
    private String ProdDocItemUDF4;

    @SerializedName("ProdDocItemUDF3")
    @Expose(deserialize = false)
    private String ProdDocItemUDF3;

    @SerializedName("ItemUDF5")
    @Expose(deserialize = false)
    private String ItemUDF5;

    @SerializedName("ItemUDF4")
    @Expose(deserialize = false)
    private String ItemUDF4;

    @SerializedName("ProdColorID")
    @Expose(deserialize = false)
    private String ProdColorID;

    /**
     * Serialized as "MfgDate", not under the field name.
     */
    @SerializedName("MfgDate")
    @Expose(deserialize = false)
    private String ItemMfgDate;

    @SerializedName("ItemQty")
    @Expose(deserialize = false)
    private String ItemQty;

    @SerializedName("StoreID")
    @Expose(deserialize = false)
    private String StoreID;

    /**
     * Length, height and width travel under the generic keys ItemUDF1, ItemUDF2 and ItemUDF3, so
     * code that reads the JSON must use those keys and not the Java names.
     */
    @SerializedName("ItemUDF1")
    @Expose(deserialize = false)
    private String ItemLength;
    @SerializedName("ItemUDF2")
    @Expose(deserialize = false)
    private String ItemHeight;
    @SerializedName("ItemUDF3")
    @Expose(deserialize = false)
    private String ItemWidth;

    @SerializedName("LocationNum")
    @Expose(deserialize = false)
    private String LocationNum;

    @SerializedName("ItemSerialNum")
    @Expose(deserialize = false)
    private String ItemSerialNum;

    /**
     * Written as "ItemStockAdjQty", while the accessors call it ItemStockQty.
     */
    @SerializedName("ItemStockAdjQty")
    @Expose(deserialize = false)
    private String ItemStockQty;

    @SerializedName("ItemRate")
    @Expose(deserialize = false)
    private String ItemRate;

    /**
     * Java name ProdId, JSON key "ProdID".
     */
    @SerializedName("ProdID")
    @Expose(deserialize = false)
    private String ProdId;

    @SerializedName("ItemID")
    @Expose(deserialize = false)
    private String ItemID;

    @SerializedName("ProdFitID")
    @Expose(deserialize = false)
    private String ProdFitID;

    @SerializedName("DocID")
    @Expose(deserialize = false)
    private String DocID;

    @SerializedName("ItemBatchNum")
    @Expose(deserialize = false)
    private String ItemBatchNum;

    /**
     * Leaves every field null. By default Gson omits null fields from its output, so only the
     * fields set later appear.
     */
    public ProdItem() {

    }

    /**
     * Parameter order is length, width, height, while the JSON keys run UDF1 length, UDF2 height,
     * UDF3 width. For example, new ProdItem("10", "5", "2", "1", a, b) stores width "5" under
     * ItemUDF3 and height "2" under ItemUDF2. Quantity, ItemUDF4 and ItemUDF5 follow, and all
     * other fields stay null.
     */
    public ProdItem(String itemLength, String itemWidth, String itemHeight, String itemQty,String itemUDF4,String itemUDF5) {
        this.ItemQty = itemQty;
        this.ItemLength = itemLength;
        this.ItemHeight = itemHeight;
        this.ItemWidth = itemWidth;
        this.ItemUDF4=itemUDF4;
        this.ItemUDF5=itemUDF5;
    }

    /**
     * Handles size and quantity the same way as the shorter constructor, with product ID, item ID
     * and batch number placed first. The argument order differs from the assignment order, so
     * match arguments by name when calling.
     */
    public ProdItem(String prodId, String itemId, String itemBatchNum, String itemLength, String itemWidth, String itemHeight, String itemQty,String itemUDF4,String itemUDF5) {
        this.ProdId = prodId;
        this.ItemID=itemId;
        this.ItemQty=itemQty;
        this.ItemBatchNum=itemBatchNum;
        this.ItemLength = itemLength;
        this.ItemHeight=itemHeight;
        this.ItemWidth=itemWidth;
        this.ItemUDF4=itemUDF4;
        this.ItemUDF5 = itemUDF5;

    }


    public String getItemID() {
        return ItemID;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }


    public String getProdId() {
        return ProdId;
    }

    public void setProdId(String prodId) {
        ProdId = prodId;
    }

    public String getItemQty() {
        return ItemQty;
    }

    public void setItemQty(String itemQty) {
        ItemQty = itemQty;
    }

    /**
     * Reads the value serialized as ItemStockAdjQty.
     */
    public String getItemStockQty() {
        return ItemStockQty;
    }

    public void setItemStockQty(String itemStockQty) {
        ItemStockQty = itemStockQty;
    }

    public String getItemRate() {
        return ItemRate;
    }

    public void setItemRate(String itemRate) {
        ItemRate = itemRate;
    }

    public String getItemBatchNum() {
        return ItemBatchNum;
    }

    public void setItemBatchNum(String itemBatchNum) {
        ItemBatchNum = itemBatchNum;
    }

    public String getItemSerialNum() {
        return ItemSerialNum;
    }

    public void setItemSerialNum(String itemSerialNum) {
        ItemSerialNum = itemSerialNum;
    }

    public String getLocationNum() {
        return LocationNum;
    }

    public void setLocationNum(String locationNum) {
        LocationNum = locationNum;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getItemMfgDate() {
        return ItemMfgDate;
    }

    public void setItemMfgDate(String itemMfgDate) {
        ItemMfgDate = itemMfgDate;
    }

    public String getStoreID() {
        return StoreID;
    }

    public void setStoreID(String storeID) {
        StoreID = storeID;
    }

    public String getProdSizeId() {
        return ProdSizeId;
    }

    public void setProdSizeId(String prodSizeId) {
        ProdSizeId = prodSizeId;
    }

    public String getProdColorID() {
        return ProdColorID;
    }

    public void setProdColorID(String prodColorID) {
        ProdColorID = prodColorID;
    }

    public String getProdConditionID() {
        return ProdConditionID;
    }

    public void setProdConditionID(String prodConditionID) {
        ProdConditionID = prodConditionID;
    }

    public String getProdFitID() {
        return ProdFitID;
    }

    public void setProdFitID(String prodFitID) {
        ProdFitID = prodFitID;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    /**
     * Getter and setter for the field serialized as ItemUDF1; there is no accessor named for
     * ItemUDF1 itself.
     */
    public String getItemLength() {
        return ItemLength;
    }

    public void setItemLength(String itemLength) {
        ItemLength = itemLength;
    }

    public String getItemHeight() {
        return ItemHeight;
    }

    public void setItemHeight(String itemHeight) {
        ItemHeight = itemHeight;
    }

    public String getItemWidth() {
        return ItemWidth;
    }

    public void setItemWidth(String itemWidth) {
        ItemWidth = itemWidth;
    }

    /**
     * ItemUDF4 to ItemUDF7 keep their JSON names; ItemUDF1 to ItemUDF3 are reached through the
     * length, height and width accessors above.
     */
    public String getItemUDF4() {
        return ItemUDF4;
    }

    public void setItemUDF4(String itemUDF4) {
        ItemUDF4 = itemUDF4;
    }

    public String getItemUDF5() {
        return ItemUDF5;
    }

    public void setItemUDF5(String itemUDF5) {
        ItemUDF5 = itemUDF5;
    }

    public String getItemUDF6() {
        return ItemUDF6;
    }

    public void setItemUDF6(String itemUDF6) {
        ItemUDF6 = itemUDF6;
    }

    public String getItemUDF7() {
        return ItemUDF7;
    }

    public void setItemUDF7(String itemUDF7) {
        ItemUDF7 = itemUDF7;
    }

    /**
     * The four ProdDocItemUDF fields are separate from the ItemUDF fields and are set only through
     * these setters, since neither constructor takes them.
     */
    public String getProdDocItemUDF1() {
        return ProdDocItemUDF1;
    }

    public void setProdDocItemUDF1(String prodDocItemUDF1) {
        ProdDocItemUDF1 = prodDocItemUDF1;
    }

    public String getProdDocItemUDF2() {
        return ProdDocItemUDF2;
    }

    public void setProdDocItemUDF2(String prodDocItemUDF2) {
        ProdDocItemUDF2 = prodDocItemUDF2;
    }

    public String getProdDocItemUDF3() {
        return ProdDocItemUDF3;
    }

    public void setProdDocItemUDF3(String prodDocItemUDF3) {
        ProdDocItemUDF3 = prodDocItemUDF3;
    }

    public String getProdDocItemUDF4() {
        return ProdDocItemUDF4;
    }

    public void setProdDocItemUDF4(String prodDocItemUDF4) {
        ProdDocItemUDF4 = prodDocItemUDF4;
    }
}
