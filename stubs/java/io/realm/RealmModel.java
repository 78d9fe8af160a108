package io.realm;

/** Stand-in for Realm's marker of a storable class. */
public interface RealmModel {
}
