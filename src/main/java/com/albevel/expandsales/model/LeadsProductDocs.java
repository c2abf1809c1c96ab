/*
 * Holds one product line of a lead, with its product identity, quantity, rate, discount
 * percentage, line value and optional sub-items, mapped to JSON keys through Gson annotations. The
 * numbers are doubles. The line value is stored as given, and nothing here computes it from
 * quantity, rate or discount.
 */
package com.albevel.expandsales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadsProductDocs {

	@Expose(deserialize = false)
	@SerializedName("docid")
	private String docID;

	@Expose(deserialize = false)
	@SerializedName("ProdName")
	private String product;

	@Expose(deserialize = false)
	@SerializedName("Prodid")
	private String ProdID;

	@Expose(deserialize = false)
	@SerializedName("ProdDesc")
	private String ProdDesc;

	@Expose
	@SerializedName("UOMID")
	private String uomId;

	/**
	 * The JSON key ProdContactQty maps to qty and ProdDiscPercentage maps to discount, so the wire
	 * names differ from the accessor names.
	 */
	@Expose(deserialize = false)
	@SerializedName("ProdContactQty")
	private double qty;

	@Expose(deserialize = false)
	@SerializedName("ProdDocValue")
	private double ProdDocValue;

	@Expose(deserialize = false)
	@SerializedName("ProdContactRate")
	private double rate;

	@Expose(deserialize = false)
	@SerializedName("ProdDiscPercentage")
	private double discount;

	@Expose(deserialize = false)
	@SerializedName("ProdHasItems")
	private String prodHasItems;

	@Expose(deserialize = false)
	@SerializedName("ProdItem")
	private List<ProdItem> prodItem;

	/**
	 * Sets the same zeros and nulls Java would assign anyway, and docID, ProdID and the text
	 * fields stay null too.
	 */
	public LeadsProductDocs() {
		this.qty = 0;
		this.ProdDocValue = 0.00;
		this.rate = 0;
		this.discount = 0.00;
		this.prodItem = null;
		this.uomId = null;
	}

	/**
	 * Takes qty as an int, which is widened to double on assignment, so 3 becomes 3.0. docID is
	 * not a parameter and stays null.
	 */
	public LeadsProductDocs(String ProdID, String product, int qty, double rate, double discount, double ProdDocValue,
			String ProdDesc, String prodHasItems, String uomId) {
		this.prodItem = null;
		this.ProdID = ProdID;
		this.product = product;
		this.qty = qty;
		this.prodHasItems = prodHasItems;
		this.ProdDesc = ProdDesc;
		this.ProdDocValue = ProdDocValue;
		this.rate = rate;
		this.discount = discount;
		this.uomId = uomId;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public double getQty() {
		return qty;
	}

	public void setQty(double qty) {
		this.qty = qty;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public String getProdID() {
		return ProdID;
	}

	public void setProdID(String ProdID) {
		this.ProdID = ProdID;
	}

	public double getProdDocValue() {
		return ProdDocValue;
	}

	public void setProdDocValue(double ProdDocValue) {
		this.ProdDocValue = ProdDocValue;
	}

	public String getDocID() {
		return docID;
	}

	public void setDocID(String docID) {
		this.docID = docID;
	}

	public List<ProdItem> getProdItem() {
		return prodItem;
	}

	public void setProdItem(List<ProdItem> prodItem) {
		this.prodItem = prodItem;
	}

	public String getProdHasItems() {
		return prodHasItems;
	}

	public void setProdHasItems(String prodHasItems) {
		this.prodHasItems = prodHasItems;
	}

	public String getProdDesc() {
		return ProdDesc;
	}

	public void setProdDesc(String prodDesc) {
		this.ProdDesc = prodDesc;
	}

	public String getUomId() {
		return uomId;
	}

	public void setUomId(String uomId) {
		this.uomId = uomId;
	}

}
