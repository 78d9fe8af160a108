/*
 * Shows the detail of one sub-list entry. When the view is created it reads the entry and its
 * parent category title from the arguments, then asks the presenter for the entry's details using
 * the device id. onSuccessCommonDataDetail fills in the description, the first image and the image
 * count, and splits the reply's media by type into an image list and a PDF list. The image and PDF
 * icons later hand those lists to Utlities, and the share icon sends the first detail item's title
 * and description. Opening PDFs needs storage permissions, which PermissionUtils requests and
 * onRequestPermissionsResult completes.
 */
package com.evladex.ekerala.sections.commonData.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.commonData.commonDataDetail.CommonDetailResponse;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonCategoryList;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonDataResponse;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubList;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubResponse;
import com.evladex.ekerala.sections.commonData.CommonDataListener;
import com.evladex.ekerala.sections.commonData.presenter.CommonDataPresenter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *
 * This is Common Data Detail fragment which is showing Description , Image and Action
 *  icons like pdf and share
 */
public class CommonDataDetailFragment extends BaseFragment implements CommonDataListener.CommonDataViewListener {

    /**
     * Host activity stored in onAttach; it is later cast to Activity for the progress dialog
     * calls, so the host must be an Activity.
     */
    private Context mContext;
    /**
     * Entry read from the "id" argument; while it is null no detail request is made and onResume
     * leaves the title alone.
     */
    private CommonDataSubList mCommonDataSubList;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_image_count)
    AppCompatTextView mTvImageCount;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_pdf)
    ImageView mIvPdf;
    @BindView(R.id.tv_description)
    AppCompatTextView mTvDescription;
    /**
     * Filled only by onSuccessCommonDataDetail, so an icon tapped before the reply arrives passes
     * an empty list.
     */
    List<MediaItem> mImageData = new ArrayList<>();
    List<MediaItem> mPdfData = new ArrayList<>();
    private CommonDataListener.FragmentChangeListener mFragmentListener;
    /**
     * Created in onAttach because onCreateView configures it, and onAttach always runs first.
     */
    private PermissionUtils mPermissionUtils = null;
    /**
     * Parent category title from the "title" argument, given back to the toolbar in onDetach.
     */
    private String mCategoryTitle;
    /**
     * Detail items from replies; only the item at index 0 is shown and shared.
     */
    private List<CommonDataSubList> mCommonDataList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentChangeListener; the drawer stays locked while this detail screen is shown.
        mFragmentListener = (CommonDataListener.FragmentChangeListener) context;
        mFragmentListener.lockDrawer();
        mPermissionUtils = new PermissionUtils(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the entry title back in the toolbar when this screen returns to the front, for
        // example after the PDF or image viewer closes.
        if(mCommonDataSubList != null){
            mFragmentListener.onShowBackButton(mCommonDataSubList.getTitle());
            mFragmentListener.lockDrawer();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // On leaving, the toolbar shows the category title again; the drawer is locked whether or
        // not a title was passed.
        if(mCategoryTitle != null){
            mFragmentListener.onShowBackButton(mCategoryTitle);
        }
        mFragmentListener.lockDrawer();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_data_details, container, false);
        ButterKnife.bind(this, view);
        // The request code 1003 is handed back with the permission result, where
        // processPermissionsRequestResult receives it together with the grant results.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        mPermissionUtils.setPermissionsRequestCode(1003);
        mPermissionUtils.setNeededPermissions(permissions);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        // The presenter reports back to this fragment through the CommonDataViewListener callbacks
        // below.
        CommonDataPresenter presenter = new CommonDataPresenter(this);
        if (getArguments() != null) {
            mCommonDataSubList = getArguments().getParcelable("id");
            mCategoryTitle = getArguments().getString("title");
            if(mCommonDataSubList != null) {
                mFragmentListener.onShowBackButton(mCommonDataSubList.getTitle());
                // The progress dialog opened here is closed by onSuccessCommonDataDetail or
                // onFailure; without a network only a message is shown and the screen stays empty.
                if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                    DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                    // requireNonNull throws NullPointerException if the fragment has no activity,
                    // which cannot happen here because onViewCreated runs only while attached.
                    presenter.getCommonDataDetails(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mCommonDataSubList.getId());
                }else{
                    DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
                }
            }
        }
    }

    @Override
    public void registerListeners() {
        mIvPdf.setOnClickListener(v -> {
            // With permissions granted the PDFs open under the entry title; otherwise a request is
            // made, and onRequestPermissionsResult opens them if the user grants access.
            if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
                Utlities.loadPdf(mContext, mPdfData ,mCommonDataSubList.getTitle());
            } else {
                if (mPermissionUtils != null) {
                    mPermissionUtils.requestNeededPermissions();
                }
            }
        });

        mIvImage.setOnClickListener(v -> Utlities.loadImage(mContext, mImageData));

        mIvShare.setOnClickListener(view -> {
            // Sharing needs at least one detail item that has a description; otherwise a no_data
            // message is shown.
            if(mCommonDataList != null && mCommonDataList.size() > 0 && mCommonDataList.get(0).getDescription()!= null){
                Utlities.shareData(mContext, mCommonDataList.get(0).getTitle(),mCommonDataList.get(0).getDescription());
            }else {
                DisplayHelper.showMessage(R.string.no_data);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant the PDFs open just as a tap on the icon would have opened them; if the user
        // chose "don't ask again", the app's system settings page opens so access can be granted
        // there, and a failed launch is only printed.
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            Utlities.loadPdf(mContext, mPdfData ,mCommonDataSubList.getTitle());
        }else if(mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)){
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            intent.setData(uri);
            try {
                mContext.startActivity(intent);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The callbacks for the category and sub-list screens do nothing on this screen.
     */
    @Override
    public void onSuccessCommonCategory(CommonDataResponse response) {
    }

    @Override
    public void onItemClickListener(CommonCategoryList commonCategoryList) {
    }

    @Override
    public void onSubItemClick(CommonDataSubList commonDataSubList) {
    }

    @Override
    public void onSuccessCommonSubList(CommonDataSubResponse response) {
    }

    @Override
    public void onSuccessCommonDataDetail(CommonDetailResponse response) {
        // A reply that arrives after the fragment is detached is dropped, as in onFailure: its
        // activity may be destroyed, and Glide refuses to load for it.
        if (!isAdded()) return;
        // Closes the progress dialog that initUI opened.
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        if(response != null && response.getData() != null && !response.getData().isEmpty()){
            // Items are appended, so a second reply keeps the first reply's item at index 0.
            mCommonDataList.addAll(response.getData());
            mTvDescription.setText(mCommonDataList.get(0).getDescription());
            List<MediaItem> media = mCommonDataList.get(0).getMedia();
            // The type comparison ignores case, so "IMAGE" and "Image" both go to the image list;
            // media of any other type is skipped.
            for(int i=0; i < media.size(); i++){
                if(media.get(i).getMediaType().toLowerCase().equals("image")){
                    mImageData.add(media.get(i));
                }else if(media.get(i).getMediaType().toLowerCase().equals("pdf")){
                    mPdfData.add(media.get(i));
                }
            }
            // For example, three image items set the count to "3" and load the first one over the
            // placeholder; with no images the icon and count keep their layout defaults.
            if(mImageData.size() > 0){
                mTvImageCount.setText(String.valueOf(mImageData.size()));
                Utlities.setImage(mContext, mIvImage, R.drawable.place_holder_detail, mImageData.get(0).getMediaUri());
            }
        }
    }

    @Override
    public void onFailure() {
        // getString throws IllegalStateException on a detached fragment, so a late failure is
        // skipped entirely.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
