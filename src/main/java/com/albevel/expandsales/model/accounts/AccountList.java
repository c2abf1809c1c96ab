/*
 * Holds one voucher entry from the "AccountDetails" array: voucher number, id, date, amount and
 * remarks. For each of the debit and credit sides it also holds an account name, account id,
 * cheque details and phone number. It implements Serializable, so it can go through Java object
 * serialization as well as Gson.
 */
package com.albevel.expandsales.model.accounts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountList implements Serializable {

	@SerializedName("VoucherNumber")
	private String VoucherNumber;

	/**
	 * channelID is the only lower camel case field and has no getter or setter here, so only Gson
	 * reflection reads or writes it.
	 */
	@SerializedName("ChannelID")
	private String channelID;

	@SerializedName("VoucherID")
	private String VoucherID;

	@SerializedName("VoucherDate")
	private String VoucherDate;

	/**
	 * The amount stays as text exactly as sent; nothing in this class parses it.
	 */
	@SerializedName("Amount")
	private String Amount;

	@SerializedName("DrAccountName")
	private String DrAccountName;

	@SerializedName("DrAccountID")
	private String DrAccountID;

	@SerializedName("CrAccountName")
	private String CrAccountName;

	@SerializedName("CrAccountID")
	private String CrAccountID;

	@SerializedName("Remarks")
	private String Remarks;

	@SerializedName("CrChequeDetails")
	private String CrChequeDetails;

	@SerializedName("DrChequeDetails")
	private String DrChequeDetails;

	@SerializedName("CrPhoneTelNo")
	private String CrPhoneTelNo;

	@SerializedName("DrPhoneTelNo")
	private String DrPhoneTelNo;

	{
		// The instance initializer runs before any constructor body, and Gson uses the implicit
		// no-arg constructor. So every field starts as "" and a key absent from the JSON reads as
		// an empty string. A JSON null still sets the field to null.
		VoucherNumber="";
		channelID="";
		VoucherID="";
		VoucherDate="";
		Amount="";
		DrAccountName="";
		DrAccountID="";
		CrAccountName="";
		CrAccountID="";
		Remarks="";
		CrChequeDetails="";
		DrChequeDetails="";
		CrPhoneTelNo="";
		DrPhoneTelNo="";
	}

	public void setVoucherNumber(String voucherNumber) {
		VoucherNumber = voucherNumber;
	}

	public String getVoucherNumber() {
		return VoucherNumber;
	}

	public void setVoucherID(String voucherID) {
		VoucherID = voucherID;
	}

	public String getVoucherID() {
		return VoucherID;
	}

	public void setVoucherDate(String voucherDate) {
		VoucherDate = voucherDate;
	}

	public String getVoucherDate() {
		return VoucherDate;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getAmount() {
		return Amount;
	}

	public void setDrAccountName(String drAccountName) {
		DrAccountName = drAccountName;
	}

	public String getDrAccountName() {
		return DrAccountName;
	}

	public void setDrAccountID(String drAccountID) {
		DrAccountID = drAccountID;
	}

	public String getDrAccountID() {
		return DrAccountID;
	}

	public void setCrAccountName(String crAccountName) {
		CrAccountName = crAccountName;
	}

	public String getCrAccountName() {
		return CrAccountName;
	}

	public void setCrAccountID(String crAccountID) {
		CrAccountID = crAccountID;
	}

	public String getCrAccountID() {
		return CrAccountID;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setCrChequeDetails(String crChequeDetails) {
		CrChequeDetails = crChequeDetails;
	}

	public String getCrChequeDetails() {
		return CrChequeDetails;
	}

	public void setDrChequeDetails(String drChequeDetails) {
		DrChequeDetails = drChequeDetails;
	}

	public String getDrChequeDetails() {
		return DrChequeDetails;
	}

	public String getCrPhoneTelNo() {
		return CrPhoneTelNo;
	}

	public void setCrPhoneTelNo(String crPhoneTelNo) {
		CrPhoneTelNo = crPhoneTelNo;
	}

	public String getDrPhoneTelNo() {
		return DrPhoneTelNo;
	}

	public void setDrPhoneTelNo(String drPhoneTelNo) {
		DrPhoneTelNo = drPhoneTelNo;
	}
}
