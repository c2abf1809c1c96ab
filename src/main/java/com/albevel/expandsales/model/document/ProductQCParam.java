/*
 * Holds one quality-check entry for a product within a document: the parameter, unit, benchmark,
 * lot, result and remarks, plus six user-defined values. Every JSON-mapped field is an exposed
 * String with no initializer, so a key missing from the JSON leaves that field null. A single
 * boolean, isUDFVisible, is kept outside the JSON mapping and holds local display state.
 */
package com.albevel.expandsales.model.document;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductQCParam implements Serializable {
    @Expose
    @SerializedName("DocID")
    private String docID;
    @Expose
    @SerializedName("ProdID")
    private String prodID;
    @Expose
    @SerializedName("ProdQCBenchMark")
    private String prodQCBenchMark;
    @Expose
    @SerializedName("ProdQCLotNum")
    private String prodQCLotNum;
    /**
     * The parameter name and its id are separate fields, and a setter on one does not change the
     * other, so callers that change the parameter must set both.
     */
    @Expose
    @SerializedName("ProdQCParam")
    private String prodQCParam;
    @Expose
    @SerializedName("ProdQCParamID")
    private String prodQCParamID;
    @Expose
    @SerializedName("ProdQCRemarks")
    private String prodQCRemarks;
    /**
     * The result is stored both as text and as a separate id, and these fields are not kept in
     * step with each other.
     */
    @Expose
    @SerializedName("ProdQCResult")
    private String prodQCResult;
    @Expose
    @SerializedName("ProdQCResultID")
    private String prodQCResultID;
    /**
     * The six user-defined slots are independent strings with no meaning set here. They are null
     * until they are read from JSON or set.
     */
    @Expose
    @SerializedName("ProdQCUDF1")
    private String prodQCUDF1;
    @Expose
    @SerializedName("ProdQCUDF2")
    private String prodQCUDF2;
    @Expose
    @SerializedName("ProdQCUDF3")
    private String prodQCUDF3;
    @Expose
    @SerializedName("ProdQCUDF4")
    private String prodQCUDF4;
    @Expose
    @SerializedName("ProdQCUDF5")
    private String prodQCUDF5;
    @Expose
    @SerializedName("ProdQCUDF6")
    private String prodQCUDF6;
    @Expose
    @SerializedName("ProdQCUnit")
    private String prodQCUnit;

    private boolean isUDFVisible = false;

    public String getProdQCParam() {
        return prodQCParam;
    }

    public void setProdQCParam(String prodQCParam) {
        this.prodQCParam = prodQCParam;
    }

    public String getProdQCUnit() {
        return prodQCUnit;
    }

    public void setProdQCUnit(String prodQCUnit) {
        this.prodQCUnit = prodQCUnit;
    }

    public String getProdQCBenchMark() {
        return prodQCBenchMark;
    }

    public void setProdQCBenchMark(String prodQCBenchMark) {
        this.prodQCBenchMark = prodQCBenchMark;
    }

    public String getProdQCParamID() {
        return prodQCParamID;
    }

    public void setProdQCParamID(String prodQCParamID) {
        this.prodQCParamID = prodQCParamID;
    }

    public String getProdID() {
        return prodID;
    }

    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    public String getProdQCResult() {
        return prodQCResult;
    }

    public void setProdQCResult(String prodQCResult) {
        this.prodQCResult = prodQCResult;
    }

    public String getProdQCResultID() {
        return prodQCResultID;
    }

    public void setProdQCResultID(String prodQCResultID) {
        this.prodQCResultID = prodQCResultID;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getProdQCLotNum() {
        return prodQCLotNum;
    }

    public void setProdQCLotNum(String prodQCLotNum) {
        this.prodQCLotNum = prodQCLotNum;
    }

    public String getProdQCRemarks() {
        return prodQCRemarks;
    }

    public void setProdQCRemarks(String prodQCRemarks) {
        this.prodQCRemarks = prodQCRemarks;
    }

    public String getProdQCUDF1() {
        return prodQCUDF1;
    }

    public void setProdQCUDF1(String prodQCUDF1) {
        this.prodQCUDF1 = prodQCUDF1;
    }

    public String getProdQCUDF2() {
        return prodQCUDF2;
    }

    public void setProdQCUDF2(String prodQCUDF2) {
        this.prodQCUDF2 = prodQCUDF2;
    }

    public String getProdQCUDF3() {
        return prodQCUDF3;
    }

    public void setProdQCUDF3(String prodQCUDF3) {
        this.prodQCUDF3 = prodQCUDF3;
    }

    public String getProdQCUDF4() {
        return prodQCUDF4;
    }

    public void setProdQCUDF4(String prodQCUDF4) {
        this.prodQCUDF4 = prodQCUDF4;
    }

    public String getProdQCUDF5() {
        return prodQCUDF5;
    }

    public void setProdQCUDF5(String prodQCUDF5) {
        this.prodQCUDF5 = prodQCUDF5;
    }

    public String getProdQCUDF6() {
        return prodQCUDF6;
    }

    public void setProdQCUDF6(String prodQCUDF6) {
        this.prodQCUDF6 = prodQCUDF6;
    }

    /**
     * The getter and setter drop the "is" prefix of the field name on the setter side only, so
     * reflection-based tools will see the property as UDFVisible.
     */
    public boolean isUDFVisible() {
        return isUDFVisible;
    }

    public void setUDFVisible(boolean UDFVisible) {
        isUDFVisible = UDFVisible;
    }
}
