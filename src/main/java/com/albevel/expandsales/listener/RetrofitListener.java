package com.albevel.expandsales.listener;

/**
 * Failure receives the Exception itself; success receives a message and request id.
 */
public interface RetrofitListener {

    void onSuccess(String message, String reqID);
    void onFailure(Exception ex);
}
