/*
 * Holds what Gson reads for one notice's detail: title, description, date and media items. Every
 * setter only assigns, with no parsing or checks, so values arrive exactly as the JSON gave them.
 */
package com.evladex.ekerala.models.response.notice.noticeDetails;

import com.evladex.ekerala.models.response.common.MediaItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The detail of one notice.
 */
public class NoticeDetailData {

    /**
     * Each String field stays null when its key is missing from the JSON.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as the raw string from the JSON and never parsed here, so any formatting is left to the
     * reader.
     */
    @SerializedName("date")
    @Expose
    private String date;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<MediaItem> getMedia() {
        return media;
    }

    public void setMedia(List<MediaItem> media) {
        this.media = media;
    }
}
