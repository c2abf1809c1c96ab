/*
 * Gson model for one product line of a document. It carries product values (ids, names,
 * quantities, rates, units, MRP and discounts) alongside document header values (document id and
 * number, contact, owner, stage, notes) plus three nested lists. Every scalar is a String
 * defaulting to "", so numeric values arrive as text that callers must parse. Only some fields
 * carry @Expose, which matters when Gson is built with excludeFieldsWithoutExposeAnnotation: then
 * the exposed product fields are read and written while the unannotated header fields are skipped
 * in both directions. GetProductsResponse and GRNProdDetails hold lists of these.
 */
package com.albevel.expandsales.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets a whole line pass through Java serialization. That succeeds only
 * if the element types of the three lists are serializable too.
 */
public class DocProducts implements Serializable {

    @SerializedName("ProdDocID")
    private String prodDocID = "";
    @Expose
    @SerializedName("ProdNum")
    private String prodNum = "";
    @Expose
    @SerializedName("ProdName")
    private String prodName = "";

    @Expose
    @SerializedName("ProdID")
    private String prodID = "";
    /**
     * Two rates are kept side by side as text; nothing in this class derives one from the other or
     * checks that they agree.
     */
    @Expose
    @SerializedName("ProdContactRate")
    private String prodContactRate = "";
    @Expose
    @SerializedName("ProdDocRate")
    private String prodDocRate = "";
    /**
     * Document and contact quantities are separate strings, each paired with its own unit id
     * below; this class converts neither into the other.
     */
    @Expose
    @SerializedName("ProdDocQty")
    private String prodDocQty = "";
    @Expose
    @SerializedName("ProdContactQty")
    private String prodContactQty = "";
    @Expose
    @SerializedName("UomID")
    private String uomID = "";
    /**
     * The unit ids are separate from the unit names and codes further down, and setting one does
     * not update the others.
     */
    @Expose
    @SerializedName("ProdContactUomID")
    private String prodContactUomID = "";
    @Expose
    @SerializedName("ProdContactUOMName")
    private String prodContactUOMName = "";
    /**
     * Unexposed. Its accessors keep the lowercase prefix as getuOMCode and setuOMCode, while the
     * JSON key is UomCode.
     */
    @SerializedName("UomCode")
    private String uOMCode = "";

    @Expose
    @SerializedName("ProdContactUOMCode")
    private String prodContactUomCode = "";

    /**
     * MRP, MRP value and the two discount pairs below each store an amount and a percentage
     * independently. A setter changes only its own field, so keeping them consistent is up to
     * whoever sets them.
     */
    @Expose
    @SerializedName("ProdMRP")
    private String prodMRP = "";
    @Expose
    @SerializedName("ProdMRPValue")
    private String prodMRPValue = "";
    @Expose
    @SerializedName("ProdDisc")
    private String prodDisc = "";
    @Expose
    @SerializedName("ProdDiscPercentage")
    private String prodDiscPercentage = "";
    @Expose
    @SerializedName("ProdMRPDisc")
    private String prodMRPDisc = "";
    @Expose
    @SerializedName("ProdMRPDiscPercentage")
    private String prodMRPDiscPercentage = "";
    /**
     * A String rather than a boolean, so whatever marker the server sends is kept as is.
     */
    @SerializedName("ProdHasItems")
    private String prodHasItems = "";
    @SerializedName("ContactID")
    private String contactID = "";
    @SerializedName("ContactName")
    private String contactName = "";
    @SerializedName("DocToDocID")
    private String docToDocID = "";
    @SerializedName("DocToDocNum")
    private String docToDocNum = "";
    @SerializedName("DocAmount")
    private String docAmount = "";

    @SerializedName("OwnerUserID")
    private String ownerUserID = "";
    @SerializedName("OwnerUserPersonName")
    private String ownerUserPersonName = "";
    @SerializedName("GateEntryID")
    private String gateEntryID = "";
    @SerializedName("GateEntryNum")
    private String gateEntryNum = "";


    @SerializedName("DocID")
    private String docID = "";
    @SerializedName("DocNum")
    private String docNum = "";
    @SerializedName("DocNotes")
    private String docNotes = "";

    @SerializedName("VehicleNum")
    private String vehicleNum = "";

    /**
     * Only user fields 2 and 5 to 8 are mapped; keys such as DocUserField1 are unknown here, and
     * Gson skips them.
     */
    @SerializedName("DocUserField2")
    private String docUserField2 = "";
    @SerializedName("DocUserField5")
    private String docUserField5 = "";
    @SerializedName("DocUserField6")
    private String docUserField6 = "";
    @SerializedName("DocUserField7")
    private String docUserField7 = "";
    @SerializedName("DocUserField8")
    private String docUserField8 = "";

    @SerializedName("StageName")
    private String stageName = "";
    @Expose
    @SerializedName("ProdDocComments")
    private String prodDocComments = "";
    /**
     * The inventory control quantity is one more quantity string, independent of ProdDocQty and
     * ProdContactQty.
     */
    @Expose
    @SerializedName("ProdInventoryControlQty")
    private String prodInventoryControlQty = "";
    @SerializedName("OtherUOMName")
    private String otherUOMName = "";


