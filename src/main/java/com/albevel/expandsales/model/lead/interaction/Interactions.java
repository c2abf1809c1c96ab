/*
 * Holds one interaction as a Serializable set of Strings mapped by Gson: open, start, end and
 * close dates, number, description, note, priority, status, channel, contact and contact person,
 * linked document and opportunity document, call log details, category ID and visit log ID.
 * InteractionResponse holds a list of these. The fixed serialVersionUID keeps Java-serialised
 * copies readable after the class changes, as long as the changes stay compatible.
 */
package com.albevel.expandsales.model.lead.interaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Interactions implements Serializable {

	/**
	 * The value is fixed explicitly so it does not shift when members are added or removed.
	 * Changing it makes instances serialised earlier fail to deserialise with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2780724400218991846L;

	/**
	 * Four dates are kept (close, start, end and open), each as unparsed text under its own key;
	 * nothing here orders them or checks them against each other.
	 */
	@SerializedName("InterCloseDate")
	@Expose
	private String interCloseDate;

	@SerializedName("InterStartDate")
	@Expose
	private String interStartDate;

	@SerializedName("InterEndDate")
	@Expose
	private String interEndDate;

	@SerializedName("ContactName")
	@Expose
	private String contactName;

	/**
	 * The key here is InterNote, singular, whereas InteractionSet uses InterNotes; Gson matches
	 * keys exactly, so the two are not interchangeable.
	 */
	@SerializedName("InterNote")
	@Expose
	private String interNote;

	@SerializedName("InterPriority")
	@Expose
	private String interPriority;

	@SerializedName("InterOpenDate")
	@Expose
	private String interOpenDate;

	@SerializedName("InterDesc")
	@Expose
	private String interDesc;

	@SerializedName("InterNum")
	@Expose
	private String interNum;

	/**
	 * This is stored separately from docId, so a reply can carry both a document ID and an
	 * opportunity document ID, and nothing here requires either one.
	 */
	@SerializedName("OpportunityDocID")
	@Expose
	private String opportunityDocId;

	@SerializedName("InterID")
	@Expose
	private String interId;

	/**
	 * Only the status ID arrives under a key; the matching name is held in a separate field.
	 */
	@SerializedName("InterStatusID")
	@Expose
	private String interStatusId;

	private String interStatusName;

	@SerializedName("ChannelID")
	@Expose
	private String channelId;

	@SerializedName("ContactID")
	@Expose
	private String contactId;

	@SerializedName("ContactPersonName")
	@Expose
	private String contactPersonName;

	@SerializedName("ContactPersonPhone")
	@Expose
	private String contactPersonPhone;

	@SerializedName("DocID")
	@Expose
	private String docId;

	@SerializedName("DocNum")
	@Expose
	private String docNum;

	@SerializedName("DocTypeName")
	@Expose
	private String docTypeName;

	/**
	 * The three call fields use the same keys as InteractionSet (InterCallLogID, InterCallDateTime
	 * and InterCallDuration), though InteractionSet gives its Java fields different names.
	 */
	@SerializedName("InterCallLogID")
	@Expose
	private String interCallLogID;

	@SerializedName("InterCallDateTime")
	@Expose
	private String interCallDateTime;

	@SerializedName("InterCallDuration")
	@Expose
	private String interCallDuration;

	@SerializedName("InterCategoryID")
	@Expose
	private String interCategoryID;

	/**
	 * The key VisitLogId differs in case from the VisitLogID key in InteractionSet.
	 */
	@SerializedName("VisitLogId")
	@Expose
	private String visitLogId;

	public String getInterNum() {
		return interNum;
	}

	public void setInterNum(String interNum) {
		this.interNum = interNum;
	}

	public String getInterOpenDate() {
		return interOpenDate;
	}

	public void setInterOpenDate(String interOpenDate) {
		this.interOpenDate = interOpenDate;
	}

	public String getInterNote() {
		return interNote;
	}

	public void setInterNote(String interNote) {
		this.interNote = interNote;
	}

	public String getInterPriority() {
		return interPriority;
	}

	public void setInterPriority(String interPriority) {
		this.interPriority = interPriority;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getInterStartDate() {
		return interStartDate;
	}

	public void setInterStartDate(String interStartDate) {
		this.interStartDate = interStartDate;
	}

	public String getInterEndDate() {
		return interEndDate;
	}

	public void setInterEndDate(String interEndDate) {
		this.interEndDate = interEndDate;
	}

	public String getInterCloseDate() {
		return interCloseDate;
	}

	public void setInterCloseDate(String interCloseDate) {
		this.interCloseDate = interCloseDate;
	}

	public String getInterDesc() {
		return interDesc;
	}

	public void setInterDesc(String interDesc) {
		this.interDesc = interDesc;
	}

	public String getInterId() {
		return interId;
	}

	public void setInterId(String interId) {
		this.interId = interId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getInterStatusId() {
		return interStatusId;
	}

	public void setInterStatusId(String interStatusId) {
		this.interStatusId = interStatusId;
	}

	public String getInterStatusName() {
		return interStatusName;
	}

	public void setInterStatusName(String interStatusName) {
		this.interStatusName = interStatusName;
	}

	public String getContactPersonName() {
		return contactPersonName;
	}

	public void setContactPersonName(String contactPersonName) {
		this.contactPersonName = contactPersonName;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getDocNum() {
		return docNum;
	}

	public void setDocNum(String docNum) {
		this.docNum = docNum;
	}

	public String getDocTypeName() {
		return docTypeName;
	}

	public void setDocTypeName(String docTypeName) {
		this.docTypeName = docTypeName;
	}

	public void setOpportunityDocId(String opportunityDocId) {
		this.opportunityDocId = opportunityDocId;
	}

	public String getOpportunityDocId() {
		return opportunityDocId;
	}

	public String getContactPersonPhone() {
		return contactPersonPhone;
	}

	public void setContactPersonPhone(String contactPersonPhone) {
		this.contactPersonPhone = contactPersonPhone;
	}

	public String getInterCallLogID() {
		return interCallLogID;
	}

	public void setInterCallLogID(String interCallLogID) {
		this.interCallLogID = interCallLogID;
	}

	public String getInterCallDateTime() {
		return interCallDateTime;
	}

	public void setInterCallDateTime(String interCallDateTime) {
		this.interCallDateTime = interCallDateTime;
	}

	public String getInterCallDuration() {
		return interCallDuration;
	}

	public void setInterCallDuration(String interCallDuration) {
		this.interCallDuration = interCallDuration;
	}

	public String getInterCategoryID() {
		return interCategoryID;
	}

	public void setInterCategoryID(String interCategoryID) {
		this.interCategoryID = interCategoryID;
	}

	public void setVisitLogId(String visitLogId) {
		this.visitLogId = visitLogId;
	}

	public String getVisitLogId() {
		return visitLogId;
	}

	/**
	 * A static accessor for the serialisation ID; it returns the constant and touches no instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
