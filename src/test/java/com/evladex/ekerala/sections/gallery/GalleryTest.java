/*
 * Exercises GalleryActivity, started either by Utlities.loadImage and loadPdf from a plain caller
 * activity or directly from a bundle in video mode. Each test takes the intent the caller started,
 * builds the gallery from it, and checks one layout. For images, that means pages in a ViewPager
 * with dot indicators, double-tap zoom, sharing, and release of pages left behind. For a PDF, it
 * means a download into a "kerala" folder on external storage, shown in a WebView and shared
 * through the app's file provider. For video, it checks the first video starting at once. Sharing
 * passes through the storage permission, and a denial leads to the app's settings page.
 */
package com.evladex.ekerala.sections.gallery;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.TargetTracker;
import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.customViews.fullscreenvideoview.FullscreenVideoView;
import com.evladex.ekerala.base.customViews.indicator.CircleIndicator;
import com.evladex.ekerala.base.customViews.zoomImageView.PhotoView;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;
import com.evladex.ekerala.utilis.Utlities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GalleryTest {

    private Application app;
    /** The screen the starters are called from. */
    private Activity caller;

    @Before
    public void setUp() {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds one MediaItem per uri, with ids "m0", "m1" and so on taken from the list size before
     * each add; each uri is used as both the media and the thumbnail uri.
     */
    private static List<MediaItem> media(String type, String... uris) {
        List<MediaItem> items = new ArrayList<>();
        for (String uri : uris) {
            MediaItem item = new MediaItem();
            item.setId("m" + items.size());
            item.setMediaType(type);
            item.setMediaUri(uri);
            item.setMediaThumbUri(uri);
            items.add(item);
        }
        return items;
    }

    /**
     * Takes the next activity the caller started and fails unless it is GalleryActivity, so each
     * starter call needs its own started() before the next one.
     */
    private Intent started() {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The page on screen: the pager's child that starts where the pager has scrolled to. */
    private static View shownPage(ViewPager pager) {
        // ViewPager keeps neighbouring pages as children too, so a child's index does not say
        // which page is shown; a child whose left edge equals the pager's scrollX does, e.g. at
        // item 1 the shown child's left is one page width, matching the scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Gives null while no child lines up with the scroll position, such as before layout, so
        // callers wait until it is non-null.
        return null;
    }

    /** The message shown: a Snackbar on the given screen's content, or else a toast. */
    private static String shownMessage(View screen) {
        // A null screen skips the Snackbar lookup and goes straight to the latest toast.
        TextView text = screen == null ? null : screen.findViewById(android.support.design.R.id.snackbar_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static float scaleOf(ImageView view) {
        // An image matrix holds nine values; MSCALE_X is its horizontal scale, used here as the
        // zoom level.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void loadImageShowsZoomablePagesWithDotsAndSharesTheShownImage() {
        // Storage is granted before starting, so the share near the end of this test saves and
        // sends without asking first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Utlities.loadImage(caller, media("image", "/uploads/image1.png", "/uploads/image2.png"));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started()).setup().get();

        ViewPager pager = gallery.findViewById(R.id.pager);
        CircleIndicator dots = gallery.findViewById(R.id.indicator);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.image_layout).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        View first = shownPage(pager);
        // first is kept so that the later wait can tell when the page on screen has changed.
        StandIn.await("the first image", () -> ((ImageView) first.findViewById(R.id.image)).getDrawable() != null);

        // Switching pages without smooth scrolling updates the selection at once, so the dot
        // checks that follow need no wait.
        pager.setCurrentItem(1, false);
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        StandIn.await("the second page", () -> shownPage(pager) != first);
        View second = shownPage(pager);
        PhotoView photo = second.findViewById(R.id.image);
        StandIn.await("the second image", () -> photo.getDrawable() != null);

        float fitted = scaleOf(photo);
        long t = SystemClock.uptimeMillis();
        // Each row gives an offset in milliseconds from t and an action: two taps 50 ms long and
        // 100 ms apart, all at point (100, 100), which the test expects to double the fitted
        // scale.
        for (long[] e : new long[][]{{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], (int) e[1], 100, 100, 0));
        }
        // The scale is compared with a small tolerance because the matrix values are floats.
        assertEquals(2 * fitted, scaleOf(photo), 0.001f);

        // The shared image store: its next row and where that row's bytes go.
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(0);
        // With the next insert id fixed, the row the share inserts is known in advance, so its
        // output stream can be registered before the click and the bytes the share writes end up
        // in image.
        Uri stored = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(stored, image);
        second.findViewById(R.id.ivShare).performClick();
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(stored, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // A non-empty stream shows the image bytes were written, not just that a row was inserted.
        assertTrue(image.size() > 0);

        // The back button sits on the page itself, and it must close the whole gallery.
        second.findViewById(R.id.img_back).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void pagesLeftBehindLetGoOfTheirImages() throws Exception {
        // Four items, with each uri used twice, so jumping to the last page leaves earlier pages
        // behind.
        Utlities.loadImage(caller, media("image", "/uploads/image1.png", "/uploads/image2.png", "/uploads/image1.png", "/uploads/image2.png"));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started()).setup().get();
        ViewPager pager = gallery.findViewById(R.id.pager);
        pager.setCurrentItem(3, false);
        StandIn.await("the last image", () -> shownPage(pager) != null && ((ImageView) shownPage(pager).findViewById(R.id.image)).getDrawable() != null);
        // Glide keeps the loads of the two pages held, the one shown and its neighbour.
        Field loads = RequestManager.class.getDeclaredField("targetTracker");
        // targetTracker is private to RequestManager, so the test opens it through reflection.
        loads.setAccessible(true);
        // Pages 0 and 1 were passed over by the jump to index 3, so a count of 2 means only the
        // shown page and its neighbour still hold loads.
        assertEquals(2, ((TargetTracker) loads.get(Glide.with(gallery))).getAll().size());
    }

    @Test
    public void shareAsksForStorageFirstThenSharesOrSendsToTheAppSettings() {
        // No permission is granted in this test, so the share must ask before doing anything.
        Utlities.loadImage(caller, media("image", "/uploads/image1.png"));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started()).setup().get();
        ViewPager pager = gallery.findViewById(R.id.pager);
        // With a single item the pager has one page, so its first child is the page on screen.
        StandIn.await("the image", () -> ((ImageView) pager.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        pager.getChildAt(0).findViewById(R.id.ivShare).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
        // The results replayed below reuse this request code, which the activity must recognise.
        assertEquals(1010, asked.requestCode);
        assertArrayEquals(storage, asked.requestedPermissions);
        shadowOf(gallery).getNextStartedActivity(); // the system's permission dialog
        // Nothing beyond the permission dialog was started, so the share waits for the answer and
        // does not go ahead.
        assertNull(shadowOf(gallery).getNextStartedActivity());

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Calling onRequestPermissionsResult directly plays the user's answer; with both
        // permissions denied, the gallery must open the app's details page in settings.
        gallery.onRequestPermissionsResult(1010, storage, denied);
        Intent settings = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.evladex.ekerala", settings.getDataString());

        // The shadow grant comes before the granted result, so any permission check made while
        // sharing also sees storage allowed, and the stream and insert id are set up as in the
        // first test.
        shadowOf(app).grantPermissions(storage);
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream());
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(0);
        gallery.onRequestPermissionsResult(1010, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_SEND, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void loadPdfDownloadsIntoKeralaShowsItAndSharesTheFile() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Utlities.loadPdf(caller, media("pdf", "/uploads/document.pdf"), "Budget 2019");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started()).setup().get();
        View share = gallery.findViewById(R.id.ivShare);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.pdf_layout).getVisibility());
        assertEquals("Budget 2019", ((TextView) gallery.findViewById(R.id.tv_title)).getText().toString());

        // The share icon turning visible is the sign that the download has finished; the failure
        // test later expects it to stay INVISIBLE.
        StandIn.await("the download", () -> share.getVisibility() == View.VISIBLE);
        File[] files = new File(Environment.getExternalStorageDirectory(), "kerala").listFiles();
        // Exactly one file is expected, named "ekerala", then digits, then ".pdf".
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("ekerala\\d+\\.pdf"));
        // The saved copy must match, byte for byte, the file the server serves from its media
        // folder.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media/uploads/document.pdf")), Files.readAllBytes(files[0].toPath()));
        WebView web = gallery.findViewById(R.id.webView);
        // The WebView loads the remote file through an online document viewer, not the downloaded
        // copy.
        assertEquals("https://docs.google.com/gview?embedded=true&url=http://media-server.example/uploads/document.pdf",
                shadowOf(web).getLastLoadedUrl());

        share.performClick();
        Intent sent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("application/pdf", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content uri from the app's provider, under a "kerala" path naming
        // the same file, not a file uri.
        assertEquals("content://com.evladex.ekerala.provider/kerala/" + files[0].getName(), stream.toString());
    }

    @Test
    public void videoCoverPlaysTheFirstVideoAtOnce() {
        // As the news detail's video cover starts it.
        MediaData data = new MediaData();
        // The list holds two items, but only the first is expected to play.
        data.setMediaList(media("video", "/uploads/video.mp4", "/uploads/missing.mp4"));
        Bundle bundle = new Bundle();
        // The media goes under "value", and mode 3 is what makes the gallery show its video
        // layout, as the visibility check below confirms.
        bundle.putSerializable("value", data);
        bundle.putSerializable("mode", 3);
        Intent intent = new Intent(app, GalleryActivity.class).putExtras(bundle);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, gallery.findViewById(R.id.video_layout).getVisibility());
        FullscreenVideoView player = gallery.findViewById(R.id.videoView);
        // The player's first child is the VideoView whose shadow records the uri and playback
        // state.
        ShadowVideoView video = shadowOf((VideoView) player.getChildAt(0));
        assertEquals("http://media-server.example/uploads/video.mp4", video.getVideoURIString());
        // START shows that playback began without any user action.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void withoutNetworkOrFileThePdfScreenSaysNoNetworkAndLetsTheUserLeave() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both halves expect the same no_network text, for the missing file as well as for the
        // dropped network.
        String noNetwork = app.getString(R.string.no_network);
        // The network drops after loadPdf has checked it.
        Utlities.loadPdf(caller, media("pdf", "/uploads/document.pdf"), "Budget 2019");
        StandIn.offline();
        // The message goes where messages go at that moment: the screen still in front.
        View front = BaseActivity.getParentView();
        // The gallery is built after front was read, so the message is looked for on the caller's
        // view and not on the gallery's.
        GalleryActivity offline = Robolectric.buildActivity(GalleryActivity.class, started()).setup().get();
        assertEquals(noNetwork, shownMessage(front));
        // The latest dialog must not be left showing after a failed download.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, offline.findViewById(R.id.ivShare).getVisibility());
        // The absence of the kerala folder shows nothing was written, not even an empty file.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "kerala").exists());

        // Online, but the server has no such file.
        ShadowToast.reset();
        // Toasts were reset above, so an older toast with the same text cannot satisfy the next
        // wait.
        StandIn.online();
        Utlities.loadPdf(caller, media("pdf", "/uploads/missing.pdf"), "Budget 2019");
        GalleryActivity failed = Robolectric.buildActivity(GalleryActivity.class, started()).setup().get();
        // getParentView is read again on each poll, because the screen that receives messages can
        // change once the gallery is in front.
        StandIn.await("the failed download's message", () -> noNetwork.equals(shownMessage(BaseActivity.getParentView())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, failed.findViewById(R.id.ivShare).getVisibility());
    }
}
