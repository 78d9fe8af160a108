/*
 * Two callback contracts that each carry a sync row position, one reporting success and one
 * failure.
 */
package com.evladex.ekerala.sections.sync.view;

public class SyncInterface {

    public interface ISyncData{
        void onSyncSuccess(int position);
        void onSyncFailure(int position);
    }

    public interface SyncInteractorListener {
        void onSyncInteractorSuccess(int position);
        void onSyncInteractorFailure(int position);
    }
}
