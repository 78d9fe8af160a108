package com.evladex.ekerala.models.response.development.developmenttitlelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of development programmes. Data stays null when the JSON has no "data" key.
 */
public class DevelopmentTitleData {

    @SerializedName("data")
    @Expose
    private ArrayList<DevelopmentTitleDataDetails> data = null;

    public ArrayList<DevelopmentTitleDataDetails> getData() {
        return data;
    }

    public void setData(ArrayList<DevelopmentTitleDataDetails> data) {
        this.data = data;
    }

}
