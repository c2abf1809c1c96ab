/*
 * Same shape as GRNProdDetails, but it reads product lines from the plural key DocProducts, so
 * JSON using the singular DocProduct key leaves docProducts null here. Both lists are @Expose and
 * uninitialized, so either is null when its key is absent.
 */
package com.albevel.expandsales.model.document;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProductsResponse extends CommonResponse {

    @Expose
    @SerializedName("DocProducts")
    private List<DocProducts> docProducts;

    @Expose
    @SerializedName("ProductOtherUOM")
    private List<ProductOtherUOM> productOtherUOMS;

    public List<DocProducts> getDocProducts() {
        return docProducts;
    }

    public void setDocProducts(List<DocProducts> docProducts) {
        this.docProducts = docProducts;
    }

    public List<ProductOtherUOM> getProductOtherUOMS() {
        return productOtherUOMS;
    }

    public void setProductOtherUOMS(List<ProductOtherUOM> productOtherUOMS) {
        this.productOtherUOMS = productOtherUOMS;
    }
}
