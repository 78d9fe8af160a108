/*
 * Shows one news item, whose id comes from the fragment arguments, by asking NewsPresenter for its
 * details and filling the layout when onSuccessNewsDetail returns. onErrorNewsDetails swaps the
 * content for a no-data message. The first item's media is split into image and video lists. Those
 * lists feed the image viewer and the GalleryActivity launch. A video tap first needs storage
 * permissions, and mPoint records which action onRequestPermissionsResult should resume. The
 * attach, resume and detach callbacks switch the host's drawer and toolbar through the
 * FragmentChangeListener that the host activity must implement.
 */
package com.evladex.ekerala.sections.news.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.media.MediaData;
import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.decisionDetails.DataItemItem;
import com.evladex.ekerala.models.response.news.NewsResponse;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;
import com.evladex.ekerala.sections.gallery.view.activity.GalleryActivity;
import com.evladex.ekerala.sections.news.NewsListInterface;
import com.evladex.ekerala.sections.news.presenter.NewsPresenter;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's view callback. The list callbacks are left empty here and only the
 * detail and error callbacks do work.
 */
public class NewsDetailFragment extends BaseFragment implements NewsListInterface.NewsListViewListener {


    @BindView(R.id.ivImage)
    ImageView mIvImage;
    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.tvImageCount)
    AppCompatTextView mTvImageCount;
    @BindView(R.id.camera)
    ImageView mIvCamera;
    @BindView(R.id.ivShare)
    ImageView mIvShare;
    @BindView(R.id.tvdate)
    AppCompatTextView mTvDate;
    @BindView(R.id.tvdescription)
    AppCompatTextView mTvDescription;
    @BindView(R.id.tvVideo)
    ImageView tvVideo;
    @BindView(R.id.videoCover)
    RelativeLayout mVideoCover;
    @BindView(R.id.tv_no_data)
    AppCompatTextView mTvNoData;
    @BindView(R.id.sv_detail)
    ScrollView mSvDetail;
    NewsPresenter mPresenter;
    String mNewsId;
    /**
     * Holds the last detail result so that onShareClick can read the first item's title and
     * description.
     */
    List<DataItemItem> mDataItem;
    /**
     * Set to 0 by an image tap and 1 by a video tap. onRequestPermissionsResult reads it to decide
     * whether to load images or video after a grant.
     */
    private int mPoint = 0;
    /**
     * Filled by setNewsDetails, which only appends to these lists and never clears them.
     */
    private List<MediaItem> mImageData = new ArrayList<>();
    private List<MediaItem> mVideoData = new ArrayList<>();
    private NewsListInterface.FragmentChangeListener mFragmentListener;
    private PermissionUtils mPermissionUtils = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentChangeListener.
        mFragmentListener = (NewsListInterface.FragmentChangeListener) context;
        mFragmentListener.lockDrawer();
        mPermissionUtils = new PermissionUtils(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Puts back the hamburger menu and unlocks the drawer, undoing the lock set in onAttach
        // and onResume.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.news_title));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after GalleryActivity closes, so the
        // back button and drawer lock are applied again.
        mFragmentListener.onShowBackButton(getResources().getString(R.string.news_title));
        mFragmentListener.lockDrawer();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_detail, parent, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Permission results come back to onRequestPermissionsResult, and PermissionUtils matches
        // them against this request code.
        mPermissionUtils.setPermissionsRequestCode(1010);
        mPermissionUtils.setNeededPermissions(permissions);
        initUI();
    }

    @Override
    public void initUI() {
        mPresenter = new NewsPresenter(this);
        if (getArguments() != null) {
            // Reads the id that NewsFragment.loadDetailView stores under the key "id".
            mNewsId = getArguments().getString("id");

            // A missing or empty id loads nothing and shows no progress, so the layout stays as
            // inflated.
            if (!TextUtils.isEmpty(mNewsId)) {
                if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                    // The progress dialog opened here is dismissed in onSuccessNewsDetail or
                    // onErrorNewsDetails.
                    DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                    mPresenter.loadNewsDetails(mNewsId, BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));
                } else {
                    DisplayHelper.showMessage(getString(R.string.no_network));
                }
            }
        }
    }

    @OnClick(R.id.ivImage)
    public void onImageClick() {
        // Unlike the video path, an image tap opens the images with no permission check.
        mPoint = 0;
        loadImage();
    }

    @OnClick(R.id.ivShare)
    public void onShareClick() {
        // Sharing needs a non-null description on the first item, while the title is passed as it
        // is. A null or empty mDataItem shows no_data instead.
        if (mDataItem != null && mDataItem.size() > 0 && mDataItem.get(0).getDescription() != null) {
            Utlities.shareData(mContext, mDataItem.get(0).getTitle(), mDataItem.get(0).getDescription());
        } else {
            DisplayHelper.showMessage(R.string.no_data);
        }
    }

    @OnClick(R.id.videoCover)
    public void onVideoClick() {
        // Set before the permission request so that a later grant resumes the video path.
        mPoint = 1;
        if (mPermissionUtils == null || !mPermissionUtils.allRequiredPermissionsGranted()) {
            Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
        } else {
            loadVideo();
        }

    }

    @Override
    public void onItemClick(NewsList newsList) {

    }

    @Override
    public void onSuccessNewsList(NewsResponse newsResponse) {

    }

    @Override
    public void onSuccessNewsListFromDb(ArrayList<NewsList> newsList) {

    }

    @Override
    public void onSuccessNewsDetail(List<DataItemItem> dataItem) {
        // Skipped once the fragment is no longer added, as in onErrorNewsDetails.
        if (!isAdded()) {
            return;
        }
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Stored even when empty, so a later share tap then shows no_data.
        mDataItem = dataItem;
        // A null or empty list leaves the views unfilled and shows no no-data message.
        if (dataItem != null && dataItem.size() > 0) {
            setNewsDetails(dataItem);
        }
    }

    @Override
    public void onSuccessBanner(OffersClassifiedsResponse offersClassifiedsResponse) {

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void onErrorNewsDetails() {
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            mTvNoData.setVisibility(View.VISIBLE);
            mSvDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Reads only the first item of the list.
     */
    private void setNewsDetails(List<DataItemItem> dataItem) {
        mTvTitle.setText(dataItem.get(0).getTitle());
        mTvDescription.setText(dataItem.get(0).getDescription());
        try {
            mTvDate.setText(String.valueOf(Utlities.formateDateUI(dataItem.get(0).getUpdatedAt())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        List<MediaItem> mData = dataItem.get(0).getMedia();

        // Matches media types after lowercasing, so "IMAGE" and "Image" both count as images.
        // Types other than image and video are dropped.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getMediaType().toLowerCase().equals("image")) {
                mImageData.add(mData.get(i));
            } else if (mData.get(i).getMediaType().toLowerCase().equals("video")) {
                mVideoData.add(mData.get(i));
            }
        }

        // The first image becomes the cover, and the counter shows the total number of images. For
        // example, three images show "3".
        if (mImageData.size() > 0) {
            Utlities.setImage(mContext, mIvImage, R.drawable.place_holder_detail, mImageData.get(0).getMediaUri());
            mTvImageCount.setText(String.valueOf(mImageData.size()));
        } else {
            Glide.with(mContext).load(R.drawable.place_holder_detail).into(mIvImage);
            mTvImageCount.setVisibility(View.INVISIBLE);
            mIvCamera.setVisibility(View.INVISIBLE);
        }

        // The first video's URI is loaded as the cover picture. With no videos the whole cover is
        // hidden, so onVideoClick cannot be tapped.
        if (mVideoData.size() > 0) {
            Utlities.setImage(mContext, tvVideo, R.drawable.place_holder_detail, mVideoData.get(0).getMediaUri());
        } else {
            mVideoCover.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a network connection. It wraps the whole video list in MediaData and starts
     * GalleryActivity with it under "value" and VIDEO under "mode". An empty list shows
     * video_not_found instead.
     */
    public void loadVideo() {
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            MediaData data = new MediaData();
            data.setMediaList(mVideoData);
            if (mVideoData.size() > 0) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("value", data);
                bundle.putSerializable("mode", ConstantValues.GalleryMode.VIDEO);
                intent.putExtras(bundle);
                Objects.requireNonNull(getActivity()).startActivity(intent);
            } else {
                DisplayHelper.showMessage(R.string.video_not_found);
            }
        } else {
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Check if all requested permissions are granted or not
        // In case even 1 permission is not granted
        // the whole operation is aborted
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            if (mPresenter != null) {
                if (mPoint == 0) {
                    loadImage();
                } else {
                    loadVideo();
                }
            }
        } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            intent.setData(uri);
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the whole image list to the viewer, even when it is empty.
     */
    public void loadImage() {
        Utlities.loadImage(mContext, mImageData);
    }

}
