/*
 * Holds one product-level other-charge line of a retail order document as a flat set of String
 * fields, which Gson maps to and from JSON keys. All amounts, percentages, flags, indexes and IDs
 * are kept as text, so this class does no parsing, arithmetic or validation, and callers must
 * convert values themselves. An instance is filled in one of three ways: by Gson, by the
 * nineteen-argument constructor, or field by field through setters. Getters return whatever was
 * last stored, including null. The clone method builds a separate copy that points at another
 * document ID; it reads this object's fields directly and writes them through the copy's setters.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so instances can pass through Java object streams. Every field is a
 * String, so the object serializes without any custom handling.
 */
public class DocProdOtherCharges implements Serializable {

    /**
     * The document ID is read and written under the lowercase JSON key docid, while most other
     * keys match their field names. A payload that uses DocID as the key leaves this field null,
     * because no alternate name is declared.
     */
    @Expose
    @SerializedName("docid")
    private String DocID;

    /**
     * Expose only has an effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. Otherwise Gson includes every non-transient field,
     * whether or not it carries the annotation.
     */
    @Expose
    @SerializedName(value = "OtherChargeName")
    private String OtherChargeName;

    /**
     * Amount and percentage stay as raw text. A value such as 12.50 comes in and goes out as the
     * string "12.50", with no rounding or number formatting applied.
     */
    @Expose
    @SerializedName(value = "OtherChargeAmount")
    private String OtherChargeAmount;

    @Expose
    @SerializedName(value = "OtherChargePercentage")
    private String OtherChargePercentage;

    @Expose
    @SerializedName(value = "Comments")
    private String Comments;

    /**
     * The sequence is text, so comparing two lines by this field compares strings: "10" sorts
     * before "9". Numeric order needs parsing first.
     */
    @Expose
    @SerializedName(value = "DocProdOtherChargeSeq")
    private String DocProdOtherChargeSeq;

    /**
     * Kept as text only; nothing in this class evaluates, parses or checks the expression.
     */
    @Expose
    @SerializedName(value = "ProdOtherChargeExpression")
    private String ProdOtherChargeExpression;

    /**
     * Yes/no flags here are Strings rather than booleans. A missing JSON key leaves null, so any
     * comparison a caller makes must handle null as well as the text the payload sends.
     */
    @Expose
    @SerializedName(value = "IsExempted")
    private String IsExempted;

    @Expose
    @SerializedName(value = "IsTaxFree")
    private String IsTaxFree;

    /**
     * Identifier of this charge line. clone fills the copy's value either from its newId argument
     * or from this field, depending on retainId.
     */
    @Expose
    @SerializedName(value = "DocProdOtherChargeID")
    private String DocProdOtherChargeID;

    @Expose
    @SerializedName(value = "CurrencyID")
    private String CurrencyID;

    @Expose
    @SerializedName(value = "OtherChargeTypeID")
    private String OtherChargeTypeID;

    @Expose
    @SerializedName(value = "ProdID")
    private String ProdID;

    @Expose
    @SerializedName(value = "TaxCodeID")
    private String TaxCodeID;

    @Expose
    @SerializedName(value = "ProdOtherChargeAmount")
    private String ProdOtherChargeAmount;

    @Expose
    @SerializedName(value = "IsIncluded")
    private String IsIncluded;

    @Expose
    @SerializedName(value = "PostingToMainAcc")
    private String PostingToMainAcc;

    @Expose
    @SerializedName(value = "VoucherID")
    private String VoucherID;

    /**
     * VoucherID and DocAccountID are the last fields the nineteen-argument constructor fills.
     * Fields declared after this point are set only through setters, Gson or clone.
     */
    @Expose
    @SerializedName(value = "DocAccountID")
    private String DocAccountID;


    @Expose
    @SerializedName(value = "IsRoundOff")
    private String IsRoundOff;

    @Expose
    @SerializedName(value = "OtherChargeIsAdded")
    private String OtherChargeIsAdded;

    @Expose
    @SerializedName(value = "OtherChargeImmediate")
    private String OtherChargeImmediate;

    @Expose
    @SerializedName(value = "OtherChargeTypeIsTax")
    private String OtherChargeTypeIsTax;

    /**
     * OtherChargeIndex and TaxTypeIndex hold index values as text. A caller that needs a number
     * must parse them, and a null stays null.
     */
    @Expose
    @SerializedName(value = "OtherChargeIndex")
    private String OtherChargeIndex;