    /**
     * The three lists have no initializer, so unlike the strings they are null when their key is
     * missing; callers must null-check before iterating.
     */
    @Expose
    @SerializedName("ItemDetails")
    private List<ItemDetails> itemDetailsList;

    @Expose
    @SerializedName("ProductQCParam")
    private List<ProductQCParam> productQCParamList;

    @Expose
    @SerializedName("ProductStoreTransactions")
    private List<ProductStoreTransactions> productStoreTransactions;

    /**
     * Net weight is text, with no unit field of its own in this class.
     */
    @SerializedName("NetWeight")
    private String netWeight = "";

    @SerializedName("DocCategoryID")
    private String docCategoryID = "";
    @SerializedName("DocCategoryName")
    private String DocCategoryName = "";
    /**
     * Both factors are raw text; no method here applies either of them to a quantity.
     */
    @SerializedName("ConversionFactor")
    private String conversionFactor = "";
    @SerializedName("ConversionRevFactor")
    private String conversionRevFactor = "";
    /**
     * The open date is kept as whatever string the server sends; no parsing or format check
     * happens here.
     */
    @SerializedName("DocOpenDate")
    private String docOpenDate = "";


    private boolean isQCCompleted = false;


    /**
     * Gson uses this no-arg constructor, so every "" initializer runs before keys are bound. A
     * missing key leaves "", but an explicit JSON null overwrites it, so getters can still return
     * null.
     */
    public DocProducts() {
    }

    public String getProdDocID() {
        return prodDocID;
    }

    public void setProdDocID(String prodDocID) {
        this.prodDocID = prodDocID;
    }

    public String getProdNum() {
        return prodNum;
    }

