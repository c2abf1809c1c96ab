/*
 * Reads a reply whose NotificationTokens array becomes a list, on top of the fields CommonResponse
 * maps; the list stays null when that key is absent. Serializing the object also writes each list
 * element.
 */
package com.albevel.expandsales.model.notificationtokens;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationTokensResponse extends CommonResponse implements Serializable {

    @SerializedName("NotificationTokens")
    private ArrayList<NotificationTokens> tokensArrayList = null;


    public ArrayList<NotificationTokens> getTokensArrayList() {
        return tokensArrayList;
    }

    public void setTokensArrayList(ArrayList<NotificationTokens> tokensArrayList) {
        this.tokensArrayList = tokensArrayList;
    }
}