    @Expose
    @SerializedName(value = "TaxTypeIndex")
    private String TaxTypeIndex;

    @Expose
    @SerializedName(value = "IsService")
    private String IsService;

    /**
     * Account settings come in triples of ID, group ID and type of account. This first triple is
     * followed by the same pattern for input, input-return, output, output-return, payable and
     * credit accounts. clone copies each triple in full.
     */
    @Expose
    @SerializedName(value = "AccountID")
    private String AccountID;

    @Expose
    @SerializedName(value = "AccountGroupID")
    private String AccountGroupID;

    @Expose
    @SerializedName(value = "TypeOfAccount")
    private String TypeOfAccount;

    @Expose
    @SerializedName(value = "InputAccountID")
    private String InputAccountID;

    @Expose
    @SerializedName(value = "InputAccountGroupID")
    private String InputAccountGroupID;

    @Expose
    @SerializedName(value = "TypeOfInputAccount")
    private String TypeOfInputAccount;

    @Expose
    @SerializedName(value = "InputReturnAccountID")
    private String InputReturnAccountID;

    @Expose
    @SerializedName(value = "InputReturnAccountGroupID")
    private String InputReturnAccountGroupID;

    @Expose
    @SerializedName(value = "TypeOfInputReturnAccount")
    private String TypeOfInputReturnAccount;

    @Expose
    @SerializedName(value = "OutputAccountID")
    private String OutputAccountID;

    @Expose
    @SerializedName(value = "OutputAccountGroupID")
    private String OutputAccountGroupID;

    @Expose
    @SerializedName(value = "TypeOfOutputAccount")
    private String TypeOfOutputAccount;

    @Expose
    @SerializedName(value = "OutputReturnAccountID")
    private String OutputReturnAccountID;

    @Expose
    @SerializedName(value = "OutputReturnAccountGroupID")
    private String OutputReturnAccountGroupID;

    @Expose
    @SerializedName(value = "TypeOfOutputReturnAccount")
    private String TypeOfOutputReturnAccount;

    @Expose
    @SerializedName(value = "PayableAccountID")
    private String PayableAccountID;

    @Expose
    @SerializedName(value = "PayableAccountGroupID")
    private String PayableAccountGroupID;

    @Expose
    @SerializedName(value = "TypeOfPayableAccount")
    private String TypeOfPayableAccount;

    @Expose
    @SerializedName(value = "CreditAccountID")
    private String CreditAccountID;

    @Expose
    @SerializedName(value = "CreditAccountGroupID")
    private String CreditAccountGroupID;

    @Expose
    @SerializedName(value = "TypeOfCreditAccount")
    private String TypeOfCreditAccount;

    /**
     * ProdOtherChargePerc is a separate field from OtherChargePercentage. Both are serialized
     * under their own keys and copied independently by clone.
     */
    @Expose
    @SerializedName(value = "ProdOtherChargePerc")
    private String ProdOtherChargePerc;

    /**
     * Without SerializedName, Gson uses the field name ProdNum as the JSON key under its default
     * naming policy, so renaming this field changes the wire format. The same applies to
     * ProdContactQty below.
     */
    @Expose
    private String ProdNum;

    @Expose
    @SerializedName(value = "ProdMRP")
    private String ProdMRP;

    @Expose
    private String ProdContactQty;

    /**
     * ProdHSNCode and SACCode carry no Expose annotation, so a Gson instance limited to exposed
     * fields neither writes nor reads them. Both start as an empty string, so their getters return
     * "" rather than null until something sets them.
     */
    private String ProdHSNCode = "";
    private String SACCode = "";

    /**
     * Used by clone, and by Gson when it creates instances, so the empty-string initializers above
     * always run. Apart from ProdHSNCode and SACCode, every field starts as null.
     */
    public DocProdOtherCharges() {

    }

