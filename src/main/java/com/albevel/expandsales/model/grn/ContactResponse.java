/*
 * Adds a "Contact" JSON array to the fields inherited from CommonResponse; the field has no
 * @Expose, so a Gson limited to exposed fields skips it.
 */
package com.albevel.expandsales.model.grn;

import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactResponse extends CommonResponse {

    @SerializedName("Contact")
    private List<Contact> contacts;

    public List<Contact> getContacts() {
        return contacts;
    }
}
