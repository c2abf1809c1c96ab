/*
 * Success, failure, unknown error and unauthorized callbacks, each passing a message.
 */
package com.albevel.expandsales.listener;

public interface SetResponseListener {
    void onSuccess(String message);
    void onFailure(String message);
    void onUnknownError(String message);
    void onUnAuthorized(String message);
}
