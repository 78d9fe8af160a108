package com.evladex.ekerala.base.customViews.fullscreenvideoview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * A full-size video player: set the URL with videoUrl, then enableAutoStart plays it as soon as
 * it is ready, with the standard media controls.
 */
public class FullscreenVideoView extends FrameLayout {

    private final VideoView mVideoView;

    public FullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        MediaController controller = new MediaController(context);
        controller.setAnchorView(this);
        mVideoView.setMediaController(controller);
    }

    public FullscreenVideoView videoUrl(String url) {
        mVideoView.setVideoURI(Uri.parse(url));
        return this;
    }

    /** VideoView keeps the request and starts playing once the video is prepared. */
    public FullscreenVideoView enableAutoStart() {
        mVideoView.start();
        return this;
    }
}
