/*
 * Outcome callbacks for loading Accounts records: onSuccess receives the list, and the other four
 * outcomes receive only a message string.
 */
package com.albevel.expandsales.listener.accounts;

import com.albevel.expandsales.model.accounts.Accounts;

import java.util.List;

public interface LedgerAccountApiResponse {

    void onSuccess(List<Accounts> data);

    void onNoRecord(String message);

    void onFailure(String failiureMeassage);

    void onUnAuthorized(String msg);

    void onUnknownError(String msg);

}
