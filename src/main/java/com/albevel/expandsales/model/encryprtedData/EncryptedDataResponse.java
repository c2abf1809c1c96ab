/*
 * Extends the shared CommonResponse with a list of EncryptedData items read from the JSON key
 * "EncryptedData".
 */
package com.albevel.expandsales.model.encryprtedData;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EncryptedDataResponse extends CommonResponse {

    /**
     * The list has no initializer, so it is null rather than empty when the payload lacks the key;
     * check it before iterating.
     */
    @SerializedName("EncryptedData")

    private ArrayList<EncryptedData> encryptedData;

    public ArrayList<EncryptedData> getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(ArrayList<EncryptedData> encryptedData) {
        this.encryptedData = encryptedData;
    }
}
