package com.evladex.ekerala.models.response.education.educationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One education category, stored in Realm by the sync screen and the education list. The "_id"
 * value is the primary key: the sync screen inserts into an empty table, and the education list
 * deletes the table before insertOrUpdate.
 */
public class EducationListData extends RealmObject {

    @PrimaryKey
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
