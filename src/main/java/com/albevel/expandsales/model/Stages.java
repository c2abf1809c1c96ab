/*
 * Holds one stage of a document type: its ID, name, description, owner user ID, index and order
 * numbers, and a deleted marker, all kept as strings. Instances come from the full or name-only
 * constructor or from the setters, and nothing here enforces ordering or uniqueness.
 */
package com.albevel.expandsales.model;

public class Stages {
    private String DocTypeID;
    private String OwnerUserID;
    private String StageDeleted;
    private String StageDesc;
    private String StageID;
    /**
     * Index and order numbers are separate text fields; sorting them as Strings puts "10" before
     * "2".
     */
    private String StageIndexNum;
    private String StageName;
    private String StageOrderNum;

    public Stages() {

    }

    /**
     * The eight arguments follow field declaration order, which is alphabetical rather than
     * grouped by meaning, so stageId sits fifth after the description. Because all are Strings,
     * misordered arguments still compile.
     */
    public Stages(String docTypeId, String ownerUserId, String stageDeleted, String stageDesc, String stageId, String stageIndexNum, String stageName, String stageOrderNum) {
        DocTypeID = docTypeId;
        OwnerUserID = ownerUserId;
        StageDeleted = stageDeleted;
        StageDesc = stageDesc;
        StageID = stageId;
        StageIndexNum = stageIndexNum;
        StageName = stageName;
        StageOrderNum = stageOrderNum;
    }

    /**
     * Only the name is set; ID, type, owner and order values stay null.
     */
    public Stages(String stageName) {
        StageName = stageName;
    }

    public String getDocTypeID() {
        return DocTypeID;
    }

    public void setDocTypeID(String docTypeId) {
        DocTypeID = docTypeId;
    }

    public String getOwnerUserID() {
        return OwnerUserID;
    }

    public void setOwnerUserID(String ownerUserId) {
        OwnerUserID = ownerUserId;
    }

    public String getStageDeleted() {
        return StageDeleted;
    }

    public void setStageDeleted(String stageDeleted) {
        StageDeleted = stageDeleted;
    }

    public String getStageDesc() {
        return StageDesc;
    }

    public void setStageDesc(String stageDesc) {
        StageDesc = stageDesc;
    }

    public String getStageID() {
        return StageID;
    }

    public void setStageID(String stageId) {
        StageID = stageId;
    }

    public String getStageIndexNum() {
        return StageIndexNum;
    }

    public void setStageIndexNum(String stageIndexNum) {
        StageIndexNum = stageIndexNum;
    }

    public String getStageName() {
        return StageName;
    }

    public void setStageName(String stageName) {
        StageName = stageName;
    }

    public String getStageOrderNum() {
        return StageOrderNum;
    }

    public void setStageOrderNum(String stageOrderNum) {
        StageOrderNum = stageOrderNum;
    }
}
