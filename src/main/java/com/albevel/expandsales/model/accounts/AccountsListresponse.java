/*
 * Response body for an account voucher list. It holds the "AccountDetails" array as AccountList
 * rows, plus RESPONSE and RowCountTable arrays, and each list is null until Gson finds its key.
 */
package com.albevel.expandsales.model.accounts;

import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.response.RowCountTable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountsListresponse implements Serializable {

	/**
	 * The JSON key is "AccountDetails" although the Java name is accountList; a null result means
	 * the key was absent, so check before iterating.
	 */
	@SerializedName("AccountDetails")
	private ArrayList<AccountList> accountList = null;

	@SerializedName("RESPONSE")
	private ArrayList<RESPONSE> responseArrayList = null;

	@SerializedName("RowCountTable")
	private ArrayList<RowCountTable> rowCountTables = null;




	public ArrayList<AccountList> getAccountList() {
		return accountList;
	}

	public void setAccountList(ArrayList<AccountList> accountList) {
		this.accountList = accountList;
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
}
