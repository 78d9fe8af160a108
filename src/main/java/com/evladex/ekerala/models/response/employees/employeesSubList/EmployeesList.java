/*
 * Describes one employee entry that Gson parses from JSON and Realm persists with id as its
 * primary key. Each public getter and setter delegates to a realmGet$/realmSet$ pair, and only
 * those pairs touch the fields, so a Realm proxy subclass that overrides them can redirect reads
 * and writes for managed objects. Dates and timestamps stay as the raw strings from the response,
 * and nothing here parses them.
 */
package com.evladex.ekerala.models.response.employees.employeesSubList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evladex_ekerala_models_response_employees_employeesSubList_EmployeesListRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class EmployeesList extends RealmObject
        implements com_evladex_ekerala_models_response_employees_employeesSubList_EmployeesListRealmProxyInterface {

    /**
     * Realm identifies the stored row by this key and allows only one stored object per id value.
     */
    @PrimaryKey
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Boxed Boolean, so a response without isDeleted leaves it null rather than false. Unboxing
     * getIsDeleted() into a boolean in that case throws a NullPointerException.
     */
    @SerializedName("isDeleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    /**
     * The category is kept as a plain string, not as a link to another Realm object.
     */
    @SerializedName("category")
    @Expose
    private String category;

    /**
     * Realm needs a public no-argument constructor. The context injection runs only when this
     * instance is a Realm proxy, and it is skipped for a plain object built by Gson or by hand.
     */
    public EmployeesList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * Returns the boxed value, which may be null when the response had no isDeleted key.
     */
    public Boolean getIsDeleted() {
        return realmGet$isDeleted();
    }

    public void setIsDeleted(Boolean isDeleted) {
        realmSet$isDeleted(isDeleted);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    /**
     * These realmGet$/realmSet$ accessors are the only code that reads or writes the fields
     * directly. The public accessors above must keep delegating to them instead of using the
     * fields, or a proxy subclass's override would be bypassed.
     */
    public String realmGet$category() {
        return category;
    }

    public void realmSet$category(String category) {
        this.category = category;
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

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public Boolean realmGet$isDeleted() {
        return isDeleted;
    }

    public void realmSet$isDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$phone() {
        return phone;
    }

    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    public String realmGet$status() {
        return status;
    }

    public void realmSet$status(String status) {
        this.status = status;
    }

    public String realmGet$updatedAt() {
        return updatedAt;
    }

    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