    /**
     * Sets the nineteen listed fields and leaves all others at their defaults, which is null
     * except for the two code fields that start as "". The first argument becomes DocID. Every
     * parameter is a String, so swapping two arguments still compiles; callers must match the
     * parameter order exactly.
     */
    public DocProdOtherCharges(String id, String otherChargeName, String otherChargeAmount, String otherChargePercentage, String comments, String docProdOtherChargeSeq, String prodOtherChargeExpression, String isExempted, String isTaxFree, String docProdOtherChargeID, String currencyID, String otherChargeTypeID, String prodID, String taxCodeID, String prodOtherChargeAmount, String isIncluded, String postingToMainAcc, String voucherID, String docAccountID) {
        this.DocID = id;
        this.OtherChargeName = otherChargeName;
        this.OtherChargeAmount = otherChargeAmount;
        this.OtherChargePercentage = otherChargePercentage;
        this.Comments = comments;
        this.DocProdOtherChargeSeq = docProdOtherChargeSeq;
        this.ProdOtherChargeExpression = prodOtherChargeExpression;
        this.IsExempted = isExempted;
        this.IsTaxFree = isTaxFree;
        this.DocProdOtherChargeID = docProdOtherChargeID;
        this.CurrencyID = currencyID;
        this.OtherChargeTypeID = otherChargeTypeID;
        this.ProdID = prodID;
        this.TaxCodeID = taxCodeID;
        this.ProdOtherChargeAmount = prodOtherChargeAmount;
        this.IsIncluded = isIncluded;
        this.PostingToMainAcc = postingToMainAcc;
        this.VoucherID = voucherID;
        this.DocAccountID = docAccountID;
    }

    /**
     * Each accessor below stores or returns the reference unchanged, with no trimming, null check
     * or conversion. Because Strings are immutable, a stored value cannot change behind the
     * object.
     */
    public String getOtherChargeIndex() {
        return OtherChargeIndex;
    }

    public void setOtherChargeIndex(String OtherChargeIndex) {
        this.OtherChargeIndex = OtherChargeIndex;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String DocID) {
        this.DocID = DocID;
    }


    public String getOtherChargeName() {
        return OtherChargeName;
    }

    public void setOtherChargeName(String OtherChargeName) {
        this.OtherChargeName = OtherChargeName;
    }

    public String getOtherChargeAmount() {
        return OtherChargeAmount;
    }

    public void setOtherChargeAmount(String OtherChargeAmount) {

        this.OtherChargeAmount = OtherChargeAmount;
    }

    public String getOtherChargePercentage() {

        return OtherChargePercentage;
    }

    public void setOtherChargePercentage(String OtherChargePercentage) {
        this.OtherChargePercentage = OtherChargePercentage;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String Comments) {
        this.Comments = Comments;
    }

    public String getDocProdOtherChargeSeq() {
        return DocProdOtherChargeSeq;
    }

    public void setDocProdOtherChargeSeq(String DocProdOtherChargeSeq) {
        this.DocProdOtherChargeSeq = DocProdOtherChargeSeq;
    }

    public String getProdOtherChargeExpression() {
        return ProdOtherChargeExpression;
    }

    public void setProdOtherChargeExpression(String ProdOtherChargeExpression) {
        this.ProdOtherChargeExpression = ProdOtherChargeExpression;
    }

    public String getIsExempted() {
        return IsExempted;
    }

    public void setIsExempted(String IsExempted) {
        this.IsExempted = IsExempted;
    }

    public String getIsTaxFree() {
        return IsTaxFree;
    }

    public void setIsTaxFree(String IsTaxFree) {
        this.IsTaxFree = IsTaxFree;
    }

    public String getDocProdOtherChargeID() {
        return DocProdOtherChargeID;
    }

    public void setDocProdOtherChargeID(String DocProdOtherChargeID) {
        this.DocProdOtherChargeID = DocProdOtherChargeID;
    }

    public String getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(String CurrencyID) {
        this.CurrencyID = CurrencyID;
    }

    public String getOtherChargeTypeID() {

        return OtherChargeTypeID;
    }

    public void setOtherChargeTypeID(String OtherChargeTypeID) {
        this.OtherChargeTypeID = OtherChargeTypeID;
    }

    public String getProdID() {
        return ProdID;
    }

    public void setProdID(String ProdID) {
        this.ProdID = ProdID;
    }

    public String getTaxCodeID() {
        return TaxCodeID;
    }

    public void setTaxCodeID(String TaxCodeID) {

        this.TaxCodeID = TaxCodeID;
    }

    public String getProdOtherChargeAmount() {

        return ProdOtherChargeAmount;
    }

    public void setProdOtherChargeAmount(String ProdOtherChargeAmount) {
        this.ProdOtherChargeAmount = ProdOtherChargeAmount;
    }

    public String getIsIncluded() {
        return IsIncluded;
    }

