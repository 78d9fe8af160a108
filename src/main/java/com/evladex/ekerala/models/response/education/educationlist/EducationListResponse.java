package com.evladex.ekerala.models.response.education.educationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GET education: {"data":[category, ...]}. data is null when the key is absent.
 */
public class EducationListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<EducationListData> data = null;

    public ArrayList<EducationListData> getData() {
        return data;
    }

    public void setData(ArrayList<EducationListData> data) {
        this.data = data;
    }
}
