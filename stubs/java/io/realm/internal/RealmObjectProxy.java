package io.realm.internal;

/** Stand-in for Realm's managed-proxy marker; nothing implements it here, as objects stay plain. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
