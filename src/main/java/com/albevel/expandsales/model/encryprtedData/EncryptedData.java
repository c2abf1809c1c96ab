/*
 * Holds one string bound by Gson to the JSON key "EncryptedString". It has no default, so it is
 * null when the key is absent.
 */
package com.albevel.expandsales.model.encryprtedData;

import com.google.gson.annotations.SerializedName;

public class EncryptedData {

    @SerializedName("EncryptedString")

    private String EncryptedString;

    public String getEncryptedString() {
        return EncryptedString;
    }

    public void setEncryptedString(String encryptedString) {
        EncryptedString = encryptedString;
    }
}
