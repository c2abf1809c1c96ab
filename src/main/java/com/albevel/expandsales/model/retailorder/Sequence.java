/*
 * Plain mutable holder for a sequence number, a new document number and a device number sequence
 * id, all strings, with no logic beyond getters and setters.
 */
package com.albevel.expandsales.model.retailorder;

public class Sequence {

    private String sequenceNum;

    private String newDocNum;

    private String deviceNumberSequenceId;
    // Empty constructor
    public Sequence() {
    }

    // Constructor with parameters
    public Sequence(String sequenceNum, String newDocNum) {
        // Leaves deviceNumberSequenceId null; only its setter fills it.
        this.sequenceNum = sequenceNum;
        this.newDocNum = newDocNum;
    }

    public String getSequenceNum() {
        return sequenceNum;
    }

    public void setSequenceNum(String sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public String getNewDocNum() {
        return newDocNum;
    }

    public void setNewDocNum(String newDocNum) {
        this.newDocNum = newDocNum;
    }

    public String getDeviceNumberSequenceId() {
        return deviceNumberSequenceId;
    }

    public void setDeviceNumberSequenceId(String deviceNumberSequenceId) {
        this.deviceNumberSequenceId = deviceNumberSequenceId;
    }
}
