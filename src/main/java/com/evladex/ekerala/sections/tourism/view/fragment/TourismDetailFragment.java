/*
 * Shows one tourism place: its title, address, description, first image and image count, with
 * buttons to open the images, open PDFs and share the text. initUI reads the "id" argument, shows
 * a progress dialog and asks a TourismPresenter for the detail. The answer arrives in
 * onDetailSuccessListener or onFailure, which fill the views and the media lists that the click
 * handlers read later. Opening PDFs first checks storage permissions through PermissionUtils, and
 * after a permission request it continues in onRequestPermissionsResult.
 */
package com.evladex.ekerala.sections.tourism.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.Tourism.TourismDetails.TourismDetailData;
import com.evladex.ekerala.models.response.Tourism.TourismDetails.TourismDetailResponse;
import com.evladex.ekerala.models.response.Tourism.TourismList.TourismListData;
import com.evladex.ekerala.models.response.Tourism.TourismList.TourismListResponse;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.sections.tourism.TourismListeners;
import com.evladex.ekerala.sections.tourism.presenter.TourismPresenter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TourismDetailFragment extends BaseFragment implements TourismListeners.TourismListListener {

    @BindView(R.id.iv_image)
    ImageView mIvImage;

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;

    @BindView(R.id.tv_address)
    AppCompatTextView mTvAddress;

    @BindView(R.id.tv_description)
    AppCompatTextView mTvDescription;

    @BindView(R.id.tv_image_count)
    AppCompatTextView mTvImageCount;

    @BindView(R.id.iv_camera)
    ImageView mIvCamera;

    @BindView(R.id.iv_share)
    ImageView mIvShare;

    @BindView(R.id.iv_pdf)
    ImageView mIvPdf;

    /**
     * Filled from the detail response by media type. Both lists are empty until the response
     * arrives, so taps before then pass empty lists on.
     */
    private List<MediaItem> mImageData = new ArrayList<>();
    private List<MediaItem> mPdfData = new ArrayList<>();

    /**
     * Only element 0 is displayed or shared.
     */
    private ArrayList<TourismDetailData> mTourismDetailData = new ArrayList<>();

    private Context mContext;
    private TourismListeners.FragmentChangeListener mFragmentListener;
    private PermissionUtils mPermissionUtils = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement FragmentChangeListener; any other host fails here with a
        // ClassCastException.
        mFragmentListener = (TourismListeners.FragmentChangeListener) context;
        mPermissionUtils = new PermissionUtils(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Switches the host toolbar to its back-button look each time this fragment resumes.
        mFragmentListener.onShowBackButton(getResources().getString(R.string.tourism));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Restores the host toolbar's list look when this fragment leaves, undoing what onResume
        // set.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.tourism));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_tourism_details, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] neededPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        // This request code is given to PermissionUtils here. It comes back through
        // onRequestPermissionsResult and is passed to the process methods there. PermissionUtils
        // is configured before registerListeners, whose PDF handler uses it.
        int PERMISSIONS_REQUEST_CODE = 1011;
        mPermissionUtils.setPermissionsRequestCode(PERMISSIONS_REQUEST_CODE);
        mPermissionUtils.setNeededPermissions(neededPermissions);

        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        // A new presenter is made on each call, with this fragment as its listener, so results
        // come back to the callbacks below.
        TourismPresenter presenter = new TourismPresenter(this);

        if (getArguments() != null) {
            // A missing "id" key sends "0" as the tour id. Without any arguments, no request is
            // made and no progress dialog is shown.
            String id = getArguments().getString("id", "0");
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            presenter.getTourismDetail(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), id);
        }
    }

    @Override
    public void registerListeners() {
        mIvPdf.setOnClickListener(view -> {
            // With permissions granted, the PDFs open at once. Otherwise a request is made, and
            // the PDFs open later from onRequestPermissionsResult once access is granted.
            if ((mPermissionUtils != null) && mPermissionUtils.allRequiredPermissionsGranted()) {
                Utlities.loadPdf(mContext, mPdfData, mContext.getString(R.string.tourism));
            } else {
                Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
            }
        });

        mIvImage.setOnClickListener(view -> Utlities.loadImage(mContext, mImageData));

        mIvShare.setOnClickListener(view -> {
            // Shares only when the first detail entry has a description. Before the response
            // arrives the list is empty, so a no-data message shows instead.
            if ((mTourismDetailData != null) && (mTourismDetailData.size() > 0)
                    && (mTourismDetailData.get(0).getDescription() != null)) {
                Utlities.shareData(mContext, mTourismDetailData.get(0).getTitle(), mTourismDetailData.get(0).getDescription());
            } else {
                DisplayHelper.showMessage(R.string.no_data);
            }
        });
    }

    @Override
    public void onItemClickListener(TourismListData item) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When granted, the PDF action the user asked for runs now. Otherwise, if PermissionUtils
        // judges the refusal to be a don't-ask-again one, the app's system settings page opens so
        // storage access can be granted there. Any failure to start that page is printed and
        // ignored.
        if ((mPermissionUtils != null) && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            Utlities.loadPdf(mContext, mPdfData, getResources().getString(R.string.tourism));
        } else if ((mPermissionUtils != null) && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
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

    @Override
    public void onTourismSuccessListener(TourismListResponse response) {

    }


    @Override
    public void onDetailSuccessListener(TourismDetailResponse response) {
        // Skipped once the fragment is detached, as in onFailure.
        if (!isAdded()) {
            return;
        }
        // The progress dialog from initUI is dismissed even when the response carries no data.
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        if ((response != null) && (response.getData() != null) && !response.getData().isEmpty()) {
            mTourismDetailData = response.getData();
            mTvDescription.setText(mTourismDetailData.get(0).getDescription());
            mTvTitle.setText(mTourismDetailData.get(0).getTitle());
            mTvAddress.setText(mTourismDetailData.get(0).getAddress());

            // Media of the first entry are split by type, ignoring case, and types other than
            // image and pdf are dropped. Example: [image, PDF, video, Image] gives two images and
            // one PDF, so the count reads "2".
            List<MediaItem> mediaItems = response.getData().get(0).getMedia();
            for (int i = 0; i < mediaItems.size(); i++) {
                if (mediaItems.get(i).getMediaType().toLowerCase().equals("image")) {
                    mImageData.add(mediaItems.get(i));
                } else if (mediaItems.get(i).getMediaType().toLowerCase().equals("pdf")) {
                    mPdfData.add(mediaItems.get(i));
                }
            }

            if (mImageData.size() > 0) {
                mTvImageCount.setText(String.valueOf(mImageData.size()));
                // The large view uses the full media URI of the first image, while the list rows
                // use thumbnails.
                Utlities.setImage(mContext, mIvImage, R.drawable.place_holder_detail, mImageData.get(0).getMediaUri());
            }
        }
    }

    @Override
    public void onFailure() {
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
