/*
 * Holds one survey record as thirty-two String fields with no JSON annotations, filled either
 * through the long constructor or field by field through the setters. No value is parsed or
 * checked: dates, sizes, the pin number and the image all stay as the text they were given, and
 * any of them may be null. Flag is the one field the long constructor does not set.
 */
package com.albevel.expandsales.model;

public class MKTSurvey {

    private String MKTServeyID;
    private String ASM_Name;
    private String ASE_Name;
    private String DealerName;
    private String DealerCode;
    private String Zone;
    private String Location;
    private String Address;
    /**
     * Pin number and contact number are Strings, so leading zeros and any formatting are kept
     * exactly as supplied.
     */
    private String PinNo;
    private String Email;
    private String ContactPerson;
    private String ContactNumber;
    private String DealerType;
    private String CCBusinessCompanies;
    private String CCQTYMonths;
    private String LastBusiness;
    private String CCBusinessQTY;
    private String MarketingRequirement;
    private String GSBNLB;
    private String Length;
    private String Width;
    private String InShopBranding;
    private String ISBCompanyName;
    /**
     * Stored as given; this class never opens or checks the path.
     */
    private String AttachPhyPath;
    private String UDF1;
    private String UDF2;
    /**
     * Kept as a String even though it is named an index; nothing in this class converts it to a
     * number.
     */
    private String MarketingRequirementTypeIndex;
    private String ContactID;
    /**
     * Held as a String like every other field; this class does not read or load it.
     */
    private String Image;
    /**
     * Both dates are plain strings with no enforced format, so any ordering or comparison depends
     * on the text the caller stored.
     */
    private String DateCreated;
    private String DateModified;
    /**
     * Flag is not among the constructor parameters.
     */
    private String Flag;

    /**
     * Leaves every field null, for records filled through the setters one by one.
     */
    public MKTSurvey() {

    }

    /**
     * Takes thirty-one Strings in a fixed order that follows the field list without Flag. Because
     * every parameter has the same type, swapping two arguments still compiles and stores values
     * in the wrong fields; passing length and width reversed, for example, puts the width text in
     * Length.
     */
    public MKTSurvey(String MKTServeyID, String ASM_Name, String ASE_Name, String dealerName,
                     String dealerCode, String zone, String location, String address, String pinNo,
                     String email, String contactPerson, String contactNumber,
                     String dealerType, String CCBusinessCompanies, String CCQTYMonths, String lastBusiness,
                     String CCBusinessQTY, String MarketingRequirement, String GSBNLB, String length,
                     String width, String inShopBranding, String ISBCompanyName, String attachPhyPath,
                     String UDF1, String UDF2, String marketingRequirementTypeIndex, String contactID, String image,
                     String dateCreated, String dateModified) {
        this.MKTServeyID = MKTServeyID;
        this.ASM_Name = ASM_Name;
        this.ASE_Name = ASE_Name;
        // No this. prefix is needed here because the parameters start lower case and the fields
        // upper case, so dealerName and DealerName are different identifiers.
        DealerName = dealerName;
        DealerCode = dealerCode;
        Zone = zone;
        Location = location;
        Address = address;
        PinNo = pinNo;
        Email = email;
        ContactPerson = contactPerson;
        ContactNumber = contactNumber;
        DealerType = dealerType;
        this.CCBusinessCompanies = CCBusinessCompanies;
        this.CCQTYMonths = CCQTYMonths;
        LastBusiness = lastBusiness;
        this.CCBusinessQTY = CCBusinessQTY;
        this.MarketingRequirement = MarketingRequirement;
        this.GSBNLB = GSBNLB;
        // Length and Width are stored as text; nothing here checks that they hold numbers.
        Length = length;
        Width = width;
        InShopBranding = inShopBranding;
        this.ISBCompanyName = ISBCompanyName;
        AttachPhyPath = attachPhyPath;
        // UDF1 and UDF2 have exactly the same names as their parameters, so this. is required.
        // Without it the parameter would be assigned to itself and the field would stay null.
        this.UDF1=UDF1;
        this.UDF2=UDF2;
        this.MarketingRequirementTypeIndex = marketingRequirementTypeIndex;
        this.ContactID = contactID;
        Image = image;
        DateCreated = dateCreated;
        DateModified = dateModified;

    }

