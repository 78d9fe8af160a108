package com.evladex.ekerala.models.response.institution.institutionlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of institutions. Data stays null when the JSON has no "data" key.
 */
public class InstitutionListData {

    @SerializedName("data")
    @Expose
    private ArrayList<InstitutionDataDetails> data = null;

    public ArrayList<InstitutionDataDetails> getData() {
        return data;
    }

    public void setData(ArrayList<InstitutionDataDetails> data) {
        this.data = data;
    }

}
