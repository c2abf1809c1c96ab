/*
 * Receives raw response text, or a failure or unauthorized message.
 */
package com.albevel.expandsales.listener;

public interface ApiResponseListener {
    void onSuccess(String response);
    void onFailure(String message);
    void onUnAuthorized(String message);
}
