/*
 * Holds one document source: its ID, name, order number, the document type it belongs to and a
 * deleted marker, all as strings with no validation.
 */
package com.albevel.expandsales.model;

public class Source {
    private String DocSourceDeleted;
    private String DocSourceID;
    private String DocSourceName;
    private String DocSourceOrderNum;
    private String DocTypeID;

    public Source() {

    }

    /**
     * Full constructor in field order. The deleted marker is only text, and nothing here filters
     * sources by it.
     */
    public Source(String docSourceDeleted, String docSourceId, String docSourceName, String docSourceOrderNum, String docTypeId) {
        DocSourceDeleted = docSourceDeleted;
        DocSourceID = docSourceId;
        DocSourceName = docSourceName;
        DocSourceOrderNum = docSourceOrderNum;
        DocTypeID = docTypeId;
    }

    /**
     * The name-only form leaves ID, order number, type and deleted marker null, so code that reads
     * getDocSourceID must handle null for such entries.
     */
    public Source(String docSourceName) {
        DocSourceName = docSourceName;
    }

    public String getDocSourceDeleted() {
        return DocSourceDeleted;
    }

    public void setDocSourceDeleted(String docSourceDeleted) {
        DocSourceDeleted = docSourceDeleted;
    }

    public String getDocSourceID() {
        return DocSourceID;
    }

    public void setDocSourceID(String docSourceId) {
        DocSourceID = docSourceId;
    }

    public String getDocSourceName() {
        return DocSourceName;
    }

    public void setDocSourceName(String docSourceName) {
        DocSourceName = docSourceName;
    }

    public String getDocSourceOrderNum() {
        return DocSourceOrderNum;
    }

    public void setDocSourceOrderNum(String docSourceOrderNum) {
        DocSourceOrderNum = docSourceOrderNum;
    }

    public String getDocTypeID() {
        return DocTypeID;
    }

    public void setDocTypeID(String docTypeId) {
        DocTypeID = docTypeId;
    }
}
