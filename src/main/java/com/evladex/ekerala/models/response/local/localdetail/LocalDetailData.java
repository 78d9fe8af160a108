package com.evladex.ekerala.models.response.local.localdetail;

import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.common.PhoneDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One local-service entry: a name, its phone numbers and its media.
 */
public class LocalDetailData {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The entry's phone numbers; null when the JSON has no "phone" key.
     */
    @SerializedName("phone")
    @Expose
    private ArrayList<PhoneDetail> phone = null;
    /**
     * Null when the JSON has no "media" key.
     */
    @SerializedName("media")
    @Expose
    private ArrayList<MediaItem> media = null;
    /**
     * ISO time string; the last row's value is sent back as the paging cursor "lastUpdatedAt".
     */
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<PhoneDetail> getPhone() {
        return phone;
    }

    public void setPhone(ArrayList<PhoneDetail> phone) {
        this.phone = phone;
    }

    public ArrayList<MediaItem> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<MediaItem> media) {
        this.media = media;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
