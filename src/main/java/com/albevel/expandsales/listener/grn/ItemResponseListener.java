/*
 * Outcome callbacks for loading Items: onSuccess receives the list, and the other four outcomes
 * receive a message string.
 */
package com.albevel.expandsales.listener.grn;

import com.albevel.expandsales.model.item.Items;

import java.util.List;

public interface ItemResponseListener {

    void onSuccess(List<Items> items);

    void onNoRecord(String message);

    void onFailure(String message);

    void onUnAuthorized(String message);

    void onUnknownError(String message);

}
