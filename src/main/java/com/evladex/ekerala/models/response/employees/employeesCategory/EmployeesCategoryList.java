/*
 * Holds one category record, an id and a title, that Gson reads from JSON, Realm stores keyed by
 * id, and Android components pass around as a Parcelable. The public getters and setters go
 * through the realmGet$/realmSet$ accessors instead of the fields, so a Realm proxy subclass that
 * overrides those accessors can serve managed objects. Writing to and reading from a Parcel must
 * use the same field order.
 */
package com.evladex.ekerala.models.response.employees.employeesCategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evladex_ekerala_models_response_employees_employeesCategory_EmployeesCategoryListRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class EmployeesCategoryList extends RealmObject implements Parcelable,
        com_evladex_ekerala_models_response_employees_employeesCategory_EmployeesCategoryListRealmProxyInterface {
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Realm primary key, so Realm keeps at most one stored category for each id value.
     */
    @SerializedName("_id")
    @PrimaryKey
    @Expose
    private String id;


    public EmployeesCategoryList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Rebuilds an object from a Parcel by reading id first and then title, which mirrors
     * writeToParcel. If either side swapped the order, the id would land in the title and the
     * title in the id.
     */
    protected EmployeesCategoryList(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readString());
        realmSet$title(in.readString());
    }

    public static final Creator<EmployeesCategoryList> CREATOR = new Creator<EmployeesCategoryList>() {
        @Override
        public EmployeesCategoryList createFromParcel(Parcel in) {
            return new EmployeesCategoryList(in);
        }

        @Override
        public EmployeesCategoryList[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Parcelable
            // contract expects.
            return new EmployeesCategoryList[size];
        }
    };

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

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(realmGet$id());
        parcel.writeString(realmGet$title());
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
