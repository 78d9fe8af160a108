package com.evladex.ekerala.models.response.medical.medicalSubList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST medical: {"data":[{"data":[row, ...]}]}; only the first page is read.
 */
public class MedicalSubListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<MedicalSubListData> data = null;

    public ArrayList<MedicalSubListData> getData() {
        return data;
    }

    public void setData(ArrayList<MedicalSubListData> data) {
        this.data = data;
    }
}