    public void setProdNum(String prodNum) {
        this.prodNum = prodNum;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdID() {
        return prodID;
    }

    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    public String getProdContactRate() {
        return prodContactRate;
    }

    public void setProdContactRate(String prodContactRate) {
        this.prodContactRate = prodContactRate;
    }

    /**
     * Returns the quantity as text, "" by default. Double.parseDouble("") throws
     * NumberFormatException, so callers must handle the empty case.
     */
    public String getProdDocQty() {
        return prodDocQty;
    }

    public void setProdDocQty(String prodDocQty) {
        this.prodDocQty = prodDocQty;
    }

    public String getProdContactUomID() {
        return prodContactUomID;
    }

    public void setProdContactUomID(String prodContactUomID) {
        this.prodContactUomID = prodContactUomID;
    }

    public String getProdContactUOMName() {
        return prodContactUOMName;
    }

    public void setProdContactUOMName(String prodContactUOMName) {
        this.prodContactUOMName = prodContactUOMName;
    }

    public String getProdMRP() {
        return prodMRP;
    }

    public void setProdMRP(String prodMRP) {
        this.prodMRP = prodMRP;
    }

    public String getProdMRPValue() {
        return prodMRPValue;
    }

    public void setProdMRPValue(String prodMRPValue) {
        this.prodMRPValue = prodMRPValue;
    }

    public String getProdMRPDisc() {
        return prodMRPDisc;
    }

    public void setProdMRPDisc(String prodMRPDisc) {
        this.prodMRPDisc = prodMRPDisc;
    }

    public String getProdMRPDiscPercentage() {
        return prodMRPDiscPercentage;
    }

    public void setProdMRPDiscPercentage(String prodMRPDiscPercentage) {
        this.prodMRPDiscPercentage = prodMRPDiscPercentage;
    }

    /**
     * Gson never calls this getter; it binds the field directly, so renaming accessors does not
     * change the JSON.
     */
    public String getuOMCode() {
        return uOMCode;
    }

    public void setuOMCode(String uOMCode) {
        this.uOMCode = uOMCode;
    }

    public String getProdHasItems() {
        return prodHasItems;
    }

    public void setProdHasItems(String prodHasItems) {
        this.prodHasItems = prodHasItems;
    }

    public String getProdDisc() {
        return prodDisc;
    }

    public void setProdDisc(String prodDisc) {
        this.prodDisc = prodDisc;
    }

    public String getProdDiscPercentage() {
        return prodDiscPercentage;
    }

    public void setProdDiscPercentage(String prodDiscPercentage) {
        this.prodDiscPercentage = prodDiscPercentage;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object.
     */
    public List<ItemDetails> getItemDetailsList() {
        return itemDetailsList;
    }

    public void setItemDetailsList(List<ItemDetails> itemDetailsList) {
        this.itemDetailsList = itemDetailsList;
    }

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getDocToDocID() {
        return docToDocID;
    }

    public void setDocToDocID(String docToDocID) {
        this.docToDocID = docToDocID;
    }

    public String getDocAmount() {
        return docAmount;
    }

    public void setDocAmount(String docAmount) {
        this.docAmount = docAmount;
    }

    /**
     * Null when the JSON had no ProductQCParam key, since the field has no initializer.
     */
    public List<ProductQCParam> getProductQCParamList() {
        return productQCParamList;
    }

    public void setProductQCParamList(List<ProductQCParam> productQCParamList) {
        this.productQCParamList = productQCParamList;
    }

    /**
     * Returns the QC flag, which is false until setQCCompleted is called or the JSON carries an
     * isQCCompleted key.
     */
    public boolean isQCCompleted() {
        return isQCCompleted;
    }

    public void setQCCompleted(boolean QCCompleted) {
        isQCCompleted = QCCompleted;
    }

    public String getDocToDocNum() {
        return docToDocNum;
    }

    public void setDocToDocNum(String docToDocNum) {
        this.docToDocNum = docToDocNum;
    }

    public String getOwnerUserID() {
        return ownerUserID;
    }

    public void setOwnerUserID(String ownerUserID) {
        this.ownerUserID = ownerUserID;
    }

    public String getOwnerUserPersonName() {
        return ownerUserPersonName;
    }

    public void setOwnerUserPersonName(String ownerUserPersonName) {
        this.ownerUserPersonName = ownerUserPersonName;
    }

    public String getGateEntryID() {
        return gateEntryID;
    }

    public void setGateEntryID(String gateEntryID) {
        this.gateEntryID = gateEntryID;
    }

    public String getGateEntryNum() {
        return gateEntryNum;
    }

    public void setGateEntryNum(String gateEntryNum) {
        this.gateEntryNum = gateEntryNum;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getDocNotes() {
        return docNotes;
    }

    public void setDocNotes(String docNotes) {
        this.docNotes = docNotes;
    }

    public String getDocUserField2() {
        return docUserField2;
    }

    public void setDocUserField2(String docUserField2) {
        this.docUserField2 = docUserField2;
    }

    public String getDocUserField5() {
        return docUserField5;
    }

    public void setDocUserField5(String docUserField5) {
        this.docUserField5 = docUserField5;
    }

    public String getDocUserField6() {
        return docUserField6;
    }

    public void setDocUserField6(String docUserField6) {
        this.docUserField6 = docUserField6;
    }

    public String getDocUserField7() {
        return docUserField7;
    }

    public void setDocUserField7(String docUserField7) {
        this.docUserField7 = docUserField7;
    }

    public String getDocUserField8() {
        return docUserField8;
    }

    public void setDocUserField8(String docUserField8) {
        this.docUserField8 = docUserField8;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getProdDocComments() {
        return prodDocComments;
    }

    public void setProdDocComments(String prodDocComments) {
        this.prodDocComments = prodDocComments;
    }

    public String getProdInventoryControlQty() {
        return prodInventoryControlQty;
    }

    public void setProdInventoryControlQty(String prodInventoryControlQty) {
        this.prodInventoryControlQty = prodInventoryControlQty;
    }

    public String getOtherUOMName() {
        return otherUOMName;
    }

    public void setOtherUOMName(String otherUOMName) {
        this.otherUOMName = otherUOMName;
    }


    /**
     * Follows the same null rule as the other two lists.
     */
    public List<ProductStoreTransactions> getProductStoreTransactions() {
        return productStoreTransactions;
    }

    public void setProductStoreTransactions(List<ProductStoreTransactions> productStoreTransactions) {
        this.productStoreTransactions = productStoreTransactions;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public String getDocCategoryID() {
        return docCategoryID;
    }

    public void setDocCategoryID(String docCategoryID) {
        this.docCategoryID = docCategoryID;
    }

    public String getDocCategoryName() {
        return DocCategoryName;
    }

    /**
     * Assigns without this because the capitalized field name differs from the parameter.
     */
    public void setDocCategoryName(String docCategoryName) {
        DocCategoryName = docCategoryName;
    }

    public String getUomID() {
        return uomID;
    }

    public void setUomID(String uomID) {
        this.uomID = uomID;
    }

    public String getProdContactUomCode() {
        return prodContactUomCode;
    }

    public void setProdContactUomCode(String prodContactUomCode) {
        this.prodContactUomCode = prodContactUomCode;
    }

    public String getProdContactQty() {
        return prodContactQty;
    }

    public void setProdContactQty(String prodContactQty) {
        this.prodContactQty = prodContactQty;
    }

    public String getConversionFactor() {
        return conversionFactor;
    }

    public void setConversionFactor(String conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public String getConversionRevFactor() {
        return conversionRevFactor;
    }

    public void setConversionRevFactor(String conversionRevFactor) {
        this.conversionRevFactor = conversionRevFactor;
    }

    public String getProdDocRate() {
        return prodDocRate;
    }

    public void setProdDocRate(String prodDocRate) {
        this.prodDocRate = prodDocRate;
    }

    public String getDocOpenDate() {
        return docOpenDate;
    }

    public void setDocOpenDate(String docOpenDate) {
        this.docOpenDate = docOpenDate;
    }
}
