/*
 * Holds one charge record that Gson decodes from, or encodes to, JSON. Each private field is bound
 * to a fixed JSON key through @SerializedName, so a Java field can be renamed without changing the
 * wire format, but the annotation string cannot. All 33 values are kept as Strings, including
 * those whose keys suggest flags, indexes or percentages, so nothing here parses or checks them
 * and any numeric or boolean reading is left to the caller. Objects are either filled by Gson
 * after the no-argument constructor runs or built in one step with the all-argument constructor,
 * and each getter or setter then reads or replaces one value with no side effects.
 */
package com.albevel.expandsales.model.retailorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be written with Java object serialization; every field
 * is a String, so everything it holds is serializable too.
 */
public class OtherCharge implements Serializable {

    /**
     * The annotation value, not the field name, is the JSON key Gson reads and writes, and the
     * match is case-sensitive: "OtherChargeName" in the payload fills this field, while a key
     * spelled any other way leaves it null.
     */
    @SerializedName("OtherChargeName")
    private String OtherChargeName;

    @SerializedName("OtherChargeTypeID")
    private String OtherChargeTypeID;

    /**
     * Like IsRoundOff, OtherChargeImmediate, OtherChargeTypeIsTax and IsService below, this is
     * kept as raw text; whatever the payload sends is stored unchanged, and the reader must
     * interpret it.
     */
    @SerializedName("OtherChargeIsAdded")
    private String OtherChargeIsAdded;

    /**
     * Kept as a String even though the key names an index, so sorting by it as text would put "10"
     * before "2"; it has to be parsed before any numeric comparison.
     */
    @SerializedName("OtherChargeIndex")
    private String OtherChargeIndex;

    @SerializedName("IsRoundOff")
    private String IsRoundOff;

    @SerializedName("OtherChargeImmediate")
    private String OtherChargeImmediate;

    @SerializedName("OtherChargeTypeIsTax")
    private String OtherChargeTypeIsTax;

    @SerializedName("TaxTypeIndex")
    private String TaxTypeIndex;

    @SerializedName("IsService")
    private String IsService;

    /**
     * From here the fields come in seven triples of account ID, account group ID and type of
     * account, one triple each for the plain, input, input return, output, output return, payable
     * and credit accounts; the constructor parameters and the accessors follow the same order.
     */
    @SerializedName("AccountID")
    private String AccountID;

    @SerializedName("AccountGroupID")
    private String AccountGroupID;

    @SerializedName("TypeOfAccount")
    private String TypeOfAccount;

    @SerializedName("InputAccountID")
    private String InputAccountID;

    @SerializedName("InputAccountGroupID")
    private String InputAccountGroupID;

    @SerializedName("TypeOfInputAccount")
    private String TypeOfInputAccount;

    @SerializedName("InputReturnAccountID")
    private String InputReturnAccountID;

    @SerializedName("InputReturnAccountGroupID")
    private String InputReturnAccountGroupID;

    @SerializedName("TypeOfInputReturnAccount")
    private String TypeOfInputReturnAccount;

    @SerializedName("OutputAccountID")
    private String OutputAccountID;

    @SerializedName("OutputAccountGroupID")
    private String OutputAccountGroupID;

    @SerializedName("TypeOfOutputAccount")
    private String TypeOfOutputAccount;

    @SerializedName("OutputReturnAccountID")
    private String OutputReturnAccountID;

    @SerializedName("OutputReturnAccountGroupID")
    private String OutputReturnAccountGroupID;

    @SerializedName("TypeOfOutputReturnAccount")
    private String TypeOfOutputReturnAccount;

    @SerializedName("PayableAccountID")
    private String PayableAccountID;

    @SerializedName("PayableAccountGroupID")
    private String PayableAccountGroupID;

    @SerializedName("TypeOfPayableAccount")
    private String TypeOfPayableAccount;

    @SerializedName("CreditAccountID")
    private String CreditAccountID;

    @SerializedName("CreditAccountGroupID")
    private String CreditAccountGroupID;

    @SerializedName("TypeOfCreditAccount")
    private String TypeOfCreditAccount;

    @SerializedName("DocOtherChargeDesc")
    private String DocOtherChargeDesc;

    /**
     * Stored as text, so a value such as "12.5" stays "12.5" here and has to be parsed by whatever
     * code applies it; null or empty text gets no special handling in this class.
     */
    @SerializedName("ProdOtherChargePerc")
    private String ProdOtherChargePerc;

    /**
     * The same "ProdID" key is also read by ProductDiscounts and ProductDocDetails in this
     * package.
     */
    @SerializedName("ProdID")
    private String ProdID;

    /**
     * Leaves every field null. Gson uses this constructor when deserializing and then sets the
     * fields directly by reflection, not through the setters, so logic added to a setter would not
     * run on decoded objects.
     */
    public OtherCharge(){

    }

