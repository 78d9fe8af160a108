package com.evladex.ekerala.models.response.offersClassifieds;

import com.evladex.ekerala.models.response.common.MediaItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One advertisement (offer or classified); its first media item is the banner image.
 */
public class OffersClassifiedsList {

    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * Null when the JSON has no "media" key.
     */
    @SerializedName("media")
    @Expose
    private List<MediaItem> media = null;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<MediaItem> getMedia() {
        return media;
    }

    public void setMedia(List<MediaItem> media) {
        this.media = media;
    }
}
