/*
 * Holds six String fields, each named as in MKTSurvey, set either through the six-argument
 * constructor or through the setters. Nothing is checked or converted.
 */
package com.albevel.expandsales.model;

public class MarketingList {
    private String MKTServeyID;
    private String ASE_Name;
    private String DealerName;
    private String ContactNumber;
    private String Address;
    private String DealerType;

    /**
     * Leaves all six fields null, for filling through the setters.
     */
    public MarketingList(){

    }
    /**
     * Argument order is survey ID, ASE_Name, dealer name, contact number, address, dealer type.
     * All are Strings, so a swapped pair compiles and lands in the wrong fields.
     */
    public MarketingList(String MKTServeyID,String ASE_Name, String dealerName, String contactNumber, String address, String dealerType) {
        this.MKTServeyID = MKTServeyID;
        this.ASE_Name =ASE_Name;
        this.DealerName = dealerName;
        this.ContactNumber = contactNumber;
        this.Address = address;
        this.DealerType = dealerType;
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

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDealerType() {
        return DealerType;
    }

    public void setDealerType(String dealerType) {
        DealerType = dealerType;
    }

    /**
     * Declared last, although MKTServeyID is the first constructor argument; where an accessor
     * sits in the class has no effect on behaviour.
     */
    public String getMKTServeyID() {
        return MKTServeyID;
    }

    public void setMKTServeyID(String MKTServeyID) {
        this.MKTServeyID = MKTServeyID;
    }
}
