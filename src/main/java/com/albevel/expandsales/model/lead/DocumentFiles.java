/*
 * Describes one file attached to a document, carrying its name, its content as a string, free text
 * and comments. It is filled either by Gson from JSON or through the constructors. The
 * four-argument constructor leaves free text and comments null, while the six-argument one sets
 * all six fields.
 */
package com.albevel.expandsales.model.lead;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentFiles implements Serializable {

    @SerializedName("DocumentFileID")
    @Expose
    private String DocumentFileID;
    private String DocID;
    @SerializedName("ImageName")
    @Expose
    private String ImageName;
    /**
     * The whole file body is held as a single string, so its full content stays in memory with the
     * object and is written into any JSON produced from it.
     */
    @SerializedName("ImageString")
    @Expose
    private String ImageString;
    @SerializedName("FreeTextFile")
    @Expose
    private String freeTextFile;
    @SerializedName("FileComments")
    @Expose
    private String fileComments;


    /**
     * Every field starts null here; Gson or the setters fill them afterwards.
     */
    public DocumentFiles() {
    }

    public DocumentFiles(String documentFileID, String docID, String imageName, String imageString) {
        DocumentFileID = documentFileID;
        DocID = docID;
        ImageName = imageName;
        ImageString = imageString;
    }

    public DocumentFiles(String documentFileID, String docID, String imageName, String imageString, String freeTextFile, String fileComments) {
        DocumentFileID = documentFileID;
        DocID = docID;
        ImageName = imageName;
        ImageString = imageString;
        this.freeTextFile = freeTextFile;
        this.fileComments = fileComments;
    }

    public String getDocumentFileID() {
        return DocumentFileID;
    }

    public void setDocumentFileID(String documentFileID) {
        DocumentFileID = documentFileID;
    }

    public String getDocID() {
        return DocID;
    }

    public void setDocID(String docID) {
        DocID = docID;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getImageString() {
        return ImageString;
    }

    public void setImageString(String imageString) {
        ImageString = imageString;
    }

    public String getFreeTextFile() {
        return freeTextFile;
    }

    public void setFreeTextFile(String freeTextFile) {
        this.freeTextFile = freeTextFile;
    }

    public String getFileComments() {
        return fileComments;
    }

    public void setFileComments(String fileComments) {
        this.fileComments = fileComments;
    }
}
