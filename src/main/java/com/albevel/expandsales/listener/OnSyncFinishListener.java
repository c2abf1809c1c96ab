/*
 * Sync result callback for success, failure, no record found or unauthorized, each with a message.
 */
package com.albevel.expandsales.listener;

public interface OnSyncFinishListener {
    void onSuccess(String message);
    void onFailure(String message);
    void onRecordNotFound(String message);
    void onUnAuthorized(String message);
}
