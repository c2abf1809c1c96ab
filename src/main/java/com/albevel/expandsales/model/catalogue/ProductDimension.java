/*
 * Carries a product's physical measurements as Gson reads them: each JSON key named in
 * @SerializedName lands in the matching String field, and the getters and setters only read or
 * replace those fields. Sizes, weights and volumes all stay text, with no number parsing or unit
 * conversion, so any arithmetic must parse them first. The unit fields travel beside the values,
 * and nothing here ties the two together.
 */
package com.albevel.expandsales.model.catalogue;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductDimension implements Serializable {

    /**
     * Length, width and height follow. With Gson, a JSON number for any of them is stored as its
     * text, and a key missing from the JSON leaves the field null.
     */
    @SerializedName("ProdDimLength")
    private String ProdDimLength;

    @SerializedName("ProdDimWidth")
    private String ProdDimWidth;

    @SerializedName("ProdDimHeight")
    private String ProdDimHeight;

    /**
     * Net and gross weights are independent strings, and nothing checks that gross is at least
     * net.
     */
    @SerializedName("ProdDimNetWeight")
    private String ProdDimNetWeight;

    @SerializedName("ProdDimGrossWeight")
    private String ProdDimGrossWeight;

    @SerializedName("ProdDimVolume")
    private String ProdDimVolume;

    @SerializedName("ProdDimVolWeight")
    private String ProdDimVolWeight;

    /**
     * Three unit strings sit side by side: UomName, LengthUOM and WeightUOM. This class never uses
     * them to interpret the measurements above.
     */
    @SerializedName("UomName")
    private String UomName;

    @SerializedName("LengthUOM")
    private String LengthUOM;

    @SerializedName("WeightUOM")
    private String WeightUOM;

    public String getProdDimLength() {
        return ProdDimLength;
    }

    public void setProdDimLength(String prodDimLength) {
        ProdDimLength = prodDimLength;
    }

    public String getProdDimWidth() {
        return ProdDimWidth;
    }

    public void setProdDimWidth(String prodDimWidth) {
        ProdDimWidth = prodDimWidth;
    }

    public String getProdDimHeight() {
        return ProdDimHeight;
    }

    public void setProdDimHeight(String prodDimHeight) {
        ProdDimHeight = prodDimHeight;
    }

    public String getProdDimNetWeight() {
        return ProdDimNetWeight;
    }

    public void setProdDimNetWeight(String prodDimNetWeight) {
        ProdDimNetWeight = prodDimNetWeight;
    }

    public String getProdDimGrossWeight() {
        return ProdDimGrossWeight;
    }

    public void setProdDimGrossWeight(String prodDimGrossWeight) {
        ProdDimGrossWeight = prodDimGrossWeight;
    }

    public String getProdDimVolume() {
        return ProdDimVolume;
    }

    public void setProdDimVolume(String prodDimVolume) {
        ProdDimVolume = prodDimVolume;
    }

    public String getProdDimVolWeight() {
        return ProdDimVolWeight;
    }

    public void setProdDimVolWeight(String prodDimVolWeight) {
        ProdDimVolWeight = prodDimVolWeight;
    }

    public String getUomName() {
        return UomName;
    }

    public void setUomName(String uomName) {
        UomName = uomName;
    }

    public String getLengthUOM() {
        return LengthUOM;
    }

    public void setLengthUOM(String lengthUOM) {
        LengthUOM = lengthUOM;
    }

    public String getWeightUOM() {
        return WeightUOM;
    }

    public void setWeightUOM(String weightUOM) {
        WeightUOM = weightUOM;
    }
}
