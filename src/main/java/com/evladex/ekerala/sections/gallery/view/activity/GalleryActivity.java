/*
 * Shows the media from the intent's "value" extra in one of three layouts picked by the "mode"
 * extra: a paged image slider, a PDF, or a video. For a PDF, a progress dialog opens and
 * DownloadFile saves the first PDF item to a kerala folder on external storage through
 * FileDownloader. onSuccess then records the file, shows the share icon and loads a viewer page in
 * the WebView, whose onPageFinished closes the dialog. Image sharing stores the bitmap and first
 * asks for storage permissions, and onRequestPermissionsResult finishes the share once they are
 * granted.
 */
package com.evladex.ekerala.sections.gallery.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.customViews.fullscreenvideoview.FullscreenVideoView;
import com.evladex.ekerala.base.customViews.indicator.CircleIndicator;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.sections.gallery.DownloadFileListener;
import com.evladex.ekerala.sections.gallery.GalleryListener;
import com.evladex.ekerala.sections.gallery.view.adapters.ImageSliderAdapter;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.FileDownloader;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GalleryActivity extends BaseActivity implements DownloadFileListener.Listener, GalleryListener {
    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.ivShare)
    ImageView mIvShare;

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator mCircleIndicator;

    @BindView(R.id.videoView)
    FullscreenVideoView mVideoView;

    @BindView(R.id.pdf_layout)
    RelativeLayout mPdf_layout;

    @BindView(R.id.image_layout)
    RelativeLayout mImage_layout;

    @BindView(R.id.video_layout)
    LinearLayout mVideo_layout;

    @BindView(R.id.img_back)
    ImageView mBackImage;

    @BindView(R.id.icControl)
    ConstraintLayout mIcControl;

    @BindView(R.id.tv_title)
    AppCompatTextView mTitle;

    /**
     * Prefix placed before mPdfPath in onSuccess. The WebView loads the joined string as one URL.
     */
    private String mGoogleDocs = "https://docs.google.com/gview?embedded=true&url=";

    /**
     * Created in onCreate before initUI, which sets its request code and permissions, so that
     * order is required.
     */
    private PermissionUtils mPermissionUtils = null;
    /**
     * Only PDF mode creates it. The null checks in onPageFinished and onFailure cover the other
     * modes.
     */
    private ProgressDialog sProgressDialog;
    /**
     * Held from onShareClick until onRequestPermissionsResult can share it after the permissions
     * are granted.
     */
    private Bitmap mShareBitmap;
    /**
     * Set in onSuccess to the downloaded file, and read by onshareClick to share it.
     */
    private File mPdfFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        mPermissionUtils = new PermissionUtils(this);
        initUI();
        registerListeners();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initUI() {
        // Binding comes first because every step below, and registerListeners, use the bound
        // views.
        ButterKnife.bind(this);

        String[] neededPermissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        mPermissionUtils.setPermissionsRequestCode(1010);
        mPermissionUtils.setNeededPermissions(neededPermissions);

        // JavaScript and DOM storage let the loaded page run its scripts. The wide viewport with
        // overview mode fits the page to the screen width, and zoom works by gesture with the
        // on-screen buttons hidden.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView. Returning true stops the system from
                // handing the link elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished page ends the wait for the PDF download.
                if (sProgressDialog != null && sProgressDialog.isShowing()) {
                    sProgressDialog.dismiss();
                }
            }
        });

        // Hidden until a PDF download succeeds. Image mode removes it entirely.
        mIvShare.setVisibility(View.INVISIBLE);

        // Without a mode extra, the default 4 lands in case 4 and shows an error. Any value that
        // is not listed does nothing.
        switch (getIntent().getIntExtra("mode", 4)) {
            case ConstantValues.GalleryMode.IMAGE:
                mImage_layout.setVisibility(View.VISIBLE);
                mVideo_layout.setVisibility(View.GONE);
                mPdf_layout.setVisibility(View.GONE);
                mIcControl.setVisibility(View.GONE);
                mIvShare.setVisibility(View.GONE);
                getData(getIntent(), mViewPager, mCircleIndicator);
                break;
            case ConstantValues.GalleryMode.PDF:
                mImage_layout.setVisibility(View.GONE);
                mVideo_layout.setVisibility(View.GONE);
                mPdf_layout.setVisibility(View.VISIBLE);
                mIcControl.setVisibility(View.VISIBLE);

                // requireNonNull throws if the intent has no extras. The title is set only when
                // one is present.
                if (Objects.requireNonNull(getIntent().getExtras()).getString("title")!=null) {
                    mTitle.setText(getIntent().getExtras().getString("title"));
                }

                // Shown before the download starts. onPageFinished, onFailure or no network dismisses it.
                sProgressDialog = DisplayHelper.showProgressDialog(
                        this,
                        "\u0d21\u0d57\u0d7a\u0d32\u0d4b\u0d21\u0d3f\u0d19\u0d4d\u0d19\u0d4d...", false);
                // Called after the dialog exists, because its no-network branch dismisses the
                // dialog without a null check.
                getpdfData(getIntent(), this);

                break;
            case ConstantValues.GalleryMode.VIDEO:
                mImage_layout.setVisibility(View.GONE);
                mPdf_layout.setVisibility(View.GONE);
                mIcControl.setVisibility(View.GONE);
                mVideo_layout.setVisibility(View.VISIBLE);
                getVideoData(getIntent(), mVideoView);
                break;
            case 4:
                DisplayHelper.showMessage(R.string.error);
                break;
            default:
                break;
        }
    }

    public void getData(Intent intent, ViewPager pager, CircleIndicator mCircleIndicator) {
        // point picks the list. With 1, getMediaList is used as is. Any other value copies id,
        // thumbnail, type and URI from getPdfList into new items.
        MediaData mMediaData = (MediaData) intent.getExtras().getSerializable("value");
        int type = intent.getIntExtra("point", 0);

        List<MediaItem> list = new ArrayList<>();

        if (type == 1) {
            list = Objects.requireNonNull(mMediaData).getMediaList();
        } else {
            List<MediaItem> mMediaItemList = mMediaData.getPdfList();

            for (int i = 0; i < mMediaItemList.size(); i++) {
                MediaItem item = new MediaItem();
                item.setId(mMediaItemList.get(i).getId());
                item.setMediaThumbUri(mMediaItemList.get(i).getMediaThumbUri());
                item.setMediaType(mMediaItemList.get(i).getMediaType());
                item.setMediaUri(mMediaItemList.get(i).getMediaUri());

                list.add(item);
            }
        }

        // The activity implements GalleryListener, so passing this lets the adapter send share and
        // close clicks to onShareClick and onCloseClick.
        pager.setAdapter(new ImageSliderAdapter(this, list, this));
        mCircleIndicator.setViewPager(pager);

    }

    /**
     * Downloads the first item of getPdfList. The file name is "ekerala" plus the current
     * millis plus ".pdf", for example ekerala1500000000000.pdf, so each download gets its own
     * name.
     */
    public void getpdfData(Intent intent, DownloadFileListener.Listener listener) {

        MediaData mMediaData = (MediaData) Objects.requireNonNull(intent.getExtras()).getSerializable("value");
        // Only the first item is used, so an empty PDF list throws at list.get(0).
        List<MediaItem> list = mMediaData.getPdfList();

        if (Utlities.getInstance().haveNetworkConnection(this)) {
            // DownloadFile reads the URL as its first argument and the file name as its second.
            new DownloadFile().execute("http://media-server.example" + list.get(0).getMediaUri(),
                    "ekerala" + System.currentTimeMillis() + ".pdf");
        } else {
            sProgressDialog.dismiss();
            DisplayHelper.showMessage(R.string.no_network);
        }
    }

    public void getVideoData(Intent mIntent, FullscreenVideoView videoView) {
        MediaData mMediaData = (MediaData) Objects.requireNonNull(mIntent.getExtras()).getSerializable("value");

        // Only the first item of getMediaList is played, and it starts automatically.
        List<MediaItem> list = Objects.requireNonNull(mMediaData).getMediaList();

        // The item's URI is joined to the server prefix before it is handed to the player.
        videoView.videoUrl("http://media-server.example" + list.get(0).getMediaUri()).enableAutoStart();
    }

    @Override
    public void registerListeners() {
        mBackImage.setOnClickListener(v -> finish());
    }

    @Override
    public void onSuccess(String fileName, String mPdfPath) {
        // View changes go through runOnUiThread, so this callback may arrive on a background
        // thread.
        getActivity().runOnUiThread(() -> mIvShare.setVisibility(View.VISIBLE));

        // Rebuilds the path DownloadFile wrote to (external storage root, then kerala, then the
        // name), so mPdfFile is the downloaded file. Both places must change together.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root, "kerala");

        mPdfFile = new File(myDir, fileName);

        runOnUiThread(() -> {
            // The viewer prefix and mPdfPath form one URL, and the page's onPageFinished closes
            // the progress dialog.
            mWebView.loadUrl(mGoogleDocs + mPdfPath);
        });
    }

    @Override
    public void onFailure(Exception e) {
        // The dialog may be absent or already closed, so it is checked before being dismissed.
        if (sProgressDialog != null && sProgressDialog.isShowing()) {
            sProgressDialog.dismiss();
        }

        DisplayHelper.showMessage(com.evladex.ekerala.R.string.no_network);
    }

    @Override
    public void onShareClick(Bitmap mShareBitmap) {
        // Stored first so the permission result can share the same bitmap.
        this.mShareBitmap = mShareBitmap;

        // With both storage permissions granted, the share happens at once. Otherwise the
        // permissions are requested, and onRequestPermissionsResult continues from there.
        if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
            setShare(mShareBitmap);
        } else {
            Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
        }
    }

    @OnClick(R.id.ivShare)
    public void onshareClick(View view) {

        // Shares only when the path is an existing regular file.
        if (mPdfFile.isFile()) {
            // FileProvider needs this authority, the package name plus .provider, to match a
            // provider declared for the app. The read flag lets the receiving app open the content
            // URI.
            Uri photoURI = FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".provider",
                    mPdfFile);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setType("application/pdf");
            getActivity().startActivity(share);
        }
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    private void setShare(Bitmap bitmap) {
        // insertImage copies the bitmap into the shared image store with the title "title" and
        // returns its URI as a string, which the share intent carries as a png stream.
        Uri bmpUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", null));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/png");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // When granted, the bitmap kept by onShareClick is shared. When denied with don't ask
        // again, the app details settings screen opens so the user can grant them there. Any other
        // result does nothing.
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            setShare(mShareBitmap);
        } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            intent.setData(uri);
            // startActivity throws if no activity handles the intent. The error is printed and the
            // screen stays as it is.
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * As an inner class it holds GalleryActivity.this, which doInBackground passes to
     * FileDownloader. The suppressed lint check concerns that reference.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread: it makes the kerala folder, creates the empty file, then
         * downloads into it.
         */
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];

            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root, "kerala");

            // mkdir returns false when the folder already exists, and either outcome continues.
            myDir.mkdir();
            File file = new File(myDir, fileName);

            try {
                // A failed create only prints the error, and the download is still attempted.
                file.createNewFile();//creates a new file on the specified path
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The activity passed here implements DownloadFileListener.Listener, whose onSuccess
            // and onFailure are above.
            FileDownloader.downloadFile(fileUrl, file, GalleryActivity.this, fileName);
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
