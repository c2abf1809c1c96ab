/*
 * Mutable holder for a lead filter's state: an int id, a range string and two booleans. Nothing is
 * validated, so the id starts at 0 and the range at null until set.
 */
package com.albevel.expandsales.model.dialog;

public class LeadFilter {

    private int dueDateRangeBtnId;
    private String range;
    private boolean showErrorLead;
    private boolean isDueDateAsc;

    public int getDueDateRangeBtnId() {
        return dueDateRangeBtnId;
    }

    public void setDueDateRangeBtnId(int dueDateRangeBtnId) {
        this.dueDateRangeBtnId = dueDateRangeBtnId;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public boolean isShowErrorLead() {
        return showErrorLead;
    }

    public void setShowErrorLead(boolean showErrorLead) {
        this.showErrorLead = showErrorLead;
    }

    public boolean isDueDateAsc() {
        return isDueDateAsc;
    }

    /**
     * The field is named isDueDateAsc while the parameter drops the prefix, so this plain
     * assignment targets the field without needing this.
     */
    public void setDueDateAsc(boolean dueDateAsc) {
        isDueDateAsc = dueDateAsc;
    }
}
