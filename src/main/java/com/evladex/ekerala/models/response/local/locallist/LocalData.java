/*
 * Gson model for one category entry of the local list; the accessors only get and set the two
 * mapped fields.
 */
package com.evladex.ekerala.models.response.local.locallist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One local-service category of the local list.
 */
public class LocalData {

    /**
     * Filled from the JSON key "_id"; both fields stay null when their keys are absent.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;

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
}