    public void setIsIncluded(String IsIncluded) {
        this.IsIncluded = IsIncluded;
    }

    public String getPostingToMainAcc() {

        return PostingToMainAcc;
    }

    public void setPostingToMainAcc(String PostingToMainAcc) {

        this.PostingToMainAcc = PostingToMainAcc;
    }

    public String getVoucherID() {

        return VoucherID;
    }

    public void setVoucherID(String VoucherID) {
        this.VoucherID = VoucherID;
    }

    public String getDocAccountID() {

        return DocAccountID;
    }

    public void setDocAccountID(String DocAccountID) {
        this.DocAccountID = DocAccountID;
    }

    public String getIsRoundOff() {
        return IsRoundOff;
    }

    public void setIsRoundOff(String isRoundOff) {
        this.IsRoundOff = isRoundOff;
    }

    public String getOtherChargeIsAdded() {
        return OtherChargeIsAdded;
    }

    public void setOtherChargeIsAdded(String otherChargeIsAdded) {
        OtherChargeIsAdded = otherChargeIsAdded;
    }

    public String getOtherChargeImmediate() {
        return OtherChargeImmediate;
    }

    public void setOtherChargeImmediate(String otherChargeImmediate) {
        OtherChargeImmediate = otherChargeImmediate;
    }

    public String getOtherChargeTypeIsTax() {
        return OtherChargeTypeIsTax;
    }

    public void setOtherChargeTypeIsTax(String otherChargeTypeIsTax) {
        OtherChargeTypeIsTax = otherChargeTypeIsTax;
    }

    public String getTaxTypeIndex() {
        return TaxTypeIndex;
    }

    public void setTaxTypeIndex(String taxTypeIndex) {
        TaxTypeIndex = taxTypeIndex;
    }

    public String getIsService() {
        return IsService;
    }

