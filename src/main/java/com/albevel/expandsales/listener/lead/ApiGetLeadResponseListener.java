/*
 * Five String callbacks, one per outcome: success, record found, failure, unauthorized, unknown
 * error.
 */
package com.albevel.expandsales.listener.lead;

public interface ApiGetLeadResponseListener {
    void onSuccess(String result);

    void onRecordFound(String message);

    void onFailure(String message);

    void onUnAuthorized(String error);

    void onUnknownError(String message);
}
