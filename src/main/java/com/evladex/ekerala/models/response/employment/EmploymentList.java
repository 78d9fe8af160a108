/*
 * Represents one employment post with a title, description, date, status, timestamps and attached
 * media, which Gson parses from JSON and Realm stores under its id. Public setters and getters
 * delegate to realmGet$/realmSet$ accessors, and only those accessors touch the fields, so a Realm
 * proxy subclass can take over reads and writes for managed objects. Media items are held in a
 * RealmList. createdAt, isDeleted and status have no public getter or setter and can be reached
 * only through their realmGet$/realmSet$ accessors.
 */
package com.evladex.ekerala.models.response.employment;

import com.google.gson.annotations.SerializedName;
import com.evladex.ekerala.models.relam.MediaItem;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.com_evladex_ekerala_models_response_employment_EmploymentListRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

@SuppressWarnings("ALL")
public class EmploymentList extends RealmObject
        implements com_evladex_ekerala_models_response_employment_EmploymentListRealmProxyInterface {
    @SerializedName("date")
    private String date;

    @SerializedName("description")
    private String description;

    @SerializedName("_id")
    @PrimaryKey
    @Required
    private String id;

    /**
     * MediaItem objects that Realm persists along with this entry. The list is null when the JSON
     * has no media key and nothing has been set.
     */
    @SerializedName("media")
    private RealmList<MediaItem> media;

    @SerializedName("title")
    private String title;

    @SerializedName("updatedAt")
    private String updatedAt;
    /**
     * Primitive boolean, so a missing isDeleted key leaves it false rather than null.
     */
    @SerializedName("isDeleted")
    private boolean isDeleted;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("status")
    private String status;

    public EmploymentList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setDate(String date) {
        this.realmSet$date(date);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDescription(String description) {
        this.realmSet$description(description);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setId(String id) {
        this.realmSet$id(id);
    }

    public String getId() {
        return realmGet$id();
    }

    /**
     * The parameter type requires a RealmList, so the value can be persisted as it is.
     */
    public void setMedia(RealmList<MediaItem> media) {
        this.realmSet$media(media);
    }

    /**
     * Returns the stored RealmList itself through the List interface, so changes made through the
     * returned list change this entry's media.
     */
    public List<MediaItem> getMedia() {
        return realmGet$media();
    }

    public void setTitle(String title) {
        this.realmSet$title(title);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setUpdatedAt(String updatedAt) {
        this.realmSet$updatedAt(updatedAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    /**
     * Prints date, description, id, media, title and updatedAt, and leaves out createdAt,
     * isDeleted and status. The media list prints through its own toString.
     */
    @Override
    public String toString() {
        return
                "NewsList{" +
                        "date = '" + realmGet$date() + '\'' +
                        ",description = '" + realmGet$description() + '\'' +
                        ",id = '" + realmGet$id() + '\'' +
                        ",media = '" + realmGet$media() + '\'' +
                        ",title = '" + realmGet$title() + '\'' +
                        ",updatedAt = '" + realmGet$updatedAt() + '\'' +
                        "}";
    }

    public String realmGet$createdAt() {
        return createdAt;
    }

    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String realmGet$date() {
        return date;
    }

    public void realmSet$date(String date) {
        this.date = date;
    }

    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Uses the raw RealmList type, so the element type is not checked on get or set here.
     */
    public RealmList realmGet$media() {
        return media;
    }

    public void realmSet$media(RealmList media) {
        this.media = media;
    }

    public String realmGet$status() {
        return status;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public String realmGet$updatedAt() {
        return updatedAt;
    }

    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