    public String getMKTServeyID() {
        return MKTServeyID;
    }

    public void setMKTServeyID(String MKTServeyID) {
        this.MKTServeyID = MKTServeyID;
    }

    public String getASM_Name() {
        return ASM_Name;
    }

    public void setASM_Name(String ASM_Name) {
        this.ASM_Name = ASM_Name;
    }

    public String getASE_Name() {
        return ASE_Name;
    }

    public void setASE_Name(String ASE_Name) {
        this.ASE_Name = ASE_Name;
    }

    public String getDealerName() {
        return DealerName;
    }

    public void setDealerName(String dealerName) {
        DealerName = dealerName;
    }

    public String getDealerCode() {
        return DealerCode;
    }

    public void setDealerCode(String dealerCode) {
        DealerCode = dealerCode;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPinNo() {
        return PinNo;
    }

    public void setPinNo(String pinNo) {
        PinNo = pinNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getDealerType() {
        return DealerType;
    }

    public void setDealerType(String dealerType) {
        DealerType = dealerType;
    }

    public String getCCBusinessCompanies() {
        return CCBusinessCompanies;
    }

    public void setCCBusinessCompanies(String CCBusinessCompanies) {
        this.CCBusinessCompanies = CCBusinessCompanies;
    }

    public String getCCQTYMonths() {
        return CCQTYMonths;
    }

    public void setCCQTYMonths(String CCQTYMonths) {
        this.CCQTYMonths = CCQTYMonths;
    }

    public String getLastBusiness() {
        return LastBusiness;
    }

    public void setLastBusiness(String lastBusiness) {
        LastBusiness = lastBusiness;
    }

    public String getCCBusinessQTY() {
        return CCBusinessQTY;
    }

    public void setCCBusinessQTY(String CCBusinessQTY) {
        this.CCBusinessQTY = CCBusinessQTY;
    }

    public String getMarketingRequirement() {
        return MarketingRequirement;
    }

    public void setMarketingRequirement(String marketingRequirement) {
        MarketingRequirement = marketingRequirement;
    }

    public String getGSBNLB() {
        return GSBNLB;
    }

    public void setGSBNLB(String GSBNLB) {
        this.GSBNLB = GSBNLB;
    }

    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }

    public String getWidth() {
        return Width;
    }

    public void setWidth(String width) {
        Width = width;
    }

    public String getInShopBranding() {
        return InShopBranding;
    }

    public void setInShopBranding(String inShopBranding) {
        InShopBranding = inShopBranding;
    }

    public String getISBCompanyName() {
        return ISBCompanyName;
    }

    public void setISBCompanyName(String ISBCompanyName) {
        this.ISBCompanyName = ISBCompanyName;
    }

    public String getAttachPhyPath() {
        return AttachPhyPath;
    }

    public void setAttachPhyPath(String attachPhyPath) {
        AttachPhyPath = attachPhyPath;
    }

    public String getUDF1() {
        return UDF1;
    }

    public void setUDF1(String UDF1) {
        this.UDF1 = UDF1;
    }

    public String getUDF2() {
        return UDF2;
    }

    public void setUDF2(String UDF2) {
        this.UDF2 = UDF2;
    }

    public String getMarketingRequirementTypeIndex() {
        return MarketingRequirementTypeIndex;
    }

    public void setMarketingRequirementTypeIndex(String marketingRequirementTypeIndex) {
        MarketingRequirementTypeIndex = marketingRequirementTypeIndex;
    }

    public String getContactID() {
        return ContactID;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getDateCreated() {
        return DateCreated;
    }

    public void setDateCreated(String dateCreated) {
        DateCreated = dateCreated;
    }

    public String getDateModified() {
        return DateModified;
    }

    public void setDateModified(String dateModified) {
        DateModified = dateModified;
    }

    public String getFlag() {
        return Flag;
    }

    /**
     * The only place Flag is written. After either constructor, getFlag returns null until this
     * runs.
     */
    public void setFlag(String flag) {
        Flag = flag;
    }
}
