package com.evladex.ekerala.models.response.medical.medicalSubList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of medical contacts: the rows under the inner "data" key.
 */
public class MedicalSubListData {

    @SerializedName("data")
    @Expose
    private ArrayList<MedicalSubCategoryDetails> data = null;

    public ArrayList<MedicalSubCategoryDetails> getData() {
        return data;
    }

    public void setData(ArrayList<MedicalSubCategoryDetails> data) {
        this.data = data;
    }
}
