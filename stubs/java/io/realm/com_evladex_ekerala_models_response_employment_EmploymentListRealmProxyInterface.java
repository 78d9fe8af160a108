/*
 * Pairs realmGet$ and realmSet$ accessors per model field; media is a raw RealmList.
 */
package io.realm;

/** Stand-in for the accessor interface that Realm's annotation processor generates for a model. */
public interface com_evladex_ekerala_models_response_employment_EmploymentListRealmProxyInterface {
    String realmGet$createdAt();
    void realmSet$createdAt(String createdAt);
    String realmGet$date();
    void realmSet$date(String date);
    String realmGet$description();
    void realmSet$description(String description);
    String realmGet$id();
    void realmSet$id(String id);
    boolean realmGet$isDeleted();
    void realmSet$isDeleted(boolean isDeleted);
    RealmList realmGet$media();
    void realmSet$media(RealmList media);
    String realmGet$status();
    void realmSet$status(String status);
    String realmGet$title();
    void realmSet$title(String title);
    String realmGet$updatedAt();
    void realmSet$updatedAt(String updatedAt);
}
