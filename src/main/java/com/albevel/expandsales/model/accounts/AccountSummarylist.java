/*
 * Holds one row of the "AccountSummary" array: account name, account id, group name and closing
 * balance as Strings. It implements Serializable for Java object serialization.
 */
package com.albevel.expandsales.model.accounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountSummarylist implements Serializable {

	@SerializedName("AccountName")
	private String AccountName;
	@SerializedName("ClosingBalance")
	private String ClosingBalance;

	@SerializedName("AccountID")
	private String AccountID;

	@SerializedName("AccGroupName")
	private String AccGroupName;

	{
		// The initializer sets every field to "", so JSON keys that are absent read as empty
		// strings rather than null. The closing balance stays unparsed text.
		AccountName = "";
		ClosingBalance = "";
		AccountID = "";
		AccGroupName = "";

	}

	public void setAccountName(String accountName) {
		AccountName = accountName;
	}

	public String getAccountName() {
		return AccountName;
	}

	public void setClosingBalance(String closingBalance) {
		ClosingBalance = closingBalance;
	}

	public String getClosingBalance() {
		return ClosingBalance;
	}

	public void setAccountID(String accountID) {
		AccountID = accountID;
	}

	public String getAccountID() {
		return AccountID;
	}

	public void setAccGroupName(String accGroupName) {
		AccGroupName = accGroupName;
	}

	public String getAccGroupName() {
		return AccGroupName;
	}
}
