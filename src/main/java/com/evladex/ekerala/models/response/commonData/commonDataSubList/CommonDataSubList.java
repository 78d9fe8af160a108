package com.evladex.ekerala.models.response.commonData.commonDataSubList;

import android.os.Parcel;
import android.os.Parcelable;

import com.evladex.ekerala.models.response.common.MediaItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One common-data item: a row of a category's list and also the row of its detail response.
 * Parcelable, as it travels to the detail screen in the fragment arguments under "id".
 */
public class CommonDataSubList implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Raw ISO time string, shown as a date and used as the paging cursor.
     */
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * Null when the JSON has no "media" key.
     */
    @SerializedName("media")
    @Expose
    private List<MediaItem> media = null;

    public CommonDataSubList() {
    }

    /**
     * Reads id, title, description, updatedAt, then media; writeToParcel writes the same order.
     * A null media list comes back as an empty one.
     */
    protected CommonDataSubList(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        updatedAt = in.readString();
        media = new ArrayList<>();
        in.readList(media, MediaItem.class.getClassLoader());
    }

    public static final Creator<CommonDataSubList> CREATOR = new Creator<CommonDataSubList>() {
        @Override
        public CommonDataSubList createFromParcel(Parcel in) {
            return new CommonDataSubList(in);
        }

        @Override
        public CommonDataSubList[] newArray(int size) {
            return new CommonDataSubList[size];
        }
    };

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

    public void setMedia(List<MediaItem> media) {
        this.media = media;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * MediaItem is Serializable, so writeList stores each entry as a serialized value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(updatedAt);
        parcel.writeList(media);
    }

}
