/*
 * Outcome callbacks for loading NominalAccount details: onSuccess passes a list of NominalAccount,
 * and the remaining four callbacks pass just a message string.
 */
package com.albevel.expandsales.listener.accounts;

import com.albevel.expandsales.model.accounts.NominalAccount;

import java.util.List;

public interface NominalAccountDetailsApiResopnse {

    void onSuccess(List<NominalAccount> data);

    void onNoRecord(String message);

    void onFailure(String failiureMeassage);

    void onUnAuthorized(String msg);

    void onUnknownError(String msg);

}
