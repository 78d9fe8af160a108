package io.realm.exceptions;

/** Stand-in for Realm's error on a second row with the same primary key. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
