/*
 * Holds one company-size entry as a name and an ID string, which Gson fills by field name since no
 * key annotation is set.
 */
package com.albevel.expandsales.model.ContCompanySizes;

public class ContCompanySizes {

    private String ContCompSizeName;
    private String ContCompSizeID;

    public String getContCompSizeName() {
        return ContCompSizeName;
    }

    public void setContCompSizeName(String ContCompSizeName) {
        this.ContCompSizeName = ContCompSizeName;
    }

    public String getContCompSizeID() {
        return ContCompSizeID;
    }

    public void setContCompSizeID(String ContCompSizeID) {
        this.ContCompSizeID = ContCompSizeID;
    }
    /**
     * Returns only the name, or null if it was never set.
     */
    @Override
    public String toString() {
        return ContCompSizeName;
    }

}
