/*
 * Plain holder for one sync entry: an API string, a title, an icon int and a status string, all
 * set together by the constructor and changed later through the setters.
 */
package com.evladex.ekerala.models.sync;

public class SyncData {

    /**
     * The fields are package-private and declared on both sides of the constructor, so classes in
     * this package can read them without the getters.
     */
    String msyncApi ;

    public SyncData(String msyncApi, String mTitle, int mIcon, String mSyncStatus) {
        this.msyncApi = msyncApi;
        this.mTitle = mTitle;
        this.mIcon = mIcon;
        this.mSyncStatus = mSyncStatus;
    }

    String  mTitle ;

    public String getMsyncApi() {
        return msyncApi;
    }

    public void setMsyncApi(String msyncApi) {
        this.msyncApi = msyncApi;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getmIcon() {
        return mIcon;
    }

    public void setmIcon(int mIcon) {
        this.mIcon = mIcon;
    }

    public String getmSyncStatus() {
        return mSyncStatus;
    }

    public void setmSyncStatus(String mSyncStatus) {
        this.mSyncStatus = mSyncStatus;
    }

    int  mIcon ;
    String  mSyncStatus ;

}
