/*
 * Holds one product-image record as Gson maps it from or to JSON, pairing the image's name, ID,
 * paths and URL with product details such as category, group, family, type, brand and model. Each
 * field is tied to its JSON key by @SerializedName, so renaming a Java field leaves the wire
 * format unchanged, while changing an annotation value breaks it. String fields start as empty
 * strings and the int flag starts at 0. The getters and setters read and write the fields
 * directly, with no checks and no shared state.
 */
package com.albevel.expandsales.model.productimage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets instances travel by Java object serialization; with no declared
 * serialVersionUID the ID is computed from the class shape, so adding or removing fields changes
 * it.
 */
public class ProductImages implements Serializable {
    /**
     * The "" initializers survive Gson parsing when a key is absent, because Gson builds the
     * object through this class's implicit no-argument constructor; an explicit JSON null still
     * replaces the value with null.
     */
    @SerializedName("ProdImageName")
    @Expose
    private String prodImageName = "";
    @SerializedName("Archive")
    @Expose
    private String Archive = "";
    @SerializedName("AttachPhyPath")
    @Expose
    private String attachPhyPath = "";
    @SerializedName("ProdImageID")
    @Expose
    private String prodImageID = "";
    @SerializedName("ProdID")
    @Expose
    private String prodID = "";
    @SerializedName("FileURL")
    @Expose
    private String fileURL = "";
    @SerializedName("ProdName")
    @Expose
    private String prodName = "";
    /**
     * Primitive int, so a missing ProdImageDefault key leaves 0 rather than null.
     */
    @SerializedName("ProdImageDefault")
    @Expose
    private int prodImageDefault;
    @SerializedName("ProdCategoryName")
    private String prodCategoryName = "";
    @SerializedName("ProdGroupName")
    private String prodGroupName = "";
    @SerializedName("ProdFamilyName")
    private String prodFamilyName = "";
    @SerializedName("ProdTypeName")
    private String prodTypeName = "";
    @SerializedName("ProdHSNCode")
    private String prodHSNCode = "";
    @SerializedName("ProdDesc")
    private String ProdDesc = "";
    @SerializedName("UomName")
    private String UomName = "";
    @SerializedName("ProdNum")
    @Expose
    private String prodNum = "";
    @SerializedName("ProdBrandName")
    private String prodBrandName = "";
    @SerializedName("ProdModel")
    private String prodModel = "";
    public String getProdImageName() {
        return prodImageName;
    }

    public void setProdImageName(String prodImageName) {
        this.prodImageName = prodImageName;
    }

    public String getArchive() {
        return Archive;
    }

    /**
     * The parameter is lower-case and the field is capitalised, so the plain assignment needs no
     * this prefix; the same holds for setProdDesc and setUomName.
     */
    public void setArchive(String archive) {
        Archive = archive;
    }

    public String getAttachPhyPath() {
        return attachPhyPath;
    }

    public void setAttachPhyPath(String attachPhyPath) {
        this.attachPhyPath = attachPhyPath;
    }

    public String getProdImageID() {
        return prodImageID;
    }

    public void setProdImageID(String prodImageID) {
        this.prodImageID = prodImageID;
    }

    public String getProdID() {
        return prodID;
    }

    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public int getProdImageDefault() {
        return prodImageDefault;
    }

    public void setProdImageDefault(int prodImageDefault) {
        this.prodImageDefault = prodImageDefault;
    }

    public String getProdCategoryName() {
        return prodCategoryName;
    }

    public void setProdCategoryName(String prodCategoryName) {
        this.prodCategoryName = prodCategoryName;
    }

    public String getProdGroupName() {
        return prodGroupName;
    }

    public void setProdGroupName(String prodGroupName) {
        this.prodGroupName = prodGroupName;
    }

    public String getProdFamilyName() {
        return prodFamilyName;
    }

    public void setProdFamilyName(String prodFamilyName) {
        this.prodFamilyName = prodFamilyName;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public String getProdHSNCode() {
        return prodHSNCode;
    }

    public void setProdHSNCode(String prodHSNCode) {
        this.prodHSNCode = prodHSNCode;
    }

    public String getProdNum() {
        return prodNum;
    }

    public void setProdNum(String prodNum) {
        this.prodNum = prodNum;
    }

    public String getProdDesc() {
        return ProdDesc;
    }

    public void setProdDesc(String prodDesc) {
        ProdDesc = prodDesc;
    }

    public String getUomName() {
        return UomName;
    }

    public void setUomName(String uomName) {
        UomName = uomName;
    }

    public void setProdBrandName(String prodBrandName) {
        this.prodBrandName = prodBrandName;
    }

    public String getProdBrandName() {
        return prodBrandName;
    }

    public void setProdModel(String prodModel) {
        this.prodModel = prodModel;
    }

    public String getProdModel() {
        return prodModel;
    }
}
