/*
 * Extends CommonResponse with the list Gson fills from the JSON array "ProfileImage". The list
 * stays null when that key is absent, and the getter returns the same reference the setter stored.
 */
package com.albevel.expandsales.model.users;

import com.albevel.expandsales.model.response.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileImageResponse extends CommonResponse {
    @SerializedName("ProfileImage")
    List<ProfileImage> profileImages;

    public void setProfileImages(List<ProfileImage> profileImages) {
        this.profileImages = profileImages;
    }

    public List<ProfileImage> getProfileImages() {
        return profileImages;
    }
}
