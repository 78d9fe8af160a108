package com.evladex.ekerala.models.response.governingbody;

import com.evladex.ekerala.models.response.common.MediaItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One governing body member of a level: name, designation, phone and photo media (the first
 * entry's thumbnail is shown). Media stays null when the JSON has no "media" key.
 */
public class LevelData {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("media")
    @Expose
    private ArrayList<MediaItem> media = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ArrayList<MediaItem> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<MediaItem> media) {
        this.media = media;
    }

}
