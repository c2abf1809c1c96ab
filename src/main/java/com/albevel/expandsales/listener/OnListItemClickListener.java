/*
 * Receives the product item tapped in a list.
 */
package com.albevel.expandsales.listener;

import com.albevel.expandsales.model.ProductItem;

public interface OnListItemClickListener {
    void onItemClick(ProductItem productItem);
}
