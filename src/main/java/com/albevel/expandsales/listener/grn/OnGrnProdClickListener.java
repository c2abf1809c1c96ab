/*
 * Per-field click callbacks for a DocProducts row. onDeleteClick receives only a product id
 * string, while the other eight methods receive the whole DocProducts object.
 */
package com.albevel.expandsales.listener.grn;

import com.albevel.expandsales.model.document.DocProducts;

public interface OnGrnProdClickListener {
    void onDeleteClick(String productId);

    void onClick(DocProducts data);

    void onInputQtyClick(DocProducts data);

    void onItemClick(DocProducts data);

    void onRateClick(DocProducts data);

    void onRemarksClick(DocProducts data);

    void onStoreClick(DocProducts data);

    void onInvControlQtyClick(DocProducts data);

    void onQCClick(DocProducts data);
}
