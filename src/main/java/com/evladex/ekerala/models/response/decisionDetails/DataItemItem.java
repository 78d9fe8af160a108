/*
 * Gson maps the item's title, description, two time strings and media list from JSON keys of the
 * same names; the class has no logic beyond its getters and setters.
 */
package com.evladex.ekerala.models.response.decisionDetails;

import com.evladex.ekerala.models.response.common.MediaItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The detail of one news or employment-guarantee item.
 */
public class DataItemItem {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * date and updatedAt stay raw strings because Gson does no date parsing here, so any
     * formatting falls to the caller.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it reach this object; it can
     * be null.
     */
    public List<MediaItem> getMedia() {
        return media;
    }

    public void setMedia(List<MediaItem> media) {
        this.media = media;
    }
}
