package com.evladex.ekerala.models.response.staff.stafflist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the staff list (POST "staffs"). The rows sit in the first page's own "data" list;
 * data stays null when the JSON has no "data" key.
 */
public class StaffListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<StaffListData> data = null;

    public ArrayList<StaffListData> getData() {
        return data;
    }

    public void setData(ArrayList<StaffListData> data) {
        this.data = data;
    }

}
