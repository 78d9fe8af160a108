package com.evladex.ekerala.models.response.staff.staffdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of one staff member's detail (GET "staffs"): {"data":[item]}. Callers read only the
 * first element; data stays null when the JSON has no "data" key.
 */
public class StaffDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<StaffDetailData> data = null;

    public ArrayList<StaffDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<StaffDetailData> data) {
        this.data = data;
    }

}
