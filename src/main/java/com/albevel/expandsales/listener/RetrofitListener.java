package com.albevel.expandsales.listener;

/**
 * Failure receives the Exception itself; success receives the response code and message.
 */
public interface RetrofitListener {

    void onSuccess(String responseCode, String responseMessage);
    void onFailure(Exception ex);
}
