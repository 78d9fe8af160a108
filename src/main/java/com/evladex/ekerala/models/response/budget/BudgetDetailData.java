package com.evladex.ekerala.models.response.budget;

import com.evladex.ekerala.models.response.common.MediaItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Detail of one budget year: its media, of which the PDFs are opened. Media stays null when the
 * JSON has no "media" key.
 */
public class BudgetDetailData {

    @SerializedName("media")
    @Expose
    private List<MediaItem> media = null;

    public List<MediaItem> getMedia() {
        return media;
    }

    public void setMedia(List<MediaItem> media) {
        this.media = media;
    }

}
