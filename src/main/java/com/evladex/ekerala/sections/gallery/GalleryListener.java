/*
 * Callbacks for a share click that carries a bitmap and for a close click.
 */
package com.evladex.ekerala.sections.gallery;

import android.graphics.Bitmap;

public interface GalleryListener {
    void onShareClick(Bitmap bitmap);

    void onCloseClick();
}
