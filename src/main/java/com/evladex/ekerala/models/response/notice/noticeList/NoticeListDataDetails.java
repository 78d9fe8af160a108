/*
 * Gson model for one notice row, filled from the keys "_id", "title" and "updatedAt"; the
 * accessors only get and set these fields.
 */
package com.evladex.ekerala.models.response.notice.noticeList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notice row of the notice list.
 */
public class NoticeListDataDetails {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Raw time string from the JSON, kept unparsed; null when the key is absent, like the other
     * two fields.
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
