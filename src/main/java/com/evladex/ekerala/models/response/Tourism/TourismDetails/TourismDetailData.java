/*
 * Gson model of the single place inside TourismDetailResponse's data list. Its media uses the
 * shared Serializable MediaItem, so a caller can pass that media to the gallery inside MediaData.
 * String keys missing from the JSON leave their fields null.
 */
package com.evladex.ekerala.models.response.Tourism.TourismDetails;

import com.evladex.ekerala.models.response.common.MediaItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The detail of one tourist place.
 */
public class TourismDetailData {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Null when the JSON has no "media" key.
     */
    @SerializedName("media")
    @Expose
    private List<MediaItem> media = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the field itself, not a copy, so changes to the returned list change this object.
     */
    public List<MediaItem> getMedia() {
        return media;
    }

    public void setMedia(List<MediaItem> media) {
        this.media = media;
    }
}
