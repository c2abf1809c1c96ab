/*
 * Receives the product image item that was tapped.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.productimage.ProductImages;

public interface OnImageClickListener {
    void onItemClick(ProductImages productImages);
}
