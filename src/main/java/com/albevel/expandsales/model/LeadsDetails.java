/*
 * Holds the flattened view of one lead, with its contact, stage, value, follow-up, owner, check-in
 * and sync or error values, plus an optional list of quotations. Every value is a plain string
 * except the quotation list and the isQuotationVisible boolean. Nothing here parses, checks or
 * derives one field from another. Two constructors fill different subsets, and the rest is set
 * through accessors; toString exposes only the deal name. Java serialization of an instance
 * succeeds only when the quotation list and its elements are serializable as well.
 */
package com.albevel.expandsales.model;

import com.albevel.expandsales.model.lead.LeadListQuotations;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping fields changes that value, and streams written before such a change will not read
 * back.
 */
public class LeadsDetails implements Serializable {

    /**
     * SourceName and StagesName are fields separate from Source and Stages, and nothing here keeps
     * each pair in step.
     */
    private String SourceName;
    private String StagesName;
    /**
     * Status flags such as hasError, docHasError, isSynced and isContactSynced are strings, not
     * booleans. Callers compare text, and a null means the flag was never set.
     */
    private String hasError;

    private String docHasError;
    private String prodItemsApplicable;
    private String itemAdjMode;

    private String errorMsg;
    private String isSynced;
    private List<LeadListQuotations> quotationsList;
    /**
     * Defaults to false and changes only through setQuotationVisible; neither constructor sets it.
     */
    private boolean isQuotationVisible = false;
    private String ContactName;
    private String Stages;
    /**
     * LeadValue is a string, so no numeric formatting or range check applies to it here.
     */
    private String LeadValue;
    private String FollowUpDate;
    private String DealName;
    private String Description;
    private String ContactNo;
    private String Priority;
    private String DocStatusName;

    private String DocID;
    private String DocNum;
    private String ContactId;
    private String Source;
    private String Summary;
    private String Notes;
    private String FollowUpRemarks;
    private String StatusID;
    private String CheckIn;
    private String docErrorMsg;
    private String docStatusIndex;
    private String CurrencyID;
    private String isContactSynced;

    private String DocOpenDate;

    private String PhoneTelName;
    private String Mobile;
    private String CountryName;
    private String DocUserField8;
    private String DocContactName;
    private String DocUserField7;
    private String OwnerUserName;

    private String DocCreatedByUserName;

    private String InterNote;

    /**
     * Leaves every object field null and isQuotationVisible false.
     */
    public LeadsDetails() {
    }

    /**
     * Fills the nine fields that describe a lead for display. Description and DocStatusName are
     * set only by this constructor. DocID, DocNum, ContactId, Source, Summary, Notes,
     * FollowUpRemarks and StatusID stay null.
     */
    public LeadsDetails(String ContactName, String Stages, String LeadValue, String FollowUpDate, String DealName, String Description, String ContactNo, String Priority, String DocStatusName) {
        super();
        this.ContactName = ContactName;
        this.Stages = Stages;
        this.LeadValue = LeadValue;
        this.FollowUpDate = FollowUpDate;
        this.DealName = DealName;
        this.Description = Description;
        this.ContactNo = ContactNo;
        this.Priority = Priority;
        this.DocStatusName = DocStatusName;
    }

