/*
 * Describes one product color read from JSON by Gson, with each @Expose field bound to its
 * ProdColor* key and every value, the order number and default flag included, kept as a string.
 * Unlike the other models these fields have no initializers, so a key absent from the JSON leaves
 * null. The toString override makes the color name the object's display text.
 */
package com.albevel.expandsales.model.product.color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductColor {

    private String id;

    @SerializedName("ProdColorName")
    @Expose
    private String prodColorName;

    @SerializedName("ProdColorDesc")
    @Expose
    private String prodColorDesc;

    @SerializedName("ProdColorDefault")
    @Expose
    private String prodColorDefault;

    @SerializedName("ProdColorCode")
    @Expose
    private String prodColorCode;

    /**
     * The order number is text, so sorting by it without converting puts "10" before "2".
     */
    @SerializedName("ProdColorOrderNum")
    @Expose
    private String prodColorOrderNum;

    /**
     * The server's color ID lives here, separate from id above; this class does not link the two.
     */
    @SerializedName("ProdColorID")
    @Expose
    private String prodColorId;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public String getProdColorDesc() {
        return prodColorDesc;
    }

    public void setProdColorDesc(String prodColorDesc) {
        this.prodColorDesc = prodColorDesc;
    }

    public String getProdColorDefault() {
        return prodColorDefault;
    }

    public void setProdColorDefault(String prodColorDefault) {
        this.prodColorDefault = prodColorDefault;
    }

    public String getProdColorCode() {
        return prodColorCode;
    }

    public void setProdColorCode(String prodColorCode) {
        this.prodColorCode = prodColorCode;
    }

    public String getProdColorOrderNum() {
        return prodColorOrderNum;
    }

    public void setProdColorOrderNum(String prodColorOrderNum) {
        this.prodColorOrderNum = prodColorOrderNum;
    }

    public String getProdColorId() {
        return prodColorId;
    }

    public void setProdColorId(String prodColorId) {
        this.prodColorId = prodColorId;
    }

    /**
     * Widgets that render items through toString show the color name, and they get null when
     * ProdColorName was missing from the JSON.
     */
    @Override
    public String toString() {
        return prodColorName;
    }
}
