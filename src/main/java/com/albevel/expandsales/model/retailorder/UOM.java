/*
 * Holds one unit-of-measure record read from or written to JSON through Gson, with each field
 * bound to its JSON key by @SerializedName. All 25 fields are Strings, including the index, the
 * code and the flag-like UOMFor... and UOMIsDecimal values, so this class does no parsing and
 * callers decide how to read them. An instance is filled either by Gson through the no-argument
 * constructor or by the 25-argument constructor. After that it is read or changed only through the
 * plain accessors, which add no checks.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so a whole record can go through Java serialization; every field is a
 * String, so nothing else in the object has to be serializable.
 */
public class UOM implements Serializable {
    /**
     * The annotation value, not the Java field name, decides the JSON key. A field can be renamed
     * freely, but changing a key string means that value is no longer read from the JSON and stays
     * null.
     */
    @SerializedName("UOMName")
    private String UOMName;
    @SerializedName("UOMDesc")
    private String UOMDesc;
    @SerializedName("UOMForResources")
    private String UOMForResources;
    /**
     * Each UOMFor... field has a ...Default companion; the class stores them separately and
     * enforces no link between a value and its default.
     */
    @SerializedName("UOMForResourcesDefault")
    private String UOMForResourcesDefault;
    @SerializedName("UOMForProducts")
    private String UOMForProducts;
    @SerializedName("UOMForProductsDefault")
    private String UOMForProductsDefault;
    @SerializedName("UOMForServiceMgmt")
    private String UOMForServiceMgmt;
    @SerializedName("UOMForServiceMgmtDefault")
    private String UOMForServiceMgmtDefault;
    /**
     * Kept as a String, so any comparison done on the raw value is textual: "10".compareTo("9") is
     * negative, which puts 10 before 9 unless a caller parses the value first.
     */
    @SerializedName("UOMIndex")
    private String UOMIndex;
    @SerializedName("UOMIndexName")
    private String UOMIndexName;
    @SerializedName("UOMCode")
    private String UOMCode;
    /**
     * Read as plain text; nothing here turns it into a boolean, so callers must interpret the
     * value themselves.
     */
    @SerializedName("UOMIsDecimal")
    private String UOMIsDecimal;
    @SerializedName("UOMForDetension")
    private String UOMForDetension;
    @SerializedName("UOMForDemurage")
    private String UOMForDemurage;
    @SerializedName("UOMForDimension")
    private String UOMForDimension;
    @SerializedName("UOMForWeight")
    private String UOMForWeight;
    @SerializedName("UOMForVolume")
    private String UOMForVolume;
    @SerializedName("UOMForDistance")
    private String UOMForDistance;
    /**
     * The six ...Default fields declared from here pair by name, and in the same order, with the
     * six UOMFor... fields above them. Their JSON keys carry the same spelling, so keep it when
     * adding or renaming fields.
     */
    @SerializedName("UOMForDetensionDefault")
    private String UOMForDetensionDefault;
    @SerializedName("UOMForDemurageDefault")
    private String UOMForDemurageDefault;
    @SerializedName("UOMForDimensionDefault")
    private String UOMForDimensionDefault;
    @SerializedName("UOMForWeightDefault")
    private String UOMForWeightDefault;
    @SerializedName("UOMForVolumeDefault")
    private String UOMForVolumeDefault;
    @SerializedName("UOMForDistanceDefault")
    private String UOMForDistanceDefault;
    /**
     * The identifier is a String, so it has to be compared with equals rather than ==.
     */
    @SerializedName("UOMID")
    private String UOMID;

    /**
     * Gson can create instances through this constructor; any key missing from the JSON leaves the
     * matching field null.
     */
    public UOM() {
    }

    /**
     * Takes all 25 values in field declaration order. Because every parameter is a String, the
     * compiler cannot catch two swapped arguments, so callers must match the order exactly.
     */
    public UOM(String UOMName, String UOMDesc, String UOMForResources, String UOMForResourcesDefault, String UOMForProducts, String UOMForProductsDefault, String UOMForServiceMgmt, String UOMForServiceMgmtDefault, String UOMIndex, String UOMIndexName, String UOMCode, String UOMIsDecimal, String UOMForDetension, String UOMForDemurage, String UOMForDimension, String UOMForWeight, String UOMForVolume, String UOMForDistance, String UOMForDetensionDefault, String UOMForDemurageDefault, String UOMForDimensionDefault, String UOMForWeightDefault, String UOMForVolumeDefault, String UOMForDistanceDefault, String UOMID) {
        this.UOMName = UOMName;
        this.UOMDesc = UOMDesc;
        this.UOMForResources = UOMForResources;
        this.UOMForResourcesDefault = UOMForResourcesDefault;
        this.UOMForProducts = UOMForProducts;
        this.UOMForProductsDefault = UOMForProductsDefault;
        this.UOMForServiceMgmt = UOMForServiceMgmt;
        this.UOMForServiceMgmtDefault = UOMForServiceMgmtDefault;
        this.UOMIndex = UOMIndex;
        this.UOMIndexName = UOMIndexName;
        this.UOMCode = UOMCode;
        this.UOMIsDecimal = UOMIsDecimal;
        this.UOMForDetension = UOMForDetension;
        this.UOMForDemurage = UOMForDemurage;
        this.UOMForDimension = UOMForDimension;
        this.UOMForWeight = UOMForWeight;
        this.UOMForVolume = UOMForVolume;
        this.UOMForDistance = UOMForDistance;
        this.UOMForDetensionDefault = UOMForDetensionDefault;
        this.UOMForDemurageDefault = UOMForDemurageDefault;
        this.UOMForDimensionDefault = UOMForDimensionDefault;
        this.UOMForWeightDefault = UOMForWeightDefault;
        this.UOMForVolumeDefault = UOMForVolumeDefault;
        this.UOMForDistanceDefault = UOMForDistanceDefault;
        this.UOMID = UOMID;
    }

