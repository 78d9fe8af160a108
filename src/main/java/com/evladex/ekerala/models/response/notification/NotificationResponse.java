package com.evladex.ekerala.models.response.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One received push notification, stored in Realm by the push-message service. The list
 * sorts by updatedAt and deletes rows whose updatedAt is older than ten days.
 */
public class NotificationResponse extends RealmObject {

    /**
     * The module the notification opens: "NEWS", "DECISIONS" or "NOTICES".
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Id of the item in that module, handed to its screen as the "id" extra.
     */
    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Path of the image, appended to the media host; null when there is none.
     */
    @SerializedName("media")
    @Expose
    private String media;
    /**
     * Epoch milliseconds, so the list can compare it with a cutoff and sort it.
     */
    @SerializedName("updatedAt")
    @Expose
    private long updatedAt;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
