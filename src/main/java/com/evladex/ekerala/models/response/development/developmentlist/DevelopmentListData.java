package com.evladex.ekerala.models.response.development.developmentlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One development year. The year is a String because it goes straight to TextView.setText, where
 * an int would be taken as a resource id.
 */
public class DevelopmentListData {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("year")
    @Expose
    private String year;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
