/*
 * Outcome callbacks for an account-summary load. onSuccess hands over three lists together
 * (summary rows, transactions and balances), and the no-record case still carries a Balances list
 * alongside its message.
 */
package com.albevel.expandsales.listener.accounts;

import com.albevel.expandsales.model.accounts.AccountSummarylist;
import com.albevel.expandsales.model.accounts.AccountTransactions;
import com.albevel.expandsales.model.accounts.Balances;

import java.util.List;

public interface AccountSummaryApiResponse {

    void onSuccess(List<AccountSummarylist> data, List<AccountTransactions> transactions, List<Balances> balance);

    void onNoRecord(String message, List<Balances> balance);

    void onFailure(String failiureMeassage);

    void onUnAuthorized(String msg);

    void onUnknownError(String msg);

}
