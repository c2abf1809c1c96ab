/*
 * Describes one alternate unit of measure for a product: its unit code, the conversion factors in
 * both directions and a tolerance, all kept as strings.
 */
package com.albevel.expandsales.model.document;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductOtherUOM implements Serializable {

    @SerializedName("ProdID")
    private String prodID = "";
    @SerializedName("ConversionFactor")
    private String conversionFactor = "";
    @SerializedName("TolerancePercentage")
    private String tolerancePercentage = "";
    @SerializedName("OtherUomID")
    private String otherUomID = "";
    @SerializedName("ConversionRevFactor")
    private String conversionRevFactor = "";
    @SerializedName("UomCode")
    private String uomCode = "";

    public String getProdID() {
        return prodID;
    }

    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    public String getConversionFactor() {
        return conversionFactor;
    }

    public void setConversionFactor(String conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public String getTolerancePercentage() {
        return tolerancePercentage;
    }

    public void setTolerancePercentage(String tolerancePercentage) {
        this.tolerancePercentage = tolerancePercentage;
    }

    public String getOtherUomID() {
        return otherUomID;
    }

    public void setOtherUomID(String otherUomID) {
        this.otherUomID = otherUomID;
    }

    public String getConversionRevFactor() {
        return conversionRevFactor;
    }

    public void setConversionRevFactor(String conversionRevFactor) {
        this.conversionRevFactor = conversionRevFactor;
    }

    public String getUomCode() {
        return uomCode;
    }

    public void setUomCode(String uomCode) {
        this.uomCode = uomCode;
    }

    /**
     * Any code that turns this object into text, through string concatenation or String.valueOf,
     * shows only the unit code. That is "" by default, and null if it was set to null.
     */
    public String toString() {
        return getUomCode();
    }
}
