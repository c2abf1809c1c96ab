package com.albevel.expandsales.model.taskai;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ToDoList implements Serializable {
    @SerializedName("InterNum")
    private String InterNum = "";
    @SerializedName("ContactName")
    private String ContactName = "";
    @SerializedName("Initiator")
    private String Initiator = "";
    @SerializedName("Note")
    private String Note = "";
    @SerializedName("OpenDate")
    private String OpenDate = "";
    /**
     * The JSON key contains a space, which a Java identifier cannot, so this string is the only
     * link between "Last updated" and the field. Changing it makes the field stop receiving the
     * value.
     */
    @SerializedName("Last updated")
    private String Lastupdated = "";
    /**
     * OpenDate, DueDate and InterEndDate stay as unparsed text. Any ordering or overdue check must
     * parse them using the format the JSON carries and must also handle "".
     */
    @SerializedName("DueDate")
    private String DueDate = "";
    @SerializedName("Intertypeindex")
    private String Intertypeindex = "";
    @SerializedName("InterID")
    private String InterID = "";
    @SerializedName("InterEndDate")
    private String InterEndDate = "";
    @SerializedName("Subject")
    private String Subject = "";
    /**
     * Priority and the type index are strings too, so comparing them as numbers needs an explicit
     * parse that copes with an empty value.
     */
    @SerializedName("InterPriority")
    private String InterPriority = "";
    @SerializedName("InterCategoryName")
    private String InterCategoryName = "";
    @SerializedName("ContactPersonName")
    private String ContactPersonName = "";
    @SerializedName("ContactPersonPhone")
    private String ContactPersonPhone = "";

    /**
     * These three fields sit after the rest, but Gson matches keys by name, so field order does
     * not matter.
     */
    @SerializedName("ContactID")
    private String ContactID = "";

    @SerializedName("UserID")
    private String UserID = "";

    @SerializedName("UserName")
    private String UserName = "";

    public String getContactID() {
        return ContactID;
    }

    /**
     * Setters write the capitalised field directly, which works without this. because the
     * parameter name differs in case.
     */
    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getInterNum() {
        return InterNum;
    }

    public void setInterNum(String interNum) {
        InterNum = interNum;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getInitiator() {
        return Initiator;
    }

    public void setInitiator(String initiator) {
        Initiator = initiator;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getOpenDate() {
        return OpenDate;
    }

    public void setOpenDate(String openDate) {
        OpenDate = openDate;
    }

    public String getLastupdated() {
        return Lastupdated;
    }

    public void setLastupdated(String lastupdated) {
        Lastupdated = lastupdated;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getIntertypeindex() {
        return Intertypeindex;
    }

    public void setIntertypeindex(String intertypeindex) {
        Intertypeindex = intertypeindex;
    }

    public String getInterID() {
        return InterID;
    }

    public void setInterID(String interID) {
        InterID = interID;
    }

    public String getInterEndDate() {
        return InterEndDate;
    }

    public void setInterEndDate(String interEndDate) {
        InterEndDate = interEndDate;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getInterPriority() {
        return InterPriority;
    }

    public void setInterPriority(String interPriority) {
        InterPriority = interPriority;
    }

    public String getInterCategoryName() {
        return InterCategoryName;
    }

    public void setInterCategoryName(String interCategoryName) {
        InterCategoryName = interCategoryName;
    }

    public String getContactPersonName() {
        return ContactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        ContactPersonName = contactPersonName;
    }

    public String getContactPersonPhone() {
        return ContactPersonPhone;
    }

    public void setContactPersonPhone(String contactPersonPhone) {
        ContactPersonPhone = contactPersonPhone;
    }
}
