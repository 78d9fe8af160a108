package com.evladex.ekerala.models.response.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One media entry of a server item: an image, a video or a PDF. Serializable, as it travels to the
 * gallery inside MediaData.
 */
public class MediaItem implements Serializable {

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
