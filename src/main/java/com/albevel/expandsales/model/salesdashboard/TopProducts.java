/*
 * Maps one entry of the "TopProducts" list onto four string fields through Gson: two product
 * fields, a quantity and the "UomCode" value, all kept as text with "" as the default.
 */
package com.albevel.expandsales.model.salesdashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopProducts implements Serializable {
    @Expose
    @SerializedName("ProdName")
    private String prodName = "";
    @Expose
    @SerializedName("Product")
    private String product = "";
    @Expose
    @SerializedName("ProdDocQty")
    private String prodDocQty = "";
    /**
     * This field name is capitalised to match its JSON key, so setUomCode below can assign it
     * without this., because its lowercase parameter does not shadow it.
     */
    @Expose
    @SerializedName("UomCode")
    private String UomCode = "";

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProdDocQty() {
        return prodDocQty;
    }

    public void setProdDocQty(String prodDocQty) {
        this.prodDocQty = prodDocQty;
    }

    public String getUomCode() {
        return UomCode;
    }

    public void setUomCode(String uomCode) {
        UomCode = uomCode;
    }
}
