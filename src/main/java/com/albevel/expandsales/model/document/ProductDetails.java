/*
 * Pairs two lists from the same document, document products and alternate units of measure, in one
 * holder. Both start null, so callers must check for null before iterating.
 */
package com.albevel.expandsales.model.document;

import java.util.List;

public class ProductDetails {

    private   List<DocProducts> docProducts = null;
    private   List<ProductOtherUOM> productOtherUoms = null;

    public List<DocProducts> getDocProducts() {
        return docProducts;
    }

    public void setDocProducts(List<DocProducts> docProducts) {
        this.docProducts = docProducts;
    }

    public List<ProductOtherUOM> getProductOtherUoms() {
        return productOtherUoms;
    }

    public void setProductOtherUoms(List<ProductOtherUOM> productOtherUoms) {
        this.productOtherUoms = productOtherUoms;
    }

}
