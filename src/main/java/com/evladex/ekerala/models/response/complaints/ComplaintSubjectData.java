package com.evladex.ekerala.models.response.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One complaint or advice subject offered in the subject popup. The screen also builds the
 * "---Select---" and "Others" placeholders with the constructor.
 */
public class ComplaintSubjectData {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;

    public ComplaintSubjectData(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
