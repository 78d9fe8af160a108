package com.evladex.ekerala.models.response.vehicle.vehicledetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One vehicle contact row, cached in Realm per category. The "_id" value is the primary key,
 * so insertOrUpdate replaces a cached row that has the same id.
 */
public class VehicleDetailData extends RealmObject {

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
     * ISO time string; the last row's value is sent back as the paging cursor "lastUpdatedAt".
     */
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * Id of the category the row belongs to. Realm queries filter on this field by the name
     * "category", so it must keep that name.
     */
    @SerializedName("category")
    @Expose
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
