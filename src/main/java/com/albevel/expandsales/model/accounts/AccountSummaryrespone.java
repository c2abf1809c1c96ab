/*
 * Response body that bundles five JSON arrays from one reply: account summaries, account
 * transactions, balances, RESPONSE rows and RowCountTable rows. Each list stays null when its key
 * is missing, so callers must check for null before iterating. Gson fills the lists by reflection,
 * so the accessors only expose what was read.
 */
package com.albevel.expandsales.model.accounts;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountSummaryrespone implements Serializable {
	@SerializedName("AccountSummary")
	private ArrayList<AccountSummarylist> AccountSummarylists = null;

	@SerializedName("AccountTransactions")
	private ArrayList<AccountTransactions> accountTransactions = null;

	@SerializedName("Balances")
	private ArrayList<Balances> balances = null;

	@SerializedName("RESPONSE")
	private ArrayList<RESPONSE> responseArrayList = null;

	@SerializedName("RowCountTable")
	private ArrayList<RowCountTable> rowCountTables = null;


	/**
	 * getAccountSummaryList and getAccountSummarylists return the same field, and their setters
	 * both assign it. Either pair may be used, and a change made through one is seen through the
	 * other.
	 */
	public ArrayList<AccountSummarylist> getAccountSummaryList()  {
		return AccountSummarylists;
	}

	public void setAccountSummaryList(ArrayList<AccountSummarylist> accountSummarylists) {
		this.AccountSummarylists = accountSummarylists;
	}

	public ArrayList<RESPONSE> getResponseArrayList() {
		return responseArrayList;
	}

	public void setResponseArrayList(ArrayList<RESPONSE> responseArrayList) {
		this.responseArrayList = responseArrayList;
	}

	public ArrayList<RowCountTable> getRowCountTables() {
		return rowCountTables;
	}

	public void setRowCountTables(ArrayList<RowCountTable> rowCountTables) {
		this.rowCountTables = rowCountTables;
	}

	public ArrayList<AccountSummarylist> getAccountSummarylists() {
		return AccountSummarylists;
	}

	public void setAccountSummarylists(ArrayList<AccountSummarylist> accountSummarylists) {
		AccountSummarylists = accountSummarylists;
	}


	public ArrayList<AccountTransactions> getAccountTransactions() {
		return accountTransactions;
	}

	public void setAccountTransactions(ArrayList<AccountTransactions> accountTransactions) {
		this.accountTransactions = accountTransactions;
	}

	public ArrayList<Balances> getBalances() {
		return balances;
	}

	public void setBalances(ArrayList<Balances> balances) {
		this.balances = balances;
	}
}
