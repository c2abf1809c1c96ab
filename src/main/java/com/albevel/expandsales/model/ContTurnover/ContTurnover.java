/*
 * Holds one entry of the turnover list as LitLevelName, LitLevelID and LitLevelDefault strings,
 * filled from JSON keys with exactly those names.
 */
package com.albevel.expandsales.model.ContTurnover;

public class ContTurnover {

    private String LitLevelName;
    private String LitLevelID;
    private String LitLevelDefault;

    public String getLitLevelName() {
        return LitLevelName;
    }

    public void setLitLevelName(String LitLevelName) {
        this.LitLevelName = LitLevelName;
    }

    public String getLitLevelID() {
        return LitLevelID;
    }

    public void setLitLevelID(String LitLevelID) {
        this.LitLevelID = LitLevelID;
    }

    public String getLitLevelDefault() {
        return LitLevelDefault;
    }

    public void setLitLevelDefault(String LitLevelDefault) {
        this.LitLevelDefault = LitLevelDefault;
    }
    /**
     * Returns LitLevelName alone, or null if it was never set.
     */
    @Override
    public String toString() {
        return LitLevelName;
    }

}
