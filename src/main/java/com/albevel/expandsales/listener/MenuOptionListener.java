/*
 * Receives menu option response text, or a failure or unauthorized message.
 */
package com.albevel.expandsales.listener;

public interface MenuOptionListener {
    public void onSuccess(String response);
    public void onFailure(String message);
    public void onUnAuthorized(String message);
}
