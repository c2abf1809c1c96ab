/*
 * Outcome callbacks for loading AccountList records: onSuccess receives the list, and the four
 * other outcomes receive only a message string.
 */
package com.albevel.expandsales.listener.accounts;

import com.albevel.expandsales.model.accounts.AccountList;

import java.util.List;

public interface AccountListApiResponse {

    void onSuccess(List<AccountList> data);

    void onNoRecord(String message);

    void onFailure(String failiureMeassage);

    void onUnAuthorized(String msg);

    void onUnknownError(String msg);

}
