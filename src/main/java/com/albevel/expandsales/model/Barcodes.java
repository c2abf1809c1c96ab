/*
 * Serializable holder for one barcode entry: a key, a number and a QR code type, all kept as
 * strings with plain accessors and no validation.
 */
package com.albevel.expandsales.model;

import java.io.Serializable;

public class Barcodes implements Serializable
{
	private String Key;
	private String Number;
	private String QRCodeType;

	public Barcodes() { }

	/**
	 * Arguments go in field order: key, number, then QR code type.
	 */
	public Barcodes(String key, String number, String QRCodeType)
	{
		Key = key;
		Number = number;
		this.QRCodeType = QRCodeType;
	}

	public String getKey()
	{
		return Key;
	}

	public void setKey(String key)
	{
		Key = key;
	}

	public String getNumber()
	{
		return Number;
	}

	public void setNumber(String number)
	{
		Number = number;
	}

	public String getQRCodeType()
	{
		return QRCodeType;
	}

	public void setQRCodeType(String QRCodeType)
	{
		this.QRCodeType = QRCodeType;
	}
}
