/*
 * Timing constants for the full-screen video view: seek step lengths in milliseconds, plus
 * conversions between hours, minutes, seconds and milliseconds.
 */
package com.evladex.ekerala.base.customViews.fullscreenvideoview;

class Constants {
    public final static int FAST_FORWARD_DURATION = 15 * 1000; // 15 seconds

    public final static int REWIND_DURATION = 5 * 1000; // 5 seconds

    public final static int ONE_HOUR_MILLISECONDS = 60 * 60 * 1000;

    /**
     * Holds 1000 as a long, the same value as ONE_SECOND_MILLISECONDS.
     */
    public final static long ONE_MILLISECOND = 1000;

    public final static int ONE_SECOND_MILLISECONDS = 1000;

    public final static int ONE_MINUTE_SECONDS = 60;

    public final static int ONE_HOUR_SECONDS = 3600;
}
