/*
 * Lightweight contact summary carrying a subset of contact data as plain strings, with no Gson
 * annotations. Five constructors each fill a different subset of fields and leave the rest null,
 * so which getters return values depends on which constructor built the object. IsSynced is a
 * String field, so the int constructor converts its argument. There is no toString override, so
 * text conversion gives Object's default form rather than the name.
 */
package com.albevel.expandsales.model;

public class ContactGist
{
    /**
     * stateID starts with a lowercase letter unlike its neighbours, but its accessors are still
     * getStateID and setStateID.
     */
    private String ContactID;
    private String ContactName;
    private String IsSynced;
    private String EntityIndex;
    private String stateID;

    /**
     * PhoneTelNo, PostalCode, ContAddDetails and ContEMail use the JSON key names that Contact
     * stores as Mobile, PIN, ContactAddress and EmailID.
     */
    private String PhoneTelNo;
    private String CountryName;
    private String PhoneTelName;

    private String ContactNumber;
    private String PhoneTelLocation;
    private String PostalCode;
    private String ContCompSizeName;
    private String ContAddDetails;
    private String ContEMail;

    public ContactGist()
    {
    }

    /**
     * Fills only ID and name; every other field stays null.
     */
    public ContactGist(String ContactID, String ContactName)
    {
        this.ContactID = ContactID;
        this.ContactName = ContactName;
    }

    /**
     * Adds phone number, phone label and CountryName; Contact has no CountryName field, only
     * CountryID.
     */
    public ContactGist(String ContactID, String ContactName, String PhoneTelNo, String CountryName, String PhoneTelName)
    {
        this.ContactID = ContactID;
        this.ContactName = ContactName;
        this.PhoneTelNo = PhoneTelNo;
        this.CountryName = CountryName;
        this.PhoneTelName = PhoneTelName;
    }

    /**
     * Keeps the sync flag exactly as the caller's string.
     */
    public ContactGist(String ContactID, String ContactName, String isSynced)
    {
        this.ContactID = ContactID;
        this.ContactName = ContactName;
        IsSynced = isSynced;
    }

    /**
     * PhoneTelNo comes last in the arguments although the field is declared earlier, so argument
     * order differs from field order.
     */
    public ContactGist(String ContactID, String ContactName, String ContactNumber, String PhoneTelLocation,
                       String PostalCode, String ContCompSizeName, String ContAddDetails, String ContEMail, String PhoneTelNo)
    {
        this.ContactID = ContactID;
        this.ContactName = ContactName;
        this.ContactNumber = ContactNumber;
        this.PhoneTelLocation = PhoneTelLocation;
        this.PostalCode = PostalCode;
        this.ContCompSizeName = ContCompSizeName;
        this.ContAddDetails = ContAddDetails;
        this.ContEMail = ContEMail;
        this.PhoneTelNo = PhoneTelNo;
    }

    /**
     * Converts the int flag with String.valueOf, so 1 becomes "1" and 0 becomes "0"; entityIndex
     * and stateID come before the flag in the argument list.
     */
    public ContactGist(String ContactID, String ContactName, String entityIndex, String stateID, int IsSynced)
    {
        this.ContactID = ContactID;
        this.ContactName = ContactName;
        EntityIndex = entityIndex;
        this.IsSynced = String.valueOf(IsSynced);
        this.stateID = stateID;
    }

    public String getPhoneTelNo()
    {
        return PhoneTelNo;
    }

    public void setPhoneTelNo(String phoneTelNo)
    {
        PhoneTelNo = phoneTelNo;
    }

    public String getContAddDetails()
    {
        return ContAddDetails;
    }

    public void setContAddDetails(String contAddDetails)
    {
        ContAddDetails = contAddDetails;
    }

    public String getContEMail()
    {
        return ContEMail;
    }

    public void setContEMail(String contEMail)
    {
        ContEMail = contEMail;
    }

    public String getContactNumber()
    {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber)
    {
        ContactNumber = contactNumber;
    }

    public String getPhoneTelLocation()
    {
        return PhoneTelLocation;
    }

    public void setPhoneTelLocation(String phoneTelLocation)
    {
        PhoneTelLocation = phoneTelLocation;
    }

    public String getPostalCode()
    {
        return PostalCode;
    }

    public void setPostalCode(String postalCode)
    {
        PostalCode = postalCode;
    }

    public String getContCompSizeName()
    {
        return ContCompSizeName;
    }

    public void setContCompSizeName(String contCompSizeName)
    {
        ContCompSizeName = contCompSizeName;
    }

    public String getContactID()
    {
        return ContactID;
    }

    public void setContactID(String contactID)
    {
        ContactID = contactID;
    }

    public String getContactName()
    {
        return ContactName;
    }

    public void setContactName(String contactName)
    {
        ContactName = contactName;
    }

    public String getCountryName()
    {
        return CountryName;
    }

    public void setCountryName(String countryName)
    {
        CountryName = countryName;
    }

    public String getPhoneTelName()
    {
        return PhoneTelName;
    }

    public void setPhoneTelName(String phoneTelName)
    {
        PhoneTelName = phoneTelName;
    }

    public String getIsSynced()
    {
        return IsSynced;
    }

    public void setIsSynced(String isSynced)
    {
        IsSynced = isSynced;
    }

    public String getEntityIndex()
    {
        return EntityIndex;
    }

    public void setEntityIndex(String entityIndex)
    {
        EntityIndex = entityIndex;
    }

    public String getStateID()
    {
        return stateID;
    }

    public void setStateID(String stateID)
    {
        this.stateID = stateID;
    }

}
