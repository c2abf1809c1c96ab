/*
 * Maps a Gson-deserialized response that, on top of whatever CommonResponse holds, carries three
 * JSON arrays: product document details, document product rows and free products, each kept as a
 * list.
 */
package com.albevel.expandsales.model.retailorder;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SchemeResponse extends CommonResponse implements Serializable {

    @SerializedName("PRODUCTDOCDETAILS")
    private List<ProductDocDetails> productDocDetails;

    /**
     * The "DocProduct" array is read as ProductDocs, so each entry is built through its
     * no-argument constructor; a key absent from the JSON leaves its list null.
     */
    @SerializedName("DocProduct")
    private List<ProductDocs> productDocs;

    @SerializedName("FreeProducts")
    private List<FreeProducts> freeProducts;

    public List<ProductDocs> getProductDocs() {
        return productDocs;
    }

    public void setProductDocs(List<ProductDocs> productDocs) {
        this.productDocs = productDocs;
    }

    public List<ProductDocDetails> getProductDocDetails() {
        return productDocDetails;
    }

    public void setProductDocDetails(List<ProductDocDetails> productDocDetails) {
        this.productDocDetails = productDocDetails;
    }

    public List<FreeProducts> getFreeProducts() {
        return freeProducts;
    }

    public void setFreeProducts(List<FreeProducts> freeProducts) {
        this.freeProducts = freeProducts;
    }
}