    /**
     * Accessors return the stored reference as is, so a getter yields null when the JSON lacked
     * the key. Setters accept any value, null included, without checking.
     */
    public String getUOMName() {
        return UOMName;
    }

    public void setUOMName(String UOMName) {
        this.UOMName = UOMName;
    }

    public String getUOMDesc() {
        return UOMDesc;
    }

    public void setUOMDesc(String UOMDesc) {
        this.UOMDesc = UOMDesc;
    }

    public String getUOMForResources() {
        return UOMForResources;
    }

    public void setUOMForResources(String UOMForResources) {
        this.UOMForResources = UOMForResources;
    }

    public String getUOMForResourcesDefault() {
        return UOMForResourcesDefault;
    }

    public void setUOMForResourcesDefault(String UOMForResourcesDefault) {
        this.UOMForResourcesDefault = UOMForResourcesDefault;
    }

    public String getUOMForProducts() {
        return UOMForProducts;
    }

    public void setUOMForProducts(String UOMForProducts) {
        this.UOMForProducts = UOMForProducts;
    }

    public String getUOMForProductsDefault() {
        return UOMForProductsDefault;
    }

    public void setUOMForProductsDefault(String UOMForProductsDefault) {
        this.UOMForProductsDefault = UOMForProductsDefault;
    }

    public String getUOMForServiceMgmt() {
        return UOMForServiceMgmt;
    }

    public void setUOMForServiceMgmt(String UOMForServiceMgmt) {
        this.UOMForServiceMgmt = UOMForServiceMgmt;
    }

    public String getUOMForServiceMgmtDefault() {
        return UOMForServiceMgmtDefault;
    }

    public void setUOMForServiceMgmtDefault(String UOMForServiceMgmtDefault) {
        this.UOMForServiceMgmtDefault = UOMForServiceMgmtDefault;
    }

    public String getUOMIndex() {
        return UOMIndex;
    }

    public void setUOMIndex(String UOMIndex) {
        this.UOMIndex = UOMIndex;
    }

    public String getUOMIndexName() {
        return UOMIndexName;
    }

    public void setUOMIndexName(String UOMIndexName) {
        this.UOMIndexName = UOMIndexName;
    }

    public String getUOMCode() {
        return UOMCode;
    }

    public void setUOMCode(String UOMCode) {
        this.UOMCode = UOMCode;
    }

    public String getUOMIsDecimal() {
        return UOMIsDecimal;
    }

    public void setUOMIsDecimal(String UOMIsDecimal) {
        this.UOMIsDecimal = UOMIsDecimal;
    }

    public String getUOMForDetension() {
        return UOMForDetension;
    }

    public void setUOMForDetension(String UOMForDetension) {
        this.UOMForDetension = UOMForDetension;
    }

    public String getUOMForDemurage() {
        return UOMForDemurage;
    }

    public void setUOMForDemurage(String UOMForDemurage) {
        this.UOMForDemurage = UOMForDemurage;
    }

    public String getUOMForDimension() {
        return UOMForDimension;
    }

    public void setUOMForDimension(String UOMForDimension) {
        this.UOMForDimension = UOMForDimension;
    }

    public String getUOMForWeight() {
        return UOMForWeight;
    }

    public void setUOMForWeight(String UOMForWeight) {
        this.UOMForWeight = UOMForWeight;
    }

    public String getUOMForVolume() {
        return UOMForVolume;
    }

    public void setUOMForVolume(String UOMForVolume) {
        this.UOMForVolume = UOMForVolume;
    }

    public String getUOMForDistance() {
        return UOMForDistance;
    }

    public void setUOMForDistance(String UOMForDistance) {
        this.UOMForDistance = UOMForDistance;
    }

    public String getUOMForDetensionDefault() {
        return UOMForDetensionDefault;
    }

    public void setUOMForDetensionDefault(String UOMForDetensionDefault) {
        this.UOMForDetensionDefault = UOMForDetensionDefault;
    }

    public String getUOMForDemurageDefault() {
        return UOMForDemurageDefault;
    }

    public void setUOMForDemurageDefault(String UOMForDemurageDefault) {
        this.UOMForDemurageDefault = UOMForDemurageDefault;
    }

    public String getUOMForDimensionDefault() {
        return UOMForDimensionDefault;
    }

    public void setUOMForDimensionDefault(String UOMForDimensionDefault) {
        this.UOMForDimensionDefault = UOMForDimensionDefault;
    }

    public String getUOMForWeightDefault() {
        return UOMForWeightDefault;
    }

    public void setUOMForWeightDefault(String UOMForWeightDefault) {
        this.UOMForWeightDefault = UOMForWeightDefault;
    }

    public String getUOMForVolumeDefault() {
        return UOMForVolumeDefault;
    }

    public void setUOMForVolumeDefault(String UOMForVolumeDefault) {
        this.UOMForVolumeDefault = UOMForVolumeDefault;
    }

    public String getUOMForDistanceDefault() {
        return UOMForDistanceDefault;
    }

    public void setUOMForDistanceDefault(String UOMForDistanceDefault) {
        this.UOMForDistanceDefault = UOMForDistanceDefault;
    }

    public String getUOMID() {
        return UOMID;
    }

    public void setUOMID(String UOMID) {
        this.UOMID = UOMID;
    }
}
