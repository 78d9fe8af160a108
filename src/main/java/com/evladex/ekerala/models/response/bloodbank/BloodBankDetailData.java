package com.evladex.ekerala.models.response.bloodbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One blood donor, cached in Realm per blood group. BloodBankInteractor queries this table by the
 * field names "categoryType" and "updatedAt", so those fields must keep these exact names. The
 * "_id" value is the primary key: a cached group is deleted and then written back with
 * insertOrUpdate, which replaces a donor already stored under the same id.
 */
public class BloodBankDetailData extends RealmObject {

    /**
     * Read only by Realm as the primary key; no caller needs an accessor.
     */
    @PrimaryKey
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * The donor's blood group, e.g. "A+", the same value the list request sends as categoryType.
     * Only Realm queries read it, by field name.
     */
    @SerializedName("categoryType")
    @Expose
    private String categoryType;
    /**
     * Raw ISO time string. The cache sorts on it as a string, and the list pages with the last
     * row's value as the cursor.
     */
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
