/*
 * Holds one order document with its nested lists, such as product docs, loyalty transactions,
 * loyalty contacts, credit notes and cash accounts, for JSON exchange through Gson and for Java
 * serialization. Fields marked @Expose map to the key named in their @SerializedName. isSynced,
 * userName and channelId carry neither annotation, so a Gson built to exclude unexposed fields
 * keeps them only on the object. The class has no logic of its own: every getter returns the
 * field's reference and every setter stores the one it is given, so lists are shared with callers
 * rather than copied.
 */
package com.albevel.expandsales.model.retailorder;

import com.albevel.expandsales.model.lead.DocumentFiles;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDocuments implements Serializable {

    @Expose
    @SerializedName("DocID")
    private String DocID;

    @Expose
    @SerializedName("DocNum")
    private String DocNum;

    @Expose
    @SerializedName("DocOpenDate")
    private String DocOpenDate;

    @Expose
    @SerializedName("DocDueDate")
    private String DocDueDate;

    @Expose
    @SerializedName("DocAmount")
    private String DocAmount;

    @Expose
    @SerializedName("DocDesc")
    private String DocDesc;

    @Expose
    @SerializedName("DocStatusID")
    private String DocStatusID;

    @Expose
    @SerializedName("DocStatusName")
    private String DocStatusName;

    @Expose
    @SerializedName("DocRefNum")
    private String DocRefNum;

    @Expose
    @SerializedName("CurrencyID")
    private String CurrencyID;

    @Expose
    @SerializedName("DocTypeID")
    private String DocTypeID;
    /**
     * The JSON key ProductDocs maps to a field with a different Java name. Renaming the field
     * leaves the JSON unchanged, but editing the annotation changes the key.
     */
    @Expose
    @SerializedName("ProductDocs")
    private ArrayList<ProductDocs> productDocsList;
    /**
     * The key LoyaltyTransaction, in the singular, holds a list. Gson builds each element through
     * that class's no-argument constructor, so fields missing from an element read back as the
     * empty string.
     */
    @Expose
    @SerializedName("LoyaltyTransaction")

    private ArrayList<LoyaltyTransaction> transactionList;

    @SerializedName("DocumentDetailsRTL")
    @Expose
    private ArrayList<DocumentDetailsRTL> documentDetailsRTLList;

    @SerializedName("DocSourceID")
    @Expose
    private String DocSourceID;

    private String isSynced=null;

    @Expose
    @SerializedName("REPContactID")
    private String REPContactID;

    /**
     * The field shares its name with its element type. Java still reads ArrayList<CreditNote> as
     * the class, but inside this class a qualified use such as CreditNote.x resolves to the field.
     * CashAccount and ProductDocDetails below follow the same pattern.
     */
    @Expose
    @SerializedName("CreditNote")
    private ArrayList<CreditNote> CreditNote;

    public ArrayList<CreditNote> getCreditNote() {
        return CreditNote;
    }

    public void setCreditNote(ArrayList<CreditNote> creditNoteList) {
        CreditNote = creditNoteList;
    }

    @Expose
    @SerializedName("ProductDocDetails")
    private ArrayList<ProductDocDetails>  ProductDocDetails;

    public ArrayList<ProductDocDetails> getProductDocDetails() {
        return ProductDocDetails;
    }

    public void setProductDocDetails(ArrayList<ProductDocDetails> productDocDetailsList) {
        ProductDocDetails = productDocDetailsList;
    }
    @Expose
    @SerializedName("IsCOD")
    private String IsCOD;

    private String userName = "";
    private String channelId = "";
    @Expose
    @SerializedName("CashAccount")
    private ArrayList<CashAccount> CashAccount;

    /**
     * The key DeviceNumberSequenceID maps to a camel-case field, and SeqNum likewise maps to
     * seqNum. The accessor names follow the field, not the key.
     */
    @Expose
    @SerializedName("DeviceNumberSequenceID")
    private String deviceNumberSequenceId;

    @Expose
    @SerializedName("SeqNum")

    private String seqNum;

    public String getIsCOD() {
        return IsCOD;
    }

    public void setIsCOD(String isCOD) {
        IsCOD = isCOD;
    }

    @Expose
    @SerializedName("IsHold")
    private String IsHold;

    /**
     * A getter returns null here until a list is set or read from JSON, so a caller must check
     * before iterating. The same holds for every other list field, which has no initializer at
     * all.
     */
    @Expose
    @SerializedName("LoyaltyContacts")
    private ArrayList<LoyaltyContact> loyaltyContactsList = null;

    @Expose
    @SerializedName("LCProduct")
    private List<LCProduct> lCProduct = null;

    @Expose
    @SerializedName("DocOtherRefNum")
    private String DocOtherRefNum;

    public ArrayList<CashAccount> getCashAccount() {
        return CashAccount;
    }

    public void setCashAccount(ArrayList<CashAccount> cashAccountList) {
        CashAccount = cashAccountList;
    }

    /**
     * DocumentFiles holds a single object rather than a list, unlike the other nested members.
     */
    @Expose
    @SerializedName("DocumentFiles")
    private DocumentFiles  files;



    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    public String getDocNum() {
        return DocNum;
    }

    public void setDocNum(String docNum) {
        DocNum = docNum;
    }

    public String getDocOpenDate() {
        return DocOpenDate;
    }

    public void setDocOpenDate(String docOpenDate) {
        DocOpenDate = docOpenDate;
    }

    public String getDocDueDate() {
        return DocDueDate;
    }

    public void setDocDueDate(String docDueDate) {
        DocDueDate = docDueDate;
    }

    public String getDocAmount() {
        return DocAmount;
    }

    public void setDocAmount(String docAmount) {
        DocAmount = docAmount;
    }

    public String getDocDesc() {
        return DocDesc;
    }

    public void setDocDesc(String docDesc) {
        DocDesc = docDesc;
    }

    public String getDocStatusID() {
        return DocStatusID;
    }

    public void setDocStatusID(String docStatusID) {
        DocStatusID = docStatusID;
    }

    public String getDocStatusName() {
        return DocStatusName;
    }

    public void setDocStatusName(String docStatusName) {
        DocStatusName = docStatusName;
    }

    public String getDocRefNum() {
        return DocRefNum;
    }

    public void setDocRefNum(String docRefNum) {
        DocRefNum = docRefNum;
    }

    public String getCurrencyID() {
        return CurrencyID;
    }

        public String getIsHold() {
            return IsHold;
        }

        public void setIsHold(String isHold) {
            IsHold = isHold;
        }

    public void setCurrencyID(String currencyID) {
        CurrencyID = currencyID;
    }

    public String getDocTypeID() {
        return DocTypeID;
    }

    public void setDocTypeID(String docTypeID) {
        DocTypeID = docTypeID;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * document and what Gson writes next.
     */
    public ArrayList<ProductDocs> getProductDocsList() {
        return productDocsList;
    }

    public void setProductDocsList(ArrayList<ProductDocs> productDocsList) {
        this.productDocsList = productDocsList;
    }

    public ArrayList<LoyaltyTransaction> getTransactionList() {
        return transactionList;
    }

    public void setTransactionList(ArrayList<LoyaltyTransaction> transactionList) {
        this.transactionList = transactionList;
    }

    public ArrayList<DocumentDetailsRTL> getDocumentDetailsRTLList() {
        return documentDetailsRTLList;
    }

    public void setDocumentDetailsRTLList(ArrayList<DocumentDetailsRTL> documentDetailsRTLList) {
        this.documentDetailsRTLList = documentDetailsRTLList;
    }

    public ArrayList<LoyaltyContact> getLoyaltyContactsList() {
        return loyaltyContactsList;
    }

    public void setLoyaltyContactsList(ArrayList<LoyaltyContact> loyaltyContactsList) {
        this.loyaltyContactsList = loyaltyContactsList;
    }

    public String getDocSourceID() {
        return DocSourceID;
    }

    public void setDocSourceID(String docSourceID) {
        DocSourceID = docSourceID;
    }

    public String getREPContactID() {
        return REPContactID;
    }

    public void setREPContactID(String repContactID) {
        REPContactID = repContactID;
    }

    public String getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(String isSynced) {
        this.isSynced = isSynced;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceNumberSequenceId() {
        return deviceNumberSequenceId;
    }

    public void setDeviceNumberSequenceId(String deviceNumberSequenceId) {
        this.deviceNumberSequenceId = deviceNumberSequenceId;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    /**
     * The accessor names keep the field's lowercase l, giving setlCProduct and getlCProduct, while
     * the JSON key stays LCProduct.
     */
    public void setlCProduct(List<LCProduct> lCProduct) {
        this.lCProduct = lCProduct;
    }

    public List<LCProduct> getlCProduct() {
        return lCProduct;
    }

    public void setDocOtherRefNum(String docOtherRefNum) {
        DocOtherRefNum = docOtherRefNum;
    }

    public String getDocOtherRefNum() {
        return DocOtherRefNum;
    }

    public DocumentFiles getFiles() {
        return files;
    }

    public void setFiles(DocumentFiles files) {
        this.files = files;
    }
}
