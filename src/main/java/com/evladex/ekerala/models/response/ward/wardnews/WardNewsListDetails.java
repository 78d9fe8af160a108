/*
 * Gson maps one ward news row's "_id", "title" and "updatedAt" keys onto plain String fields, each
 * left null when its key is missing.
 */
package com.evladex.ekerala.models.response.ward.wardnews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One news row of a ward.
 */
public class WardNewsListDetails {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as the server's raw time text; nothing in this class parses or checks it.
     */
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
