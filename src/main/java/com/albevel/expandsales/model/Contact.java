/*
 * Holds one contact record as a set of string fields, filled either from JSON through Gson or
 * through the positional constructor and setters. Fields with @SerializedName read and write the
 * JSON key named there, which often differs from the Java name, so a JSON "PhoneTelNo" lands in
 * Mobile and "ContEMail" in EmailID. Fields with no annotations, such as the sync flags and the
 * extra designation and email fields, are skipped by a Gson instance that requires @Expose, and
 * they start null. Attached files travel with the contact as a list of ContactFiles.
 */
package com.albevel.expandsales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Contact
{

    /**
     * Every field below is a String, IDs and flags included; nothing in this class parses, trims
     * or validates them.
     */
    @SerializedName("ContactID")
    @Expose
    private String ContactID;

    @SerializedName("ContactNumber")
    @Expose
    private String ContactNumber;

    @SerializedName("ContactName")
    @Expose
    private String ContactName;

    @SerializedName("ContactCompanyName")
    @Expose
    private String ContactCompanyName;

    @SerializedName("ContCompSizeName")
    @Expose
    private String ContCompSizeName;

    @SerializedName("ContCompTypeName")
    @Expose
    private String ContCompTypeName;

    /**
     * The JSON key is "Channelid" with a lowercase "id"; Gson matches keys case-sensitively, so a
     * payload key spelled "ChannelID" would leave this field null.
     */
    @SerializedName("Channelid")
    @Expose
    private String ChannelID;

    private String ChannelName;

    private String ContactCategoryID;

    /**
     * The Java name and the JSON key differ: this field is read from and written to
     * "CategoryName".
     */
    @SerializedName("CategoryName")
    @Expose
    private String ContactCategoryName;

    /**
     * The mobile number travels under the JSON key "PhoneTelNo", not "Mobile", so getMobile
     * returns whatever that key held.
     */
    @SerializedName("PhoneTelNo")
    @Expose
    private String Mobile;

    @SerializedName("PhoneTelName")
    @Expose
    private String PhoneTelName;

    @SerializedName("PhoneTelLocation")
    @Expose
    private String PhoneTelLocation;

    /**
     * Phone1 and Phone2 are unannotated and separate from Mobile; filling one does not affect the
     * others.
     */
    private String Phone1;
    private String Phone2;

    /**
     * EmailID is carried under the key "ContEMail".
     */
    @SerializedName("ContEMail")
    @Expose
    private String EmailID;

    @SerializedName("ContLocationName")
    @Expose
    private String ContLocationName;

    @SerializedName("ContLocationName1")
    @Expose
    private String ContLocationName1;

    /**
     * PAN and GSTN have no JSON mapping and are only filled by the full constructor or their
     * setters.
     */
    private String PAN;
    private String GSTN;

    /**
     * The postal code arrives under "PostalCode" and is stored here as PIN.
     */
    @SerializedName("PostalCode")
    @Expose
    private String PIN;

    /**
     * StateID, DOB and Anniversary are unannotated strings; no date format is applied, so whatever
     * text a setter receives is kept as is.
     */
    private String StateID;
    private String DOB;
    private String Anniversary;

    @SerializedName("ContactAddressID")
    @Expose
    private String ContactAddressID;

    /**
     * ContactAddress is read from "ContAddDetails", while ContactAddressID keeps its own name as
     * the key.
     */
    @SerializedName("ContAddDetails")
    @Expose
    private String ContactAddress;

    @SerializedName("EntityName")
    @Expose
    private String EntityName;

    @SerializedName("EntityIndex")
    @Expose
    private String EntityIndex;

    @SerializedName("CountryID")
    @Expose
    private String CountryID;

    @SerializedName("CurrencyID")
    @Expose
    private String CurrencyID;

    /**
     * This field is not a parameter of the full constructor, so it is set only from JSON or
     * through its setter.
     */
    @SerializedName("ContBusRelRelatedToContactID")
    @Expose
    private String ContBusRelRelatedToContactID;
    /**
     * ContStatusID and ContCompTypeID are unannotated and missing from the constructor, so they
     * stay null until their setters run.
     */
    private String ContStatusID;
    private String ContCompTypeID;

    private String IsSynced;
    private String HasError;
    private String ErrorMsg;

    /**
     * The fields from desg down to advLocation are also unannotated and outside the constructor;
     * each starts as null and changes only through its setter.
     */
    private String desg;
    private String referedby;
    private String turnover;
    private String companySize;

    private String moreEmail;
    private String moreDegignation;
    private String moreContactname;
    private String moreEmail2;
    private String moreDegignation2;
    private String moreContactname2;
    private String website;
    private String advLocation;

    /**
     * Gson builds this ArrayList and each ContactFiles element from the JSON array under
     * "ContactFiles"; it stays null when the key is absent or the object comes from the full
     * constructor.
     */
    @Expose
    @SerializedName("ContactFiles")
    private ArrayList<ContactFiles> files;

    /**
     * Getters and setters in this class store and return references unchanged, with no copying,
     * trimming or null checks.
     */
    public String getDesg()
    {
        return desg;
    }

    public void setDesg(String desg)
    {
        this.desg = desg;
    }

    public String getReferedby()
    {
        return referedby;
    }

    public void setReferedby(String referedby)
    {
        this.referedby = referedby;
    }

    public String getTurnover()
    {
        return turnover;
    }

    public void setTurnover(String turnover)
    {
        this.turnover = turnover;
    }

    public String getCompanySize()
    {
        return companySize;
    }

    public void setCompanySize(String companySize)
    {
        this.companySize = companySize;
    }

    public String getMoreEmail()
    {
        return moreEmail;
    }

    public void setMoreEmail(String moreEmail)
    {
        this.moreEmail = moreEmail;
    }

    public String getMoreDegignation()
    {
        return moreDegignation;
    }

    public void setMoreDegignation(String moreDegignation)
    {
        this.moreDegignation = moreDegignation;
    }

    public String getMoreContactname()
    {
        return moreContactname;
    }

    public void setMoreContactname(String moreContactname)
    {
        this.moreContactname = moreContactname;
    }

    public String getMoreEmail2()
    {
        return moreEmail2;
    }

    public void setMoreEmail2(String moreEmail2)
    {
        this.moreEmail2 = moreEmail2;
    }

    public String getMoreDegignation2()
    {
        return moreDegignation2;
    }

    public void setMoreDegignation2(String moreDegignation2)
    {
        this.moreDegignation2 = moreDegignation2;
    }

    public String getMoreContactname2()
    {
        return moreContactname2;
    }

    public void setMoreContactname2(String moreContactname2)
    {
        this.moreContactname2 = moreContactname2;
    }

    public String getWebsite()
    {
        return website;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }

    public String getAdvLocation()
    {
        return advLocation;
    }

    public void setAdvLocation(String advLocation)
    {
        this.advLocation = advLocation;
    }

    /**
     * Gson uses a no-argument constructor when one exists, creating an empty contact before
     * assigning fields from JSON.
     */
    public Contact()
    {
    }

    /**
     * Takes 30 positional Strings in field order, so swapping two compiles silently; it leaves
     * ContBusRelRelatedToContactID, ContStatusID, ContCompTypeID, the sync and error fields, the
     * extra detail fields and files null.
     */
    public Contact(String ContactID, String ContactNumber, String ContactName, String ContactCompanyName,
                   String ContCompSizeName, String ContCompTypeName, String ChannelID, String ChannelName,
                   String ContactCategoryID, String ContactCategoryName, String Mobile, String PhoneTelName,
                   String PhoneTelLocation, String Phone1, String Phone2, String EmailID, String ContLocationName,
                   String ContLocationName1, String PAN, String GSTN, String PIN, String StateID, String DOB,
                   String Anniversary, String ContactAddressID, String ContactAddress, String EntityName,
                   String EntityIndex, String CountryID, String CurrencyID)
    {
        this.ContactID = ContactID;
        this.ContactNumber = ContactNumber;
        this.ContactName = ContactName;
        this.ContactCompanyName = ContactCompanyName;
        this.ContCompSizeName = ContCompSizeName;
        this.ContCompTypeName = ContCompTypeName;
        this.ChannelID = ChannelID;
        this.ChannelName = ChannelName;
        this.ContactCategoryID = ContactCategoryID;
        this.ContactCategoryName = ContactCategoryName;
        this.Mobile = Mobile;
        this.PhoneTelName = PhoneTelName;
        this.PhoneTelLocation = PhoneTelLocation;
        this.Phone1 = Phone1;
        this.Phone2 = Phone2;
        this.EmailID = EmailID;
        this.ContLocationName = ContLocationName;
        this.ContLocationName1 = ContLocationName1;
        this.PAN = PAN;
        this.GSTN = GSTN;
        this.PIN = PIN;
        this.StateID = StateID;
        this.DOB = DOB;
        this.Anniversary = Anniversary;
        this.ContactAddressID = ContactAddressID;
        this.ContactAddress = ContactAddress;
        this.EntityName = EntityName;
        this.EntityIndex = EntityIndex;
        this.CountryID = CountryID;
        this.CurrencyID = CurrencyID;
    }

    public String getContactID()
    {
        return ContactID;
    }

    public void setContactID(String ContactID)
    {
        this.ContactID = ContactID;
    }

    public String getContactNumber()
    {
        return ContactNumber;
    }

    public void setContactNumber(String ContactNumber)
    {
        this.ContactNumber = ContactNumber;
    }

    public String getContactName()
    {
        return ContactName;
    }

    public void setContactName(String ContactName)
    {
        this.ContactName = ContactName;
    }

    public String getContactCompanyName()
    {
        return ContactCompanyName;
    }

    public void setContactCompanyName(String ContactCompanyName)
    {
        this.ContactCompanyName = ContactCompanyName;
    }

    public String getContCompSizeName()
    {
        return ContCompSizeName;
    }

    public void setContCompSizeName(String ContCompSizeName)
    {
        this.ContCompSizeName = ContCompSizeName;
    }

    public String getContCompTypeName()
    {
        return ContCompTypeName;
    }

    public void setContCompTypeName(String ContCompTypeName)
    {
        this.ContCompTypeName = ContCompTypeName;
    }

    public String getChannelID()
    {
        return ChannelID;
    }

    public void setChannelID(String ChannelID)
    {
        this.ChannelID = ChannelID;
    }

    public String getChannelName()
    {
        return ChannelName;
    }

    public void setChannelName(String ChannelName)
    {
        this.ChannelName = ChannelName;
    }

    public String getContactCategoryID()
    {
        return ContactCategoryID;
    }

    public void setContactCategoryID(String ContactCategoryID)
    {
        this.ContactCategoryID = ContactCategoryID;
    }

    public String getContactCategoryName()
    {
        return ContactCategoryName;
    }

    public void setContactCategoryName(String ContactCategoryName)
    {
        this.ContactCategoryName = ContactCategoryName;
    }

    /**
     * Returns the value Gson read from the "PhoneTelNo" key, or what setMobile or the constructor
     * stored.
     */
    public String getMobile()
    {
        return this.Mobile;
    }

    public void setMobile(String Mobile)
    {
        this.Mobile = Mobile;
    }

    public String getPhoneTelName()
    {
        return this.PhoneTelName;
    }

    public void setPhoneTelName(String PhoneTelName)
    {
        this.PhoneTelName = PhoneTelName;
    }

    public String getPhoneTelLocation()
    {
        return this.PhoneTelLocation;
    }

    public void setPhoneTelLocation(String PhoneTelLocation)
    {
        this.PhoneTelLocation = PhoneTelLocation;
    }

    public String getPhone1()
    {
        return this.Phone1;
    }

    public void setPhone1(String Phone1)
    {
        this.Phone1 = Phone1;
    }

    public String getPhone2()
    {
        return this.Phone2;
    }

    public void setPhone2(String Phone2)
    {
        this.Phone2 = Phone2;
    }

    public String getEmailID()
    {
        return EmailID;
    }

    public void setEmailID(String EmailID)
    {
        this.EmailID = EmailID;
    }

    public String getContLocationName()
    {
        return ContLocationName;
    }

    public void setContLocationName(String ContLocationName)
    {
        this.ContLocationName = ContLocationName;
    }

    public String getContLocationName1()
    {
        return ContLocationName1;
    }

    public void setContLocationName1(String ContLocationName1)
    {
        this.ContLocationName1 = ContLocationName1;
    }

    public String getPAN()
    {
        return PAN;
    }

    public void setPAN(String PAN)
    {
        this.PAN = PAN;
    }

    public String getGSTN()
    {
        return GSTN;
    }

    public void setGSTN(String GSTN)
    {
        this.GSTN = GSTN;
    }

    public String getPIN()
    {
        return PIN;
    }

    public void setPIN(String PIN)
    {
        this.PIN = PIN;
    }

    public String getStateID()
    {
        return StateID;
    }

    public void setStateID(String StateID)
    {
        this.StateID = StateID;
    }

    public String getDOB()
    {
        return DOB;
    }

    public void setDOB(String DOB)
    {
        this.DOB = DOB;
    }

    public String getAnniversary()
    {
        return Anniversary;
    }

    public void setAnniversary(String Anniversary)
    {
        this.Anniversary = Anniversary;
    }

    public String getContactAddressID()
    {
        return ContactAddressID;
    }

    public void setContactAddressID(String ContactAddressID)
    {
        this.ContactAddressID = ContactAddressID;
    }

    public String getContactAddress()
    {
        return ContactAddress;
    }

    public void setContactAddress(String ContactAddress)
    {
        this.ContactAddress = ContactAddress;
    }

    public String getEntityName()
    {
        return EntityName;
    }

    public void setEntityName(String EntityName)
    {
        this.EntityName = EntityName;
    }

    public String getEntityIndex()
    {
        return EntityIndex;
    }

    public void setEntityIndex(String EntityIndex)
    {
        this.EntityIndex = EntityIndex;
    }

    public String getCountryID()
    {
        return CountryID;
    }

    public void setCountryID(String CountryID)
    {
        this.CountryID = CountryID;
    }

    public String getCurrencyID()
    {
        return CurrencyID;
    }

    public void setCurrencyID(String CurrencyID)
    {
        this.CurrencyID = CurrencyID;
    }

    /**
     * Filled from the "ContBusRelRelatedToContactID" key or this setter only, since the
     * constructor does not take it.
     */
    public String getContBusRelRelatedToContactID()
    {
        return ContBusRelRelatedToContactID;
    }

    public void setContBusRelRelatedToContactID(String ContBusRelRelatedToContactID)
    {
        this.ContBusRelRelatedToContactID = ContBusRelRelatedToContactID;
    }

    public String getContStatusID()
    {
        return ContStatusID;
    }

    public void setContStatusID(String ContStatusID)
    {
        this.ContStatusID = ContStatusID;
    }

    public String getContCompTypeID()
    {
        return ContCompTypeID;
    }

    public void setContCompTypeID(String ContCompTypeID)
    {
        this.ContCompTypeID = ContCompTypeID;
    }

    /**
     * The flag is free text, so compare it with equals; any string, or null before it is set, can
     * come back.
     */
    public String getIsSynced()
    {
        return IsSynced;
    }

    public void setIsSynced(String IsSynced)
    {
        this.IsSynced = IsSynced;
    }

    public String getHasError()
    {
        return HasError;
    }

    public void setHasError(String HasError)
    {
        this.HasError = HasError;
    }

    public String getErrorMsg()
    {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg)
    {
        this.ErrorMsg = ErrorMsg;
    }

    /**
     * String concatenation turns a null part into the text "null"; with ContactName "Sales Desk"
     * and PhoneTelName "Work" the result is "Sales Desk( Work )", with no space before the opening
     * parenthesis.
     */
    @Override
    public String toString()
    {
        return ContactName + "( " + PhoneTelName + " )";
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * contact's files.
     */
    public ArrayList<ContactFiles> getFiles()
    {
        return files;
    }

    public void setFiles(ArrayList<ContactFiles> files)
    {
        this.files = files;
    }
}
