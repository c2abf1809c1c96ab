/*
 * Describes one asset record read from JSON by Gson, with its code, description, status, category,
 * group, type and channel given both as IDs and as names, plus reconciliation details. Every field
 * starts as an empty string, so an instance built with new, or a Gson read that omits a key,
 * returns "" rather than null from its getter; an explicit JSON null still overwrites the default
 * with null.
 */
package com.albevel.expandsales.model.assets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Assets implements Serializable {

    /**
     * Only AssetID and the two reconciliation fields carry Expose, so a Gson built with
     * excludeFieldsWithoutExposeAnnotation would handle just those three and leave the others at
     * their empty defaults.
     */
    @SerializedName("AssetCode")
    private String assetCode = "";

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getAssetDesc() {
        return assetDesc;
    }

    public void setAssetDesc(String assetDesc) {
        this.assetDesc = assetDesc;
    }

    public String getAssetID() {
        return assetID;
    }

    public void setAssetID(String assetID) {
        this.assetID = assetID;
    }

    public String getAssetStatusID() {
        return assetStatusID;
    }

    public void setAssetStatusID(String assetStatusID) {
        this.assetStatusID = assetStatusID;
    }

    public String getAssetCategoryID() {
        return assetCategoryID;
    }

    public void setAssetCategoryID(String assetCategoryID) {
        this.assetCategoryID = assetCategoryID;
    }

    public String getAssetGroupID() {
        return assetGroupID;
    }

    public void setAssetGroupID(String assetGroupID) {
        this.assetGroupID = assetGroupID;
    }

    public String getAssetTypeID() {
        return assetTypeID;
    }

    public void setAssetTypeID(String assetTypeID) {
        this.assetTypeID = assetTypeID;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getAssetStatusName() {
        return assetStatusName;
    }

    public void setAssetStatusName(String assetStatusName) {
        this.assetStatusName = assetStatusName;
    }

    public String getAssetCategoryName() {
        return assetCategoryName;
    }

    public void setAssetCategoryName(String assetCategoryName) {
        this.assetCategoryName = assetCategoryName;
    }

    public String getAssetTypeName() {
        return assetTypeName;
    }

    public void setAssetTypeName(String assetTypeName) {
        this.assetTypeName = assetTypeName;
    }

    public String getAssetGroupName() {
        return assetGroupName;
    }

    public void setAssetGroupName(String assetGroupName) {
        this.assetGroupName = assetGroupName;
    }

    /**
     * Declared after the accessors; Java permits this, and the JSON key comes only from the
     * annotation.
     */
    @SerializedName("AssetDesc")
    private String assetDesc = "";


    @Expose
    @SerializedName("AssetID")
    private String assetID = "";

    @SerializedName("AssetStatusID")
    private String assetStatusID = "";

    @SerializedName("AssetCategoryID")
    private String assetCategoryID = "";

    @SerializedName("AssetGroupID")
    private String assetGroupID = "";

    @SerializedName("AssetTypeID")
    private String assetTypeID = "";

    @SerializedName("ChannelID")
    private String channelID = "";

    @SerializedName("AssetStatusName")
    private String assetStatusName = "";

    @SerializedName("AssetCategoryName")
    private String assetCategoryName = "";

    @SerializedName("AssetTypeName")
    private String assetTypeName = "";

    @SerializedName("AssetGroupName")
    private String assetGroupName = "";

    /**
     * The reconciliation date is stored as text, so its format is whatever the JSON supplies.
     */
    @Expose
    @SerializedName("AssetReconciledDate")
    private String assetReconciledDate="";


    /**
     * The JSON key spells UserName while the field and its accessors use Username.
     */
    @Expose
    @SerializedName("AssetReconciledByUserName")
    private String assetReconciledByUsername="";

    /**
     * Has no SerializedName, so under Gson's default naming it maps to a JSON key spelled exactly
     * assetReconciled and renaming the field changes that key; it also lacks Expose, so the
     * expose-only mode skips it.
     */
    private String assetReconciled="";

    public String getAssetReconciled() {
        return assetReconciled;
    }

    public void setAssetReconciled(String assetReconciled) {
        this.assetReconciled = assetReconciled;
    }

    public String getAssetReconciledDate() {
        return assetReconciledDate;
    }

    public void setAssetReconciledDate(String assetReconciledDate) {
        this.assetReconciledDate = assetReconciledDate;
    }

    public String getAssetReconciledByUsername() {
        return assetReconciledByUsername;
    }

    public void setAssetReconciledByUsername(String assetReconciledByUsername) {
        this.assetReconciledByUsername = assetReconciledByUsername;
    }
}
