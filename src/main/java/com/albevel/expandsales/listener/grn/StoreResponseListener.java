/*
 * Outcome callbacks for loading Store records: onSuccess receives the list, and the four other
 * outcomes receive a message.
 */
package com.albevel.expandsales.listener.grn;

import com.albevel.expandsales.model.store.Store;

import java.util.List;

public interface StoreResponseListener {
    void onSuccess(List<Store> list);

    void onNoRecord(String message);

    void onFailure(String message);

    void onUnAuthorized(String message);

    void onUnknownError(String message);
}
