/*
 * Carries one interaction as a Gson-mapped set of Strings: contact and contact person, notes and
 * description, document ID with open and due dates, call log details, category ID and visit log
 * ID. Unlike Interactions it is not Serializable. Some of its JSON keys also differ from those in
 * Interactions: InterNotes rather than InterNote, and VisitLogID rather than VisitLogId.
 */
package com.albevel.expandsales.model.lead.interaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InteractionSet {

	/**
	 * When Gson writes this object with its default settings, any field left null is omitted from
	 * the output rather than written as null.
	 */
	@SerializedName("ContactPersonName")
	@Expose
	private String contactPersonName;

	@SerializedName("ContactPersonPhone")
	@Expose
	private String contactPersonPhone;

	@SerializedName("InterNotes")
	@Expose
	private String interNotes;

	@SerializedName("DocID")
	@Expose
	private String docId;

	@SerializedName("InterDesc")
	@Expose
	private String interDesc;

	@SerializedName("ContactID")
	@Expose
	private String contactId;

	@SerializedName("ContactName")
	@Expose
	private String contactName;
	/**
	 * The capitalised field name has no effect on the JSON key, which comes from the annotation;
	 * the accessors are getInterCallLogID and setInterCallLogID.
	 */
	@SerializedName("InterCallLogID")
	@Expose
	private String InterCallLogID;

	@SerializedName("DocOpenDate")
	@Expose
	private String docOpenDate;

	@SerializedName("DocDueDate")
	@Expose
	private String docDueDate;

	/**
	 * The Java name adds Log, but the key stays InterCallDateTime, the same key Interactions uses.
	 * Renaming the field leaves the payload unchanged, while editing the annotation changes it.
	 */
	@SerializedName("InterCallDateTime")
	@Expose
	private String interCallLogDateTime;

	@SerializedName("InterCallDuration")
	@Expose
	private String interCallLogDuration;

	@SerializedName("InterCategoryID")
	@Expose
	private String InterCategoryID;

	/**
	 * Gson matches keys case-sensitively, so VisitLogID here and VisitLogId in Interactions are
	 * distinct keys.
	 */
	@SerializedName("VisitLogID")
	@Expose
	private String visitLogID;

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getDocOpenDate() {
		return docOpenDate;
	}

	public void setDocOpenDate(String docOpenDate) {
		this.docOpenDate = docOpenDate;
	}

	public String getDocDueDate() {
		return docDueDate;
	}

	public void setDocDueDate(String docDueDate) {
		this.docDueDate = docDueDate;
	}

	public String getInterDesc() {
		return interDesc;
	}

	public void setInterDesc(String interDesc) {
		this.interDesc = interDesc;
	}

	public String getInterNotes() {
		return interNotes;
	}

	public void setInterNotes(String interNotes) {
		this.interNotes = interNotes;
	}

	public String getContactPersonName() {
		return contactPersonName;
	}

	public void setContactPersonName(String contactPersonName) {
		this.contactPersonName = contactPersonName;
	}

	public String getContactPersonPhone() {
		return contactPersonPhone;
	}

	public void setContactPersonPhone(String contactPersonPhone) {
		this.contactPersonPhone = contactPersonPhone;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getInterCallLogID() {
		return InterCallLogID;
	}

	public void setInterCallLogID(String interCallLogID) {
		InterCallLogID = interCallLogID;
	}

	public String getInterCallLogDateTime() {
		return interCallLogDateTime;
	}

	public void setInterCallLogDateTime(String interCallLogDateTime) {
		this.interCallLogDateTime = interCallLogDateTime;
	}

	public String getInterCallLogDuration() {
		return interCallLogDuration;
	}

	public void setInterCallLogDuration(String interCallLogDuration) {
		this.interCallLogDuration = interCallLogDuration;
	}

	public void setInterCategoryID(String interCategoryID) {
		InterCategoryID = interCategoryID;
	}

	public String getInterCategoryID() {
		return InterCategoryID;
	}

	public void setVisitLogID(String visitLogID) {
		this.visitLogID = visitLogID;
	}

	public String getVisitLogID() {
		return visitLogID;
	}

}
