/*
 * Carries one status entry from a reply, with "ResponseMessage" and "ResponseCode" read by Gson as
 * strings. The fields have no initial value, so an absent key leaves null.
 */
package com.albevel.expandsales.model.response;

import com.google.gson.annotations.SerializedName;

public class RESPONSE {

    @SerializedName("ResponseMessage")
    private String ResponseMessage;

    @SerializedName("ResponseCode")
    private String ResponseCode;

    /**
     * Gson can build the object through this no-arg constructor and then fill fields by
     * reflection.
     */
    public RESPONSE(){}

    public RESPONSE(String responseMessage, String responseCode) {
        ResponseMessage = responseMessage;
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }
}
