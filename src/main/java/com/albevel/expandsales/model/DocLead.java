/*
 * Carries one lead document between the app and a JSON service through Gson, with plain accessors
 * and no logic beyond toString. The field annotations set the wire shape. @SerializedName fixes
 * each JSON key. When Gson is built to honour only @Expose fields, deserialize = false fields are
 * written out but never filled from a response, and fields without @Expose are skipped both ways.
 * The three child lists, LeadsProductDocs, DocumentFiles and ProductDocs, stay null until a setter
 * assigns them.
 */
package com.albevel.expandsales.model;

import com.albevel.expandsales.model.lead.DocumentFiles;
import com.albevel.expandsales.model.retailorder.ProductDocs;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DocLead {

	@SerializedName("DocCreatedByUserName")
	private String docCreatedByUserName;

	@SerializedName("OwnerUserName")
	private String ownerUserName;

	/**
	 * In expose-only mode this value is sent in requests but left untouched when a response is
	 * parsed, so any value here must come from setOwnerUserID.
	 */
	@Expose(deserialize = false)
	@SerializedName("OwnerUserID")
	private String ownerUserID;

	@Expose(deserialize = false)
	@SerializedName("DocUserField7")
	private String docUserField7;

	@SerializedName("DocContactName")
	private String docContactName;

	@Expose(deserialize = false)
	@SerializedName("DocUserField8")
	private String docUserField8;

	private String docTypeIndex;

	/**
	 * Starts null rather than empty, and neither constructor assigns it, so callers must check for
	 * null before iterating.
	 */
	@Expose(deserialize = false)
	@SerializedName("LeadsProductDocs")
	private List<LeadsProductDocs> leadsProductDocs = null;

	@Expose(deserialize = false)
	@SerializedName("DocumentFiles")
	private List<DocumentFiles> documentFilesList = null;

	/**
	 * The JSON key is lower-case docid, unlike the field name, so payloads must use that exact
	 * spelling. The keys docpriority and contactname below follow the same pattern.
	 */
	@Expose(deserialize = false)
	@SerializedName("docid")
	private String DocID;

	@Expose(deserialize = false)
	@SerializedName("DocNum")
	private String DocNum;

	@Expose(deserialize = false)
	@SerializedName("DocOpenDate")
	private String DocOpenDate;

	@Expose(deserialize = false)
	@SerializedName("DocDueDate")
	private String DocDueDate;

	/**
	 * Amounts, dates and identifiers are kept as raw strings, so no parsing, rounding or date
	 * checking happens in this class.
	 */
	@Expose(deserialize = false)
	@SerializedName("DocAmount")
	private String DocAmount;

	@Expose(deserialize = false)
	@SerializedName("DocDesc")
	private String DocDesc;

	@Expose(deserialize = false)
	@SerializedName("docpriority")
	private String DocPriority;

	@Expose(deserialize = false)
	@SerializedName("DealName")
	private String DealName;

	@Expose(deserialize = false)
	@SerializedName("DocNotes")
	private String DocNotes;

	@Expose(deserialize = false)
	@SerializedName("FollowUpRemarks")
	private String FollowUpRemarks;

	@Expose(deserialize = false)
	@SerializedName("DocStatusID")
	private String DocStatusID;

	@Expose(deserialize = false)
	@SerializedName("DocSourceID")
	private String DocSourceID;

	@Expose(deserialize = false)
	@SerializedName("StageID")
	private String StageID;

	@Expose(deserialize = false)
	@SerializedName("contactname")
	private String ContactName;

	@Expose(deserialize = false)
	@SerializedName("ContactID")
	private String ContactID;

	/**
	 * UserName and ChannelID carry no annotations. Like docTypeIndex, they travel under their own
	 * field names, or not at all in expose-only mode.
	 */
	private String UserName;

	private String ChannelID;

	/**
	 * The explicit deserialize = true makes the term fields and the ProductDocs list round-trip in
	 * both directions, unlike the deserialize = false fields above.
	 */
	@Expose(deserialize = true)
	@SerializedName("DocDeliveryTerms")
	private String DocDeliveryTerms;

	@Expose(deserialize = true)
	@SerializedName("DocPaymentTerms")
	private String DocPaymentTerms;

	@Expose(deserialize = true)
	@SerializedName("DeliveryTermID")
	private String DeliveryTermID;

	@Expose(deserialize = true)
	@SerializedName("PaymentTermID")
	private String PaymentTermID;

	/**
	 * Declared as ArrayList rather than List, so its setter accepts only ArrayList instances. It
	 * is null until set.
	 */
	@Expose(deserialize = true)
	@SerializedName("ProductDocs")
	private ArrayList<ProductDocs> productDocsList;

	/**
	 * Leaves every field null. Gson calls this constructor when parsing, so any field a response
	 * omits, or that is excluded, keeps that null.
	 */
	public DocLead() {
		super();
	}

	/**
	 * Fills the seventeen header fields in argument order. The owner, creator, DocUserField, term
	 * and docTypeIndex values and all three lists stay null. Every parameter is a String, so two
	 * swapped arguments still compile and land in the wrong fields.
	 */
	public DocLead(String DocID, String DocNum, String DocOpenDate,
			String DocDueDate, String DocAmount, String DocDesc,
			String DocPriority, String DealName, String DocNotes,
			String FollowUpRemarks, String DocStatusID, String DocSourceID,
			String StageID, String ContactName, String ContactID,
			String UserName, String ChannelID) {
		super();
		this.DocID = DocID;
		this.DocNum = DocNum;
		this.DocOpenDate = DocOpenDate;
		this.DocDueDate = DocDueDate;
		this.DocAmount = DocAmount;
		this.DocDesc = DocDesc;
		this.DocPriority = DocPriority;
		this.DealName = DealName;
		this.DocNotes = DocNotes;
		this.FollowUpRemarks = FollowUpRemarks;
		this.DocStatusID = DocStatusID;
		this.DocSourceID = DocSourceID;
		this.StageID = StageID;
		this.ContactName = ContactName;
		this.ContactID = ContactID;
		this.UserName = UserName;
		this.ChannelID = ChannelID;
	}

	public String getDocID() {
		return DocID;
	}

	public void setDocID(String DocID) {
		this.DocID = DocID;
	}

	public String getDocNum() {
		return DocNum;
	}

	public void setDocNum(String DocNum) {
		this.DocNum = DocNum;
	}

	public String getDocOpenDate() {
		return DocOpenDate;
	}

	public void setDocOpenDate(String DocOpenDate) {
		this.DocOpenDate = DocOpenDate;
	}

	public String getDocDueDate() {
		return DocDueDate;
	}

	public void setDocDueDate(String DocDueDate) {
		this.DocDueDate = DocDueDate;
	}

	public String getDocAmount() {
		return DocAmount;
	}

	public void setDocAmount(String DocAmount) {
		this.DocAmount = DocAmount;
	}

	public String getDocDesc() {
		return DocDesc;
	}

	public void setDocDesc(String DocDesc) {
		this.DocDesc = DocDesc;
	}

	public String getDocPriority() {
		return DocPriority;
	}

	public void setDocPriority(String DocPriority) {
		this.DocPriority = DocPriority;
	}

	public String getDealName() {
		return DealName;
	}

	public void setDealName(String DealName) {
		this.DealName = DealName;
	}

	public String getDocNotes() {
		return DocNotes;
	}

	public void setDocNotes(String DocNotes) {
		this.DocNotes = DocNotes;
	}

	public String getFollowUpRemarks() {
		return FollowUpRemarks;
	}

	public void setFollowUpRemarks(String FollowUpRemarks) {
		this.FollowUpRemarks = FollowUpRemarks;
	}

	public String getDocStatusID() {
		return DocStatusID;
	}

	public void setDocStatusID(String DocStatusID) {
		this.DocStatusID = DocStatusID;
	}

	public String getDocSourceID() {
		return DocSourceID;
	}

	public void setDocSourceID(String DocSourceID) {
		this.DocSourceID = DocSourceID;
	}

	public String getStageID() {
		return StageID;
	}

	public void setStageID(String StageID) {
		this.StageID = StageID;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String ContactName) {
		this.ContactName = ContactName;
	}

	public String getContactID() {
		return ContactID;
	}

	public void setContactID(String ContactID) {
		this.ContactID = ContactID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getChannelID() {
		return ChannelID;
	}

	public void setChannelID(String ChannelID) {
		this.ChannelID = ChannelID;
	}

	public String getDocTypeIndex() {
		return this.docTypeIndex;
	}

	public void setDocTypeIndex(String docTypeIndex) {
		this.docTypeIndex = docTypeIndex;
	}

	public List<DocumentFiles> getDocumentFilesList() {
		return documentFilesList;
	}

	public void setDocumentFilesList(List<DocumentFiles> documentFilesList) {
		this.documentFilesList = documentFilesList;
	}

	public List<LeadsProductDocs> getLeadsProductDocs() {
		return leadsProductDocs;
	}

	public void setLeadsProductDocs(List<LeadsProductDocs> leadsProductDocs) {
		this.leadsProductDocs = leadsProductDocs;
	}

	/**
	 * Reads and writes the same field as getDocumentFilesList and setDocumentFilesList. The setter
	 * stores the caller's list itself, so later changes to that list show through both getters.
	 */
	public List<DocumentFiles> getDocumentFiles() {
		return documentFilesList;
	}

	public void setDocumentFiles(List<DocumentFiles> documentFilesList) {
		this.documentFilesList = documentFilesList;
	}

	public String getDocUserField8() {
		return docUserField8;
	}

	public void setDocUserField8(String docUserField8) {
		this.docUserField8 = docUserField8;
	}

	public String getDocContactName() {
		return docContactName;
	}

	public void setDocContactName(String docContactName) {
		this.docContactName = docContactName;
	}

	public String getDocUserField7() {
		return docUserField7;
	}

	public void setDocUserField7(String docUserField7) {
		this.docUserField7 = docUserField7;
	}

	public String getOwnerUserID() {
		return ownerUserID;
	}

	public void setOwnerUserID(String ownerUserID) {
		this.ownerUserID = ownerUserID;
	}

	public String getOwnerUserName() {
		return ownerUserName;
	}

	public void setOwnerUserName(String ownerUserName) {
		this.ownerUserName = ownerUserName;
	}

	public String getDocCreatedByUserName() {
		return docCreatedByUserName;
	}

	public void setDocCreatedByUserName(String docCreatedByUserName) {
		this.docCreatedByUserName = docCreatedByUserName;
	}

	/**
	 * Returns DealName unchanged, so it gives null rather than a label when no deal name has been
	 * set.
	 */
	@Override
	public String toString() {
		return this.DealName;
	}

	public void setDocDeliveryTerms(String DocDeliveryTerms) {
		this.DocDeliveryTerms = DocDeliveryTerms;
	}

	public String getDocDeliveryTerms() {
		return DocDeliveryTerms;
	}

	public void setDocPaymentTerms(String DocPaymentTerms) {
		this.DocPaymentTerms = DocPaymentTerms;
	}

	public String getDocPaymentTerms() {
		return DocPaymentTerms;
	}

	public void setDeliveryTermID(String DeliveryTermID) {
		this.DeliveryTermID = DeliveryTermID;
	}

	public String getDeliveryTermID() {
		return DeliveryTermID;
	}

	public void setPaymentTermID(String PaymentTermID) {
		this.PaymentTermID = PaymentTermID;
	}

	public String getPaymentTermID() {
		return PaymentTermID;
	}

	/**
	 * Stores the caller's ArrayList itself, not a copy, so edits the caller makes afterwards
	 * appear in this object.
	 */
	public void setProductDocsList(ArrayList<ProductDocs> productDocsList) {
		this.productDocsList = productDocsList;
	}

	public ArrayList<ProductDocs> getProductDocsList() {
		return productDocsList;
	}

}
