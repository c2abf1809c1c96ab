/*
 * Holds one state or region row: country ID, code, default marker, ID, index, name and TIN, all
 * strings. toString returns the name alone, so any component that shows objects through toString
 * lists states by name.
 */
package com.albevel.expandsales.model;

public class States {
    private String CountryID;
    private String StateCode;
    private String StateDefault;
    private String StateID;
    private String StateIndex;
    private String StateName;
    private String StateTIN;

    public States() {

    }

    /**
     * Seven String arguments in field order, country ID first and TIN last; a swapped pair
     * compiles unnoticed.
     */
    public States(String countryID, String stateCode, String stateDefault, String stateID, String stateIndex, String stateName, String stateTIN) {
        CountryID = countryID;
        StateCode = stateCode;
        StateDefault = stateDefault;
        StateID = stateID;
        StateIndex = stateIndex;
        StateName = stateName;
        StateTIN = stateTIN;
    }

    /**
     * The name-only form leaves the other six fields null; toString still works, since it reads
     * only StateName.
     */
    public States(String stateName) {
        StateName = stateName;
    }

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getStateDefault() {
        return StateDefault;
    }

    public void setStateDefault(String stateDefault) {
        StateDefault = stateDefault;
    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    public String getStateIndex() {
        return StateIndex;
    }

    public void setStateIndex(String stateIndex) {
        StateIndex = stateIndex;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getStateTIN() {
        return StateTIN;
    }

    public void setStateTIN(String stateTIN) {
        StateTIN = stateTIN;
    }

    /**
     * Returns StateName as is, so it returns null for an instance made with the no-argument
     * constructor before setStateName is called.
     */
    public String toString() {
        return StateName;
    }
}
