/*
 * Describes one file attached to a contact, as Gson reads or writes it inside a contact's
 * "ContactFiles" array. Each of the four string fields maps to a JSON key with the same name. It
 * implements Serializable, so an instance can pass through standard Java serialization, and
 * nothing here checks or converts the values.
 */
package com.albevel.expandsales.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactFiles implements Serializable
{
    @Expose
    @SerializedName("Archive")
    private String Archive;

    @Expose
    @SerializedName("ImageString")
    private String ImageString;

    /**
     * Repeats a contact ID as text; nothing here checks that it matches the Contact whose list
     * holds this file.
     */
    @Expose
    @SerializedName("ContactID")
    private String ContactID;

    @SerializedName("AttachPhyPath")
    @Expose
    private String AttachPhyPath;

    public String getArchive()
    {
        return Archive;
    }

    public void setArchive(String archive)
    {
        Archive = archive;
    }

    public String getImageString()
    {
        return ImageString;
    }

    public void setImageString(String imageString)
    {
        ImageString = imageString;
    }

    public String getContactID()
    {
        return ContactID;
    }

    public void setContactID(String contactID)
    {
        ContactID = contactID;
    }

    public String getAttachPhyPath()
    {
        return AttachPhyPath;
    }

    public void setAttachPhyPath(String attachPhyPath)
    {
        AttachPhyPath = attachPhyPath;
    }
}
