/*
 * Two callbacks: success passes a JSON response string, and failure passes a message.
 */
package com.albevel.expandsales.listener.lead;

public interface SetContactResponseListener {
    void onSuccess(String JSONResponse);

    void onFailure(String message);
}
