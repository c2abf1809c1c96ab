/*
 * Gson maps a contact lookup reply into three lists: "Contacts", "ContactFiles" and "RESPONSE".
 * The lists are filled independently, so the reply may carry contacts without files.
 */
package com.albevel.expandsales.model.lead.contact;

import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.ContactFiles;
import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactGetResponse {

    @SerializedName("Contacts")
    @Expose
    private List<Contact> contacts = null;

    /**
     * The key is "ContactFiles" while the field is contactFilesList; renaming the field is
     * harmless, but changing the annotation changes which JSON key is read.
     */
    @SerializedName("ContactFiles")
    @Expose
    private List<ContactFiles> contactFilesList = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<Contact> getContacts() {
        return contacts;
    }

    public List<ContactFiles> getContactFilesList() {
        return contactFilesList;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
