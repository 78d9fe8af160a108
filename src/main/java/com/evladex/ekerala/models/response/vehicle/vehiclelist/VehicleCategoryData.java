/*
 * Holds one vehicle category as read from JSON by Gson and stored by Realm, keyed by its id. Each
 * public getter and setter goes through the matching realmGet$ or realmSet$ method, which here
 * reads or writes the plain field. A Realm proxy subclass can override those methods so that the
 * same calls reach the stored copy instead.
 */
package com.evladex.ekerala.models.response.vehicle.vehiclelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evladex_ekerala_models_response_vehicle_vehiclelist_VehicleCategoryDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class VehicleCategoryData extends RealmObject
        implements com_evladex_ekerala_models_response_vehicle_vehiclelist_VehicleCategoryDataRealmProxyInterface {

    /**
     * Maps the JSON key "_id" and is the Realm primary key, so two categories with an equal id
     * cannot be kept as separate stored rows.
     */
    @SerializedName("_id")
    @Expose
    @PrimaryKey
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("iconUri")
    @Expose
    private String iconUri;

    public VehicleCategoryData() {
        // Only a proxy instance gets its Realm object context injected here; a plain instance made
        // with new stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getIconUri() {
        return realmGet$iconUri();
    }

    public void setIconUri(String iconUri) {
        realmSet$iconUri(iconUri);
    }

    @Override
    public String realmGet$iconUri() {
        return iconUri;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$iconUri(String value) {
        this.iconUri = value;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }
}
