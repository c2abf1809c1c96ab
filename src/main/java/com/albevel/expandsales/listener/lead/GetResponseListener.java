/*
 * Extends ApiResponseListener with callbacks for a no-record outcome and an unknown error.
 */
package com.albevel.expandsales.listener.lead;

import com.albevel.expandsales.listener.ApiResponseListener;

public interface GetResponseListener extends ApiResponseListener {
    void onNoRecord(String message);

    void onUnknownError(String message);
}
