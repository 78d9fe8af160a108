package com.evladex.ekerala.models.relam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

/**
 * One news row, stored in Realm as the offline news cache. Not keyed by id: the news screens
 * delete every row before they insert a page, and the first-run sync inserts into that table
 * with a plain insert.
 */
public class NewsList extends RealmObject {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * Null when the JSON has no "media" key.
     */
    @SerializedName("media")
    @Expose
    private RealmList<MediaItem> media;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<MediaItem> getMedia() {
        return media;
    }

    public void setMedia(RealmList<MediaItem> media) {
        this.media = media;
    }
}
