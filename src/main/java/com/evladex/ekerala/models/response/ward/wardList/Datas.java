/*
 * Gson maps a ward object's "_id" and "name" keys onto these two String fields; each stays null
 * when its key is missing, and the setters simply replace the value.
 */
package com.evladex.ekerala.models.response.ward.wardList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ward: its id and name.
 */
public class Datas {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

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
}