    /**
     * Fills fifteen fields, including DocID, DocNum, ContactId and StatusID, while Description and
     * DocStatusName stay null. Seven fields are shared with the other constructor. All parameters
     * are Strings, so an argument in the wrong slot compiles and lands in the wrong field.
     */
    public LeadsDetails(String DocID, String DocNum, String ContactId, String ContactName, String Source, String Stages, String LeadValue, String Summary, String Notes, String FollowUpDate, String DealName, String FollowUpRemarks, String Priority, String StatusID, String ContactNo) {
        super();
        this.DocID = DocID;
        this.DocNum = DocNum;
        this.ContactId = ContactId;
        this.ContactName = ContactName;
        this.Source = Source;
        this.Stages = Stages;
        this.LeadValue = LeadValue;
        this.Summary = Summary;
        this.Notes = Notes;
        this.FollowUpDate = FollowUpDate;
        this.DealName = DealName;
        this.FollowUpRemarks = FollowUpRemarks;
        this.Priority = Priority;
        this.StatusID = StatusID;
        this.ContactNo = ContactNo;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getDocStatusName() {
        return DocStatusName;
    }

    public void setDocStatusName(String DocStatusName) {
        this.DocStatusName = DocStatusName;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String ContactNo) {
        this.ContactNo = ContactNo;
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

    public String getContactId() {
        return ContactId;
    }

    public void setContactId(String ContactId) {
        this.ContactId = ContactId;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getSource() {
        return Source;
    }

    /**
     * Writes Source, not SourceName, which has its own setter further down.
     */
    public void setSource(String source) {
        this.Source = source;
    }

    public String getStages() {
        return Stages;
    }

    /**
     * Writes Stages only, and StagesName keeps whatever it held before.
     */
    public void setStages(String stages) {
        this.Stages = stages;
    }

    public String getLeadValue() {
        return LeadValue;
    }

    public void setLeadValue(String LeadValue) {
        this.LeadValue = LeadValue;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public String getFollowUpDate() {
        return FollowUpDate;
    }

    public void setFollowUpDate(String FollowUpDate) {
        this.FollowUpDate = FollowUpDate;
    }

    public String getDealName() {
        return DealName;
    }

    public void setDealName(String DealName) {
        this.DealName = DealName;
    }

    public String getFollowUpRemarks() {
        return FollowUpRemarks;
    }

    public void setFollowUpRemarks(String FollowUpRemarks) {
        this.FollowUpRemarks = FollowUpRemarks;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String Priority) {
        this.Priority = Priority;
    }

    public String getStatusID() {
        return StatusID;
    }

    public void setStatusID(String StatusID) {
        this.StatusID = StatusID;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getStagesName() {
        return StagesName;
    }

    public void setStagesName(String stagesName) {
        StagesName = stagesName;
    }

    public String getHasError() {
        return hasError;
    }

    public void setHasError(String hasError) {
        this.hasError = hasError;
    }

    public String getDocHasError() {
        return docHasError;
    }

    public void setDocHasError(String docHasError) {
        this.docHasError = docHasError;
    }

    public String getProdItemsApplicable() {
        return prodItemsApplicable;
    }

    public void setProdItemsApplicable(String prodItemsApplicable) {
        this.prodItemsApplicable = prodItemsApplicable;
    }

    public String getItemAdjMode() {
        return itemAdjMode;
    }

    public void setItemAdjMode(String itemAdjMode) {
        this.itemAdjMode = itemAdjMode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(String isSynced) {
        this.isSynced = isSynced;
    }

    /**
     * getQuotations and getQuotationsList, with their setters, are two pairs over this one field.
     * The setter keeps the caller's list itself, and the field is null until set.
     */
    public List<LeadListQuotations> getQuotations() {
        return quotationsList;
    }

    public void setQuotations(List<LeadListQuotations> quotationsList) {
        this.quotationsList = quotationsList;
    }

    public boolean isQuotationVisible() {
        return isQuotationVisible;
    }

    /**
     * Follows the boolean bean naming, isQuotationVisible with setQuotationVisible. Tools that
     * rely on that naming see a property called quotationVisible.
     */
    public void setQuotationVisible(boolean quotationVisible) {
        isQuotationVisible = quotationVisible;
    }

    public String getDocErrorMsg() {
        return docErrorMsg;
    }

    public void setDocErrorMsg(String docErrorMsg) {
        this.docErrorMsg = docErrorMsg;
    }

    public String getDocStatusIndex() {
        return docStatusIndex;
    }

    public void setDocStatusIndex(String docStatusIndex) {
        this.docStatusIndex = docStatusIndex;
    }

    public String getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(String currencyID) {
        CurrencyID = currencyID;
    }

    public List<LeadListQuotations> getQuotationsList() {
        return quotationsList;
    }

    public void setQuotationsList(List<LeadListQuotations> quotationsList) {
        this.quotationsList = quotationsList;
    }

    public String getDocOpenDate() {
        return DocOpenDate;
    }

    public void setDocOpenDate(String docOpenDate) {
        DocOpenDate = docOpenDate;
    }

    public String getPhoneTelName() {
        return PhoneTelName;
    }

    public void setPhoneTelName(String phoneTelName) {
        PhoneTelName = phoneTelName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getDocUserField8() {
        return DocUserField8;
    }

    public void setDocUserField8(String docUserField8) {
        DocUserField8 = docUserField8;
    }

    public String getDocContactName() {
        return DocContactName;
    }

    public void setDocContactName(String docContactName) {
        DocContactName = docContactName;
    }

    public String getDocUserField7() {
        return DocUserField7;
    }

    public void setDocUserField7(String docUserField7) {
        DocUserField7 = docUserField7;
    }

    public String getOwnerUserName() {
        return OwnerUserName;
    }

    public void setOwnerUserName(String ownerUserName) {
        OwnerUserName = ownerUserName;
    }

    public String getDocCreatedByUserName() {
        return DocCreatedByUserName;
    }

    public void setDocCreatedByUserName(String docCreatedByUserName) {
        DocCreatedByUserName = docCreatedByUserName;
    }

    public String getInterNote() {
        return InterNote;
    }

    public void setInterNote(String interNote) {
        InterNote = interNote;
    }

    public String getIsContactSynced() {
        return isContactSynced;
    }

    public void setIsContactSynced(String isContactSynced) {
        this.isContactSynced = isContactSynced;
    }

    public String getCheckIn() {
        return CheckIn;
    }

    public void setCheckIn(String CheckIn) {
        this.CheckIn = CheckIn;
    }

    /**
     * Declared here beside its accessors rather than with the other fields. Like CheckIn, it is a
     * raw string set only through its setter.
     */
    private String CheckOut;

    public String getCheckOut() {
        return CheckOut;
    }

    public void setCheckOut(String CheckOut) {
        this.CheckOut = CheckOut;
    }

    /**
     * Returns DealName unchanged, so it yields null when no deal name has been set, and no other
     * field appears in the text.
     */
    @Override
    public String toString() {
        return this.DealName;
    }

}
