/*
 * Outcome callbacks for loading product details: onSuccess delivers the DocProducts list together
 * with a ProductOtherUOM list, while the other four outcomes carry only a message.
 */
package com.albevel.expandsales.listener.grn;

import com.albevel.expandsales.model.document.DocProducts;
import com.albevel.expandsales.model.document.ProductOtherUOM;

import java.util.List;

public interface GRNDetailsAPIResponse {

    void onSuccess(List<DocProducts> data, List<ProductOtherUOM> otherUoms);

    void onNoRecord(String message);

    void onFailure(String message);

    void onUnAuthorized(String msg);

    void onUnknownError(String msg);

}
