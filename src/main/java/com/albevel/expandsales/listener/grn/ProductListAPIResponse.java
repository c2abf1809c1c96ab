/*
 * Outcome callbacks for loading product lists: onSuccess gets DocProducts items plus a
 * ProductOtherUOM list, the same shape as GRNDetailsAPIResponse, and the other outcomes get a
 * message.
 */
package com.albevel.expandsales.listener.grn;

import com.albevel.expandsales.model.document.DocProducts;
import com.albevel.expandsales.model.document.ProductOtherUOM;

import java.util.List;

public interface ProductListAPIResponse {

    void onSuccess(List<DocProducts> items, List<ProductOtherUOM> uom);

    void onNoRecord(String message);

    void onFailure(String message);

    void onUnAuthorized(String message);

    void onUnknownError(String message);

}
