/*
 * Holds one detail configuration entry that Gson reads from JSON, and fills each field from the
 * key in its @SerializedName. An entry carries config, channel, table and control identifiers, a
 * config type, a column index, caption and description text, and four flag fields. Every value,
 * the flags and the index included, stays a string. The class does no parsing, so code that reads
 * these values must turn them into numbers or booleans itself.
 */
package com.albevel.expandsales.model.product.productdetailconfig;

import com.google.gson.annotations.SerializedName;

public class ProductDetailConfig {
    @SerializedName("ProductDetailConfigID")
    private String productDetailConfigID;
    @SerializedName("ChannelID")
    private String channelID;
    @SerializedName("TableID")
    private String tableID;

    @SerializedName("ConfigType")
    private String configType;
    /**
     * This is a string, not an int, so it must be parsed before it can be used as an index. A
     * missing key leaves it null rather than 0.
     */
    @SerializedName("ControlColumnIndex")
    private String controlColumnIndex;
    @SerializedName("ControlID")
    private String controlID;
    @SerializedName("ControlDesc")
    private String controlDesc;
    @SerializedName("ControlCaption")
    private String controlCaption;
    /**
     * The four ControlIs flags stay as the text that the JSON gives. The class gives their values
     * no meaning, and a missing key leaves a flag null.
     */
    @SerializedName("ControlIsNumeric")
    private String controlIsNumeric;
    @SerializedName("ControlIsVisible")
    private String controlIsVisible;
    @SerializedName("ControlIsMandatory")
    private String controlIsMandatory;
    @SerializedName("ControlIsDecimal")
    private String controlIsDecimal;

    public String getProductDetailConfigID() {
        return productDetailConfigID;
    }

    /**
     * The setter parameters start with a capital letter, but each setter simply assigns the value
     * to the matching lower-case field.
     */
    public void setProductDetailConfigID(String ProductDetailConfigID) {
        this.productDetailConfigID = ProductDetailConfigID;
    }

    public String getTableID() {
        return tableID;
    }

    public void setTableID(String TableID) {
        this.tableID = TableID;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String ChannelID) {
        this.channelID = ChannelID;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String ConfigType) {
        this.configType = ConfigType;
    }

    public String getControlColumnIndex() {
        return controlColumnIndex;
    }

    public void setControlColumnIndex(String ControlColumnIndex) {
        this.controlColumnIndex = ControlColumnIndex;
    }

    public String getControlID() {
        return controlID;
    }

    public void setControlID(String ControlID) {
        this.controlID = ControlID;
    }

    public String getControlDesc() {
        return controlDesc;
    }

    public void setControlDesc(String ControlDesc) {
        this.controlDesc = ControlDesc;
    }

    public String getControlCaption() {
        return controlCaption;
    }

    public void setControlCaption(String ControlCaption) {
        this.controlCaption = ControlCaption;
    }

    public String getControlIsNumeric() {
        return controlIsNumeric;
    }

    public void setControlIsNumeric(String ControlIsNumeric) {
        this.controlIsNumeric = ControlIsNumeric;
    }

    public String getControlIsVisible() {
        return controlIsVisible;
    }

    public void setControlIsVisible(String ControlIsVisible) {
        this.controlIsVisible = ControlIsVisible;
    }

    public String getControlIsMandatory() {
        return controlIsMandatory;
    }

    public void setControlIsMandatory(String ControlIsMandatory) {
        this.controlIsMandatory = ControlIsMandatory;
    }

    public String getControlIsDecimal() {
        return controlIsDecimal;
    }

    public void setControlIsDecimal(String ControlIsDecimal) {
        this.controlIsDecimal = ControlIsDecimal;
    }
}
