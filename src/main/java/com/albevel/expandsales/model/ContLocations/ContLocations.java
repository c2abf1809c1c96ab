/*
 * Holds one contact-location entry as a name, an ID and a default marker, all strings, which Gson
 * fills by field name because no key annotations are present.
 */
package com.albevel.expandsales.model.ContLocations;

public class ContLocations {

    private String ContLocationName;
    private String ContLocationID;
    /**
     * Stored as raw text; nothing here interprets it.
     */
    private String ContLocationDefault;

    public String getContLocationName() {
        return ContLocationName;
    }

    public void setContLocationName(String ContLocationName) {
        this.ContLocationName = ContLocationName;
    }

    public String getContLocationID() {
        return ContLocationID;
    }

    public void setContLocationID(String ContLocationID) {
        this.ContLocationID = ContLocationID;
    }

    public String getContLocationDefault() {
        return ContLocationDefault;
    }

    public void setContLocationDefault(String ContLocationDefault) {
        this.ContLocationDefault = ContLocationDefault;
    }

    /**
     * Yields only the name, or null if it is unset.
     */
    @Override
    public String toString() {
        return ContLocationName;
    }

}
