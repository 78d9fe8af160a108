package com.evladex.ekerala.models.response.phone.phoneList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One phone directory category, stored in Realm and passed to the sub-list screen as a Parcelable.
 * The "_id" value is the primary key: the sync screen inserts the categories into an empty
 * table, and the category screen deletes the table before insertOrUpdate.
 */
public class PhoneCategoryList extends RealmObject implements Parcelable {

    @PrimaryKey
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;

    public PhoneCategoryList() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PhoneCategoryList(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    public static final Creator<PhoneCategoryList> CREATOR = new Creator<PhoneCategoryList>() {
        @Override
        public PhoneCategoryList createFromParcel(Parcel in) {
            return new PhoneCategoryList(in);
        }

        @Override
        public PhoneCategoryList[] newArray(int size) {
            return new PhoneCategoryList[size];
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(title);
    }
}
