/*
 * Wraps the pages of education contacts Gson reads from "data"; the rows sit one level deeper, so
 * a caller reads data.get(0).getData() and checks each level for null or emptiness.
 */
package com.evladex.ekerala.models.response.education.educationdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST education: {"data":[{"data":[row, ...]}]}; only the first page is read.
 */
public class EducationDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<EducationDetailDataList> data = null;

    public ArrayList<EducationDetailDataList> getData() {
        return data;
    }

    public void setData(ArrayList<EducationDetailDataList> data) {
        this.data = data;
    }
}
