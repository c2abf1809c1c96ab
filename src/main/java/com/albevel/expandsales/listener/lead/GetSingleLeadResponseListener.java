/*
 * Three String callbacks reporting a request's success, no-record or failure outcome.
 */
package com.albevel.expandsales.listener.lead;

public interface GetSingleLeadResponseListener {
    void onSuccess(String response);

    void onNoRecord(String message);

    void onFailure(String message);
}
