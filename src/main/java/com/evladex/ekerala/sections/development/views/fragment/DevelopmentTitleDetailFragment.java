/*
 * Shows one development entry. It reads a "developmentId" argument and the device id, shows a
 * progress dialog and asks DevelopmentPresenter for the details, which come back through
 * onDevelopmentDetailSuccess or onFailure. On success it fills the title, date and description
 * from the first entry and sorts that entry's media into image and PDF lists, which the ivJpg and
 * ivPdf click handlers open. Opening PDFs needs storage permissions; when they are missing, the
 * click requests them and onRequestPermissionsResult either opens the PDFs or sends the user to
 * the app's settings screen. The host activity must implement
 * WardListeners.FragmentChangeListener, which keeps the drawer locked and shows a back button.
 */
package com.evladex.ekerala.sections.development.views.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.development.developmentdetails.DevelopmentDetailData;
import com.evladex.ekerala.models.response.development.developmentdetails.DevelopmentDetailResponse;
import com.evladex.ekerala.models.response.development.developmentlist.DevelopmentListResponse;
import com.evladex.ekerala.models.response.development.developmenttitlelist.DevelopmentTitleListResponse;
import com.evladex.ekerala.sections.development.DevelopmentListeners;
import com.evladex.ekerala.sections.development.presenter.DevelopmentPresenter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DevelopmentTitleDetailFragment extends BaseFragment implements DevelopmentListeners.IDevelopmentView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvdate)
    TextView tvDate;
    @BindView(R.id.tvdescription)
    TextView tvDescription;
    @BindView(R.id.ivpdf)
    ImageView ivPdf;
    @BindView(R.id.ivjpg)
    ImageView ivJpg;
    /**
     * Host callbacks taken from the attaching context; the cast in onAttach throws
     * ClassCastException if the host does not implement the interface.
     */
    private WardListeners.FragmentChangeListener mFragmentListiner;
    /**
     * mMediaData holds every media item of the first entry, and mImageData and mPdfData hold the
     * subsets whose type is image or pdf. All three are empty until the reply arrives, so a tap
     * before then passes empty lists.
     */
    private List<MediaItem> mMediaData, mPdfData, mImageData;
    private Context mContext;
    /**
     * Starts as an empty list so the share handler's isEmpty check works before the reply; the
     * server's list replaces it on success.
     */
    private ArrayList<DevelopmentDetailData> developmentDetailData;
    private PermissionUtils mPermissionUtils=null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mFragmentListiner = (WardListeners.FragmentChangeListener) context;
        mFragmentListiner.lockDrawer();
        // Created on attach so the helper already exists when onCreateView configures it and when
        // the click handlers use it.
        mPermissionUtils =  new PermissionUtils(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume so the toolbar title and back button are restored each time this
        // screen becomes visible again.
        mFragmentListiner.onShowBackButton(getResources().getString(R.string.development_title));
        mFragmentListiner.lockDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unlike the list fragment, this keeps the back button and the locked drawer on detach.
        // The list screen it returns to shows the same title and back button in its own onResume.
        mFragmentListiner.onShowBackButton(getResources().getString(R.string.development_title));
        mFragmentListiner.lockDrawer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, mView);

        // Storage permissions the PDF button needs; the request code and list are given to the
        // helper before any click can request them.
        String[] INITIAL_PERMS;
        INITIAL_PERMS = new String[] {
                Manifest.permission. WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        mPermissionUtils.setPermissionsRequestCode(1004);
        mPermissionUtils.setNeededPermissions(INITIAL_PERMS);

        // initUI creates the lists and starts the request; registerListeners then wires the
        // buttons that read those lists.
        initUI();
        registerListeners();
        return mView;
    }

    @Override
    public void initUI() {
        // Held only locally; the presenter reports back to this fragment through the view
        // interface.
        DevelopmentPresenter presenter = new DevelopmentPresenter(this);
        developmentDetailData = new ArrayList<>();
        mPdfData = new ArrayList<>();
        mImageData = new ArrayList<>();
        mMediaData = new ArrayList<>();

        String deviceId = BaseActivity.getDeviceId(mContext);
        // getArguments() must be non-null, as it is when the list fragment opens this screen. A
        // missing key yields "0", which passes the checks below and is sent as is.
        String developmentId = getArguments().getString("developmentId", "0");

        if (deviceId != null && !deviceId.isEmpty()) {
            if (developmentId != null && !developmentId.isEmpty()) {
                // The progress dialog appears only when a request is actually sent;
                // onDevelopmentDetailSuccess or onFailure dismisses it.
                DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                presenter.getDevelopmentDetails(deviceId, developmentId);
            } else {
                Toast.makeText(getActivity(), R.string.developmentidneeded, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void registerListeners() {
        ivPdf.setOnClickListener(view -> {
            // With both permissions granted the PDFs open at once; otherwise this tap only
            // triggers the request, and the PDFs open from onRequestPermissionsResult if it is
            // granted.
            if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
                Utlities.loadPdf(mContext, mPdfData, getResources().getString(R.string.development_title));
            }else {
                mPermissionUtils.requestNeededPermissions();
            }
        });

        ivJpg.setOnClickListener(view -> {
            // Images open without any permission check.
            Utlities.loadImage(mContext, mImageData);
        });

        ivShare.setOnClickListener(view -> {
            // Shares the title and description of the first entry, the same one shown on screen;
            // before the entry has arrived, or when none came, there is nothing to share.
            if (!developmentDetailData.isEmpty())
                Utlities.shareData(mContext,developmentDetailData.get(0).getTitle(),developmentDetailData.get(0).getDescription());
        });
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        // A granted result opens the PDFs directly, so the user does not have to tap again. A
        // refusal marked "don't ask again" instead opens this app's system settings page, where
        // the permission can be switched on by hand.
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(permsRequestCode,  permissions, grantResults)){
            Utlities.loadPdf(mContext, mPdfData, getResources().getString(R.string.development_title));
        }else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(permsRequestCode, permissions, grantResults)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            intent.setData(uri);
            // If no activity can show the settings screen, the error is printed and the user stays
            // on this screen.
            try {
                mContext.startActivity(intent);
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // The reply can arrive after the fragment has left its activity; the dialog is dismissed
        // only while it is still added, and no message is shown.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
        }
    }

    /**
     * The shared view interface requires the list and title callbacks, but this screen never asks
     * for them, so they do nothing.
     */
    @Override
    public void onRecyclerViewClick(int position) {

    }

    @Override
    public void onDevelopmentListSuccess(DevelopmentListResponse serverResponse) {

    }

    @Override
    public void onDevelopmentDetailSuccess(DevelopmentDetailResponse serverResponse) {
        // Dismissed before any check, so the dialog closes even when the reply has no data.
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        if (serverResponse.getData() != null && !serverResponse.getData().isEmpty()) {
            developmentDetailData = serverResponse.getData();
            if (developmentDetailData != null && !developmentDetailData.isEmpty()) {
                tvTitle.setText(developmentDetailData.get(0).getTitle());
                try {
                    // If the date cannot be parsed, the trace is printed and the date view keeps
                    // its layout text, while the title and description are still set.
                    tvDate.setText(Utlities.formateDateUI(developmentDetailData.get(0).getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvDescription.setText(developmentDetailData.get(0).getDescription());
                // Only the first entry's media is used.
                mMediaData = serverResponse.getData().get(0).getMedia();
                for (int i = 0; i < mMediaData.size(); i++) {
                    // Matching is case-insensitive, so "PDF" and "Pdf" both go to mPdfData; any
                    // other type, such as "video", stays only in mMediaData. Items are appended to
                    // the existing lists.
                    String mediaType = mMediaData.get(i).getMediaType().toLowerCase();
                    if (mediaType.equals("image")) {
                        mImageData.add(mMediaData.get(i));
                    } else if (mediaType.equals("pdf")) {
                        mPdfData.add(mMediaData.get(i));
                    }
                }

            } else {
                DisplayHelper.showMessage(R.string.no_data);
            }
        } else {
            DisplayHelper.showMessage(R.string.no_data);
        }
    }

    @Override
    public void onDevelopmentTitleSuccess(DevelopmentTitleListResponse serverResponse) {

    }

}
