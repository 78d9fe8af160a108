/*
 * Realm model of one media entry, which Gson fills from the same JSON keys as the Serializable
 * MediaItem in models.response.common. Missing keys leave their fields null.
 */
package com.evladex.ekerala.models.relam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A media entry stored in Realm with its news or employment row.
 */
public class MediaItem extends RealmObject {

    /**
     * Server id from "_id"; it is not a Realm primary key, so rows with the same id can be stored
     * more than once.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("mediaType")
    @Expose
    private String mediaType;
    @SerializedName("mediaUri")
    @Expose
    private String mediaUri;
    @SerializedName("mediaThumbUri")
    @Expose
    private String mediaThumbUri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    public String getMediaThumbUri() {
        return mediaThumbUri;
    }

    public void setMediaThumbUri(String mediaThumbUri) {
        this.mediaThumbUri = mediaThumbUri;
    }
}
