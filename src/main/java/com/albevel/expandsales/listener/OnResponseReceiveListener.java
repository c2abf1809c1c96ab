/*
 * Receives raw response text on success, or a failure message.
 */
package com.albevel.expandsales.listener;

public interface OnResponseReceiveListener {
    void onSuccess(String response);
    void onFailure(String message);
}
