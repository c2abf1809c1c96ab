/*
 * Carries one product-to-image mapping as a Gson-mapped JSON object: a product ID, a point string,
 * three colour-component strings, a file name and image data held as a string. Every field is
 * exposed and starts as an empty string, so a missing key reads back as "" while an explicit JSON
 * null sets null. The accessors apply no conversion or checks.
 */
package com.albevel.expandsales.model.productimage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductMapping implements Serializable {
    @SerializedName("ProdID")
    @Expose
    private String prodID="";

    /**
     * The point list and colour values are kept as raw strings, so any parsing into numbers or
     * coordinates happens in the code that reads them.
     */
    @SerializedName("ProdImagePolyPoint")
    @Expose
    private String prodImagePolyPoint="";
    @SerializedName("ProdImageColorRed")
    @Expose
    private String prodImageColorRed="";
    @SerializedName("ProdImageColorGreen")
    @Expose
    private String prodImageColorGreen="";
    @SerializedName("ProdImageColorBlue")
    @Expose
    private String prodImageColorBlue="";
    @SerializedName("FileName")
    @Expose
    private String fileName="";
    /**
     * If this holds Base64 text, it runs about four characters per three bytes, so a 300 KB image
     * becomes roughly 400 KB of string both in this object and in its JSON.
     */
    @SerializedName("ProdImageBase64")
    @Expose
    private String prodImageBase64="";

    public String getProdID() {
        return prodID;
    }

    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    public String getProdImagePolyPoint() {
        return prodImagePolyPoint;
    }

    public void setProdImagePolyPoint(String prodImagePolyPoint) {
        this.prodImagePolyPoint = prodImagePolyPoint;
    }

    public String getProdImageColorRed() {
        return prodImageColorRed;
    }

    public void setProdImageColorRed(String prodImageColorRed) {
        this.prodImageColorRed = prodImageColorRed;
    }

    public String getProdImageColorGreen() {
        return prodImageColorGreen;
    }

    public void setProdImageColorGreen(String prodImageColorGreen) {
        this.prodImageColorGreen = prodImageColorGreen;
    }

    public String getProdImageColorBlue() {
        return prodImageColorBlue;
    }

    public void setProdImageColorBlue(String prodImageColorBlue) {
        this.prodImageColorBlue = prodImageColorBlue;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getProdImageBase64() {
        return prodImageBase64;
    }

    public void setProdImageBase64(String prodImageBase64) {
        this.prodImageBase64 = prodImageBase64;
    }
}
