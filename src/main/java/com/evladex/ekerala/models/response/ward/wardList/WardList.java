/*
 * Gson fills this holder from the wards reply; unlike the paged replies it has no inner page
 * object, and data stays null when the "data" key is absent.
 */
package com.evladex.ekerala.models.response.ward.wardList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GET wards: {"data":[rows]}, the wards directly.
 */
public class WardList {

    @SerializedName("data")
    @Expose
    private ArrayList<Datas> data = null;

    public ArrayList<Datas> getData() {
        return data;
    }

    public void setData(ArrayList<Datas> data) {
        this.data = data;
    }
}
