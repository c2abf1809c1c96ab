/*
 * Plain value holder for the check-in side of a visit: X/Y location, time, address, purpose and
 * date, all as strings, with no JSON annotations or validation.
 */
package com.albevel.expandsales.model.visitlog;

public class VisitPoints {

    /**
     * The field names are capitalised, so a reflective mapper without naming rules would use them
     * as keys exactly as written.
     */
    private String InTimeLocationX;
    private String InTimeLocationY;
    private String InTime;
    private String InTimeLocationAddress;
    private String Purpose;
    private String VisitDate;

    /**
     * Leaves every field null until the setters run.
     */
    public VisitPoints() {

    }

    /**
     * All six parameters are Strings, so passing them in a different order than X, Y, time,
     * address, purpose, date still compiles but stores values in the wrong fields.
     */
    public VisitPoints(String inTimeLocationX, String inTimeLocationY, String inTime,
                       String inTimeLocationAddress, String purpose, String visitDate) {
        InTimeLocationX = inTimeLocationX;
        InTimeLocationY = inTimeLocationY;
        InTime = inTime;
        InTimeLocationAddress = inTimeLocationAddress;
        Purpose = purpose;
        VisitDate = visitDate;
    }


    public String getInTimeLocationX() {
        return InTimeLocationX;
    }

    public void setInTimeLocationX(String inTimeLocationX) {
        InTimeLocationX = inTimeLocationX;
    }

    public String getInTimeLocationY() {
        return InTimeLocationY;
    }

    public void setInTimeLocationY(String inTimeLocationY) {
        InTimeLocationY = inTimeLocationY;
    }

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public String getInTimeLocationAddress() {
        return InTimeLocationAddress;
    }

    public void setInTimeLocationAddress(String inTimeLocationAddress) {
        InTimeLocationAddress = inTimeLocationAddress;
    }

    public String getPurpose() {
        return Purpose;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }
}
