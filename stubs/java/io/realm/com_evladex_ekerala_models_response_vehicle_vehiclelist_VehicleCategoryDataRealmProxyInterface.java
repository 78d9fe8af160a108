package io.realm;

/** Stand-in for the accessor interface that Realm's annotation processor generates for a model. */
public interface com_evladex_ekerala_models_response_vehicle_vehiclelist_VehicleCategoryDataRealmProxyInterface {
    String realmGet$iconUri();
    String realmGet$id();
    String realmGet$title();
    void realmSet$iconUri(String value);
    void realmSet$id(String value);
    void realmSet$title(String value);
}
