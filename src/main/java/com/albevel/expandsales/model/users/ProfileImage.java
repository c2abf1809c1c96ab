/*
 * Holds one image string that Gson maps from the JSON key "ImageString"; when Gson honours Expose
 * annotations, the field is written out but never read back.
 */
package com.albevel.expandsales.model.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileImage {
    @SerializedName("ImageString")
    @Expose(deserialize = false)
    private String ImageString;

    public void setImageString(String imageString)
    {
        this.ImageString=imageString;
    }

    public String getImageString()
    {
        return  this.ImageString;
    }

}
