/*
 * Plain holder for one boolean and two strings with matching getters and setters. It has no Gson
 * annotations and no logic, so the flag defaults to false and both strings to null until set, and
 * any text stored is returned unchanged.
 */
package com.albevel.expandsales.model.dialog;

public class LeadCountArgs {

    private boolean showErrorLead;
    private String whereClauseStatus;
    private String whereClauseStages;

    public boolean isShowErrorLead() {
        return showErrorLead;
    }

    public void setShowErrorLead(boolean showErrorLead) {
        this.showErrorLead = showErrorLead;
    }

    public String getWhereClauseStatus() {
        return whereClauseStatus;
    }

    public void setWhereClauseStatus(String whereClauseStatus) {
        this.whereClauseStatus = whereClauseStatus;
    }

    public String getWhereClauseStages() {
        return whereClauseStages;
    }

    public void setWhereClauseStages(String whereClauseStages) {
        this.whereClauseStages = whereClauseStages;
    }
}
