/*
 * Holds one category's id and title as Gson fills them from "_id" and "title", and carries them
 * across a Parcel: writeToParcel flattens the two strings, and CREATOR rebuilds an object through
 * the Parcel constructor.
 */
package com.evladex.ekerala.models.response.commonData.commonDataList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One common-data category. Parcelable, as it travels to the sub-list screen in the fragment
 * arguments under "id".
 */
public class CommonCategoryList implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Leaves id and title null until Gson or a setter fills them.
     */
    public CommonCategoryList() {
    }

    /**
     * Reads id before title; writeToParcel must write them in the same order.
     */
    protected CommonCategoryList(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    /**
     * Android finds this field by name to rebuild the object from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CommonCategoryList> CREATOR = new Creator<CommonCategoryList>() {
        @Override
        public CommonCategoryList createFromParcel(Parcel in) {
            return new CommonCategoryList(in);
        }

        @Override
        public CommonCategoryList[] newArray(int size) {
            return new CommonCategoryList[size];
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

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(title);
    }

}
