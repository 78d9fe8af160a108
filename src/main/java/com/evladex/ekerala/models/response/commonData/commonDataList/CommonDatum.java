package com.evladex.ekerala.models.response.commonData.commonDataList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The common-data overview: its categories and the "about" text with media. Either stays null
 * when its key is missing from the JSON.
 */
public class CommonDatum {

    @SerializedName("categories")
    @Expose
    private ArrayList<CommonCategoryList> categories = null;
    @SerializedName("about")
    @Expose
    private CommonAbout about;

    public ArrayList<CommonCategoryList> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CommonCategoryList> categories) {
        this.categories = categories;
    }

    public CommonAbout getAbout() {
        return about;
    }

    public void setAbout(CommonAbout about) {
        this.about = about;
    }

}
