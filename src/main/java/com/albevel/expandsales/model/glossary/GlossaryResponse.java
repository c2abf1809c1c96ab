/*
 * Gson maps a reply holding a "Glossary" array and a "RESPONSE" array onto two lists; each stays
 * null, not empty, when its key is absent, so check before iterating.
 */
package com.albevel.expandsales.model.glossary;

import com.albevel.expandsales.model.response.RESPONSE;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlossaryResponse {

    @SerializedName("Glossary")
    @Expose
    private List<Glossary> glossaries = null;

    @SerializedName("RESPONSE")
    @Expose
    private List<RESPONSE> responses = null;

    public List<Glossary> getGlossaries() {
        return glossaries;
    }

    public List<RESPONSE> getResponses() {
        return responses;
    }
}
