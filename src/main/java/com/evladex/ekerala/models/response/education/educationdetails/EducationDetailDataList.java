package com.evladex.ekerala.models.response.education.educationdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of education contacts: the rows under the inner "data" key.
 */
public class EducationDetailDataList {

    @SerializedName("data")
    @Expose
    private ArrayList<EducationDetailData> data = null;

    public ArrayList<EducationDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<EducationDetailData> data) {
        this.data = data;
    }
}
