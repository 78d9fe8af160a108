/*
 * Groups governing body members into three tiers, each a list of LevelData that Gson reads from
 * the level1, level2 and level3 keys of a response. The getters return the lists as parsed. Any
 * tier missing from the JSON stays null, so callers need a null check for each level.
 */
package com.evladex.ekerala.models.response.governingbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoverningMemberData {

    @SerializedName("level1")
    @Expose
    private ArrayList<LevelData> level1 = null;
    @SerializedName("level2")
    @Expose
    private ArrayList<LevelData> level2 = null;
    @SerializedName("level3")
    @Expose
    private ArrayList<LevelData> level3 = null;

    public ArrayList<LevelData> getLevel1() {
        return level1;
    }

    public void setLevel1(ArrayList<LevelData> level1) {
        this.level1 = level1;
    }

    public ArrayList<LevelData> getLevel2() {
        return level2;
    }

    public void setLevel2(ArrayList<LevelData> level2) {
        this.level2 = level2;
    }

    public ArrayList<LevelData> getLevel3() {
        return level3;
    }

    public void setLevel3(ArrayList<LevelData> level3) {
        this.level3 = level3;
    }

}
