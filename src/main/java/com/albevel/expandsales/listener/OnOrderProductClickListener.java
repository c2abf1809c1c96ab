/*
 * Order product row callbacks: delete by position, or edit with the product and its position.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.retailorder.ProductDocs;

public interface OnOrderProductClickListener {
    void onDelClick(int pos);
    void onEditClick(ProductDocs productDocs,int pos);
}