    public void setIsService(String isService) {
        IsService = isService;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getAccountGroupID() {
        return AccountGroupID;
    }

    public void setAccountGroupID(String accountGroupID) {
        AccountGroupID = accountGroupID;
    }

    public String getTypeOfAccount() {
        return TypeOfAccount;
    }

    public void setTypeOfAccount(String typeOfAccount) {
        TypeOfAccount = typeOfAccount;
    }

    public String getInputAccountID() {
        return InputAccountID;
    }

    public void setInputAccountID(String inputAccountID) {
        InputAccountID = inputAccountID;
    }

    public String getInputAccountGroupID() {
        return InputAccountGroupID;
    }

    public void setInputAccountGroupID(String inputAccountGroupID) {
        InputAccountGroupID = inputAccountGroupID;
    }

    public String getTypeOfInputAccount() {
        return TypeOfInputAccount;
    }

    public void setTypeOfInputAccount(String typeOfInputAccount) {
        TypeOfInputAccount = typeOfInputAccount;
    }

    public String getInputReturnAccountID() {
        return InputReturnAccountID;
    }

    public void setInputReturnAccountID(String inputReturnAccountID) {
        InputReturnAccountID = inputReturnAccountID;
    }

    public String getInputReturnAccountGroupID() {
        return InputReturnAccountGroupID;
    }

    public void setInputReturnAccountGroupID(String inputReturnAccountGroupID) {
        InputReturnAccountGroupID = inputReturnAccountGroupID;
    }

    public String getTypeOfInputReturnAccount() {
        return TypeOfInputReturnAccount;
    }

    public void setTypeOfInputReturnAccount(String typeOfInputReturnAccount) {
        TypeOfInputReturnAccount = typeOfInputReturnAccount;
    }

    public String getOutputAccountID() {
        return OutputAccountID;
    }

    public void setOutputAccountID(String outputAccountID) {
        OutputAccountID = outputAccountID;
    }

    public String getOutputAccountGroupID() {
        return OutputAccountGroupID;
    }

    public void setOutputAccountGroupID(String outputAccountGroupID) {
        OutputAccountGroupID = outputAccountGroupID;
    }

    public String getTypeOfOutputAccount() {
        return TypeOfOutputAccount;
    }

    public void setTypeOfOutputAccount(String typeOfOutputAccount) {
        TypeOfOutputAccount = typeOfOutputAccount;
    }

    public String getOutputReturnAccountID() {
        return OutputReturnAccountID;
    }

    public void setOutputReturnAccountID(String outputReturnAccountID) {
        OutputReturnAccountID = outputReturnAccountID;
    }

    public String getOutputReturnAccountGroupID() {
        return OutputReturnAccountGroupID;
    }

    public void setOutputReturnAccountGroupID(String outputReturnAccountGroupID) {
        OutputReturnAccountGroupID = outputReturnAccountGroupID;
    }

    public String getTypeOfOutputReturnAccount() {
        return TypeOfOutputReturnAccount;
    }

    public void setTypeOfOutputReturnAccount(String typeOfOutputReturnAccount) {
        TypeOfOutputReturnAccount = typeOfOutputReturnAccount;
    }

    public String getPayableAccountID() {
        return PayableAccountID;
    }

    public void setPayableAccountID(String payableAccountID) {
        PayableAccountID = payableAccountID;
    }

    public String getPayableAccountGroupID() {
        return PayableAccountGroupID;
    }

    public void setPayableAccountGroupID(String payableAccountGroupID) {
        PayableAccountGroupID = payableAccountGroupID;
    }

    public String getTypeOfPayableAccount() {
        return TypeOfPayableAccount;
    }

    public void setTypeOfPayableAccount(String typeOfPayableAccount) {
        TypeOfPayableAccount = typeOfPayableAccount;
    }

    public String getCreditAccountID() {
        return CreditAccountID;
    }

    public void setCreditAccountID(String creditAccountID) {
        CreditAccountID = creditAccountID;
    }

    public String getCreditAccountGroupID() {
        return CreditAccountGroupID;
    }

    public void setCreditAccountGroupID(String creditAccountGroupID) {
        CreditAccountGroupID = creditAccountGroupID;
    }

    public String getTypeOfCreditAccount() {
        return TypeOfCreditAccount;
    }

    public void setTypeOfCreditAccount(String typeOfCreditAccount) {
        TypeOfCreditAccount = typeOfCreditAccount;
    }

    public String getProdOtherChargePerc() {
        return ProdOtherChargePerc;
    }

    public void setProdOtherChargePerc(String prodOtherChargePerc) {
        ProdOtherChargePerc = prodOtherChargePerc;
    }

    public String getProdNum() {
        return ProdNum;
    }

    public void setProdNum(String prodNum) {
        ProdNum = prodNum;
    }

    public String getProdMRP() {
        return ProdMRP;
    }

    public void setProdMRP(String prodMRP) {
        ProdMRP = prodMRP;
    }

    public String getProdContactQty() {
        return ProdContactQty;
    }

    public void setProdContactQty(String prodContactQty) {
        ProdContactQty = prodContactQty;
    }

    /**
     * Returns "" on a fresh object until a setter, clone or a non-filtering Gson instance replaces
     * it. setProdHSNCode accepts null, which then replaces the empty-string default.
     */
    public String getProdHSNCode() {
        return ProdHSNCode;
    }

    public void setProdHSNCode(String prodHSNCode) {
        ProdHSNCode = prodHSNCode;
    }

    public String getSACCode() {
        return SACCode;
    }

    public void setSACCode(String SACCode) {
        this.SACCode = SACCode;
    }

    /**
     * Builds a new object field by field; it overloads rather than overrides Object.clone, so it
     * takes arguments and throws no CloneNotSupportedException. The copy always gets newDocId as
     * its document ID, whatever this object's DocID is. Every field is an immutable String, so
     * copying references is enough: afterwards, setter calls on either object leave the other
     * unchanged.
     */
    public DocProdOtherCharges clone(boolean retainId, String newDocId, String newId) {

        // The copy starts from the no-argument constructor, so a field that has no setter call
        // below keeps its default in the copy. A field added to the class later needs its own line
        // here to be carried over.
        DocProdOtherCharges obj = new DocProdOtherCharges();

        // newDocId is used as given. Passing null yields a copy with a null document ID even when
        // this object has one.
        obj.setDocID(newDocId);
        obj.setOtherChargeName(this.OtherChargeName);
        obj.setOtherChargeAmount(this.OtherChargeAmount);
        obj.setOtherChargePercentage(this.OtherChargePercentage);
        obj.setComments(this.Comments);
        obj.setDocProdOtherChargeSeq(this.DocProdOtherChargeSeq);
        obj.setProdOtherChargeExpression(this.ProdOtherChargeExpression);
        obj.setIsExempted(this.IsExempted);
        obj.setIsTaxFree(this.IsTaxFree);

        if (retainId) obj.setDocProdOtherChargeID(newId);
        else obj.setDocProdOtherChargeID(this.DocProdOtherChargeID);

        // Currency, charge type, product and tax code are copied as they are, so the copy refers
        // to the same product and tax code as this object.
        obj.setCurrencyID(this.CurrencyID);
        obj.setOtherChargeTypeID(this.OtherChargeTypeID);
        obj.setProdID(this.ProdID);
        obj.setProdNum(this.ProdNum);
        obj.setProdMRP(this.ProdMRP);
        obj.setProdNum(this.ProdNum);
        obj.setTaxCodeID(this.TaxCodeID);
        // The copy's ProdOtherChargeAmount takes this object's own ProdOtherChargeAmount, kept
        // apart from OtherChargeAmount.
        obj.setProdOtherChargeAmount(this.ProdOtherChargeAmount);
        obj.setIsIncluded(this.IsIncluded);
        obj.setPostingToMainAcc(this.PostingToMainAcc);
        obj.setVoucherID(this.VoucherID);
        obj.setIsIncluded(this.IsIncluded);
        obj.setDocAccountID(this.DocAccountID);

        // The behaviour flags for round-off, addition, immediacy, tax type and service are copied
        // as text, with no normalisation of their values.
        obj.setIsRoundOff(this.IsRoundOff);
        obj.setOtherChargeIsAdded(this.OtherChargeIsAdded);
        obj.setOtherChargeImmediate(this.OtherChargeImmediate);
        obj.setOtherChargeTypeIsTax(this.OtherChargeTypeIsTax);
        obj.setTaxTypeIndex(this.TaxTypeIndex);
        obj.setIsService(this.IsService);
        // The account ID and group ID start the first triple; its type of account follows below,
        // so the copy's triple matches this object's.
        obj.setAccountID(this.AccountID);
        obj.setAccountGroupID(this.AccountGroupID);

        obj.setTaxTypeIndex(this.TaxTypeIndex);
        obj.setTypeOfAccount(this.TypeOfAccount);
        obj.setTaxTypeIndex(this.TaxTypeIndex);
        // The input and input-return triples are copied here, and the output and output-return
        // triples follow. Each setter touches only its own field, so their order does not change
        // the result.
        obj.setInputAccountID(this.InputAccountID);
        obj.setInputAccountGroupID(this.InputAccountGroupID);
        obj.setTypeOfInputAccount(this.TypeOfInputAccount);
        obj.setInputReturnAccountID(this.InputReturnAccountID);
        obj.setInputReturnAccountGroupID(this.InputReturnAccountGroupID);

        obj.setTypeOfInputReturnAccount(this.TypeOfInputReturnAccount);
        obj.setOutputAccountID(this.OutputAccountID);
        obj.setOutputAccountGroupID(this.OutputAccountGroupID);
        obj.setTypeOfOutputAccount(this.TypeOfOutputAccount);
        obj.setOutputReturnAccountID(this.OutputReturnAccountID);
        obj.setOutputReturnAccountGroupID(this.OutputReturnAccountGroupID);
        obj.setTypeOfOutputReturnAccount(this.TypeOfOutputReturnAccount);

        // The payable and credit triples complete the account data, so all seven account triples
        // in the copy match this object.
        obj.setPayableAccountID(this.PayableAccountID);
        obj.setPayableAccountGroupID(this.PayableAccountGroupID);
        obj.setTypeOfPayableAccount(this.TypeOfPayableAccount);
        obj.setCreditAccountID(this.CreditAccountID);
        obj.setCreditAccountGroupID(this.CreditAccountGroupID);
        obj.setTypeOfCreditAccount(this.TypeOfCreditAccount);

        // Product percentage, contact quantity and other-charge index are copied last among the
        // plain fields, so the copy keeps the same index text as this object.
        obj.setProdOtherChargePerc(this.ProdOtherChargePerc);
        obj.setProdContactQty(this.ProdContactQty);
        obj.setOtherChargeIndex(this.OtherChargeIndex);
        // These two setters overwrite the copy's empty-string defaults with this object's values,
        // including null if this object's codes were set to null.
        obj.setProdHSNCode(this.ProdHSNCode);
        obj.setSACCode(this.SACCode);
        // The returned object is not attached to any list or document. The caller must place it
        // wherever the new document keeps its charge lines.
        return obj;
    }
}
