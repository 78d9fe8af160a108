/*
 * Result callback for a file download: the name and path on success, or the exception.
 */
package com.evladex.ekerala.sections.gallery;

public interface DownloadFileListener {
    interface Listener {
        void onSuccess(String fileName, String mPdfPath);
        void onFailure(Exception e);
    }
}
