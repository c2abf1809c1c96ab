package com.albevel.expandsales.docleads;

/**
 * Lead screen opened instead of LeadsActivity when the Leads menu option's MenuOptionURL contains
 * "charter". It takes the same extras and returns the same result; it adds the itinerary legs.
 */
public class AirLinesLeadActivity extends LeadsActivity {

    @Override
    protected String getLeadTitle() {
        return "Charter Lead";
    }

    @Override
    protected boolean isCharter() {
        return true;
    }
}
