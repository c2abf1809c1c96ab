/*
 * Holds an archive, a creation date and a file type, all strings set once in the constructor; with
 * no setters, the values cannot change afterwards, and the date is not parsed here.
 */
package com.albevel.expandsales.model;

public class LogFiles {
    private String archive;
    private String dateCreated;
    private String fileType;

    public LogFiles(String archive, String dateCreated, String fileType) {
        this.archive = archive;
        this.dateCreated = dateCreated;
        this.fileType = fileType;
    }

    public String getArchive() {
        return archive;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getFileType() {
        return fileType;
    }
}
