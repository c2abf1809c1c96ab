/*
 * Click callback that passes a DocProducts object to its implementer.
 */
package com.albevel.expandsales.listener.grn;

import com.albevel.expandsales.model.document.DocProducts;

public interface OnProductClickListener {

    void onItemClick(DocProducts prod);

}