    /**
     * Takes all 33 values positionally, in the same order as the field declarations. Because every
     * parameter is a String, passing two arguments in swapped order still compiles and silently
     * stores each in the other's field, for example the account ID and account group ID of one
     * triple.
     */
    public OtherCharge(String otherChargeName, String otherChargeTypeID, String otherChargeIsAdded, String otherChargeIndex, String isRoundOff, String otherChargeImmediate, String otherChargeTypeIsTax, String taxTypeIndex, String isService, String accountID, String accountGroupID, String typeOfAccount, String inputAccountID, String inputAccountGroupID, String typeOfInputAccount, String inputReturnAccountID, String inputReturnAccountGroupID, String typeOfInputReturnAccount, String outputAccountID, String outputAccountGroupID, String typeOfOutputAccount, String outputReturnAccountID, String outputReturnAccountGroupID, String typeOfOutputReturnAccount, String payableAccountID, String payableAccountGroupID, String typeOfPayableAccount, String creditAccountID, String creditAccountGroupID, String typeOfCreditAccount, String docOtherChargeDesc, String prodOtherChargePerc, String prodID) {
        // Parameter names start lower-case and fields start upper-case, so these unqualified
        // assignments write the fields; if a parameter were renamed to match its field exactly, it
        // would shadow the field and the line would assign the parameter to itself.
        OtherChargeName = otherChargeName;
        OtherChargeTypeID = otherChargeTypeID;
        OtherChargeIsAdded = otherChargeIsAdded;
        OtherChargeIndex = otherChargeIndex;
        IsRoundOff = isRoundOff;
        OtherChargeImmediate = otherChargeImmediate;
        OtherChargeTypeIsTax = otherChargeTypeIsTax;
        TaxTypeIndex = taxTypeIndex;
        IsService = isService;
        AccountID = accountID;
        AccountGroupID = accountGroupID;
        TypeOfAccount = typeOfAccount;
        InputAccountID = inputAccountID;
        InputAccountGroupID = inputAccountGroupID;
        TypeOfInputAccount = typeOfInputAccount;
        InputReturnAccountID = inputReturnAccountID;
        InputReturnAccountGroupID = inputReturnAccountGroupID;
        TypeOfInputReturnAccount = typeOfInputReturnAccount;
        OutputAccountID = outputAccountID;
        OutputAccountGroupID = outputAccountGroupID;
        TypeOfOutputAccount = typeOfOutputAccount;
        OutputReturnAccountID = outputReturnAccountID;
        OutputReturnAccountGroupID = outputReturnAccountGroupID;
        TypeOfOutputReturnAccount = typeOfOutputReturnAccount;
        PayableAccountID = payableAccountID;
        PayableAccountGroupID = payableAccountGroupID;
        TypeOfPayableAccount = typeOfPayableAccount;
        CreditAccountID = creditAccountID;
        CreditAccountGroupID = creditAccountGroupID;
        TypeOfCreditAccount = typeOfCreditAccount;
        DocOtherChargeDesc = docOtherChargeDesc;
        ProdOtherChargePerc = prodOtherChargePerc;
        // No argument is checked; null is stored as given, and since Strings are immutable,
        // holding the caller's references is harmless.
        ProdID = prodID;
    }

    /**
     * Returns null when the JSON had no "OtherChargeName" key, or when the no-argument constructor
     * was used and nothing set the field.
     */
    public String getOtherChargeName() {
        return OtherChargeName;
    }

    /**
     * Replaces the value with no validation; passing null clears it, and Gson then omits the key
     * when serializing unless serializeNulls is enabled on its builder.
     */
    public void setOtherChargeName(String otherChargeName) {
        OtherChargeName = otherChargeName;
    }

    public String getOtherChargeTypeID() {
        return OtherChargeTypeID;
    }

    public void setOtherChargeTypeID(String otherChargeTypeID) {
        OtherChargeTypeID = otherChargeTypeID;
    }

    public String getOtherChargeIsAdded() {
        return OtherChargeIsAdded;
    }

    public void setOtherChargeIsAdded(String otherChargeIsAdded) {
        OtherChargeIsAdded = otherChargeIsAdded;
    }

    public String getOtherChargeIndex() {
        return OtherChargeIndex;
    }

    public void setOtherChargeIndex(String otherChargeIndex) {
        OtherChargeIndex = otherChargeIndex;
    }

    /**
     * Returns the raw text; a caller comparing it to a flag value must handle null, since a
     * missing key leaves the field unset.
     */
    public String getIsRoundOff() {
        return IsRoundOff;
    }

    public void setIsRoundOff(String isRoundOff) {
        IsRoundOff = isRoundOff;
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

    /**
     * Start of the accessor pairs for the seven account triples; each pair reads or writes only
     * its own field, so changing an ID does not update the matching group ID or type.
     */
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

    public String getDocOtherChargeDesc() {
        return DocOtherChargeDesc;
    }

    public void setDocOtherChargeDesc(String docOtherChargeDesc) {
        DocOtherChargeDesc = docOtherChargeDesc;
    }

    /**
     * Returns the percentage as the original text, not a number; it must be parsed, with null and
     * non-numeric input guarded against, before any arithmetic.
     */
    public String getProdOtherChargePerc() {
        return ProdOtherChargePerc;
    }

    public void setProdOtherChargePerc(String prodOtherChargePerc) {
        ProdOtherChargePerc = prodOtherChargePerc;
    }

    public String getProdID() {
        return ProdID;
    }

    /**
     * Like the other setters, stores the value as given; the class keeps no rule linking the
     * product ID to any other field.
     */
    public void setProdID(String prodID) {
        ProdID = prodID;
    }
}
