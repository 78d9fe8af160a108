/*
 * Shows one application form's title, description and attached PDFs, fetched by the id passed in
 * the fragment arguments. onViewCreated sets up the storage permissions, then initUI sends the
 * detail request through ApplicationPresenter while a progress dialog shows. The presenter calls
 * back onDetailSuccessListener or onFailure, and each of them dismisses the dialog. A successful
 * reply fills the text views and collects media of type pdf into mPdfData. The PDF icon opens that
 * list once storage permissions are granted, or otherwise requests them and finishes in
 * onRequestPermissionsResult; the share icon sends the first entry's title and description.
 */
package com.evladex.ekerala.sections.application.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.application.applicationDetails.ApplicationDetailData;
import com.evladex.ekerala.models.response.application.applicationDetails.ApplicationDetailResponse;
import com.evladex.ekerala.models.response.application.applicationList.ApplicationList;
import com.evladex.ekerala.models.response.application.applicationList.ApplicationListResponse;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.sections.application.ApplicationListener;
import com.evladex.ekerala.sections.application.presenter.ApplicationPresenter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ApplicationDetailFragment extends BaseFragment implements ApplicationListener.ApplicationListListener {

    /**
     * Host activity saved in onAttach; it is cast to Activity for the progress dialog and used to
     * start the PDF viewer, the share screen and the settings screen.
     */
    Context mContext;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivShare)
    ImageView mIvShare;

    @BindView(R.id.tvdate)
    TextView mTvDate;

    @BindView(R.id.tvdescription)
    TextView mTvDescription;
    @BindView(R.id.ivpdf)
    ImageView mIvPdf;
    @BindView(R.id.ivjpg)
    ImageView mIvJpg;
    /**
     * PDF media gathered from the first detail entry; it stays empty until a detail reply arrives,
     * so an earlier tap on the PDF icon passes an empty list to loadPdf.
     */
    private List<MediaItem> mPdfData = new ArrayList<>();
    /**
     * Replaced by the reply's data; the share action reads only index 0.
     */
    private ArrayList<ApplicationDetailData> mApplicationDetailData = new ArrayList<>();
    /**
     * The host activity, cast in onAttach; a host that does not implement FragmentChangeListener
     * fails there with a ClassCastException.
     */
    private ApplicationListener.FragmentChangeListener mFragmentListener;
    /**
     * Created in onAttach with this fragment and configured in onViewCreated, so it must exist
     * before the click listeners use it.
     */
    private PermissionUtils mPermissionUtils = null;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mFragmentListener = (ApplicationListener.FragmentChangeListener) context;
        mPermissionUtils = new PermissionUtils(this);
    }

    /**
     * Sets the back button title each time the fragment comes back to the foreground, for example
     * after returning from the PDF viewer.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.application_form));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.application_form));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both storage permissions are configured before registerListeners, so the PDF click can
        // check and request them.
        String[] neededPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        mPermissionUtils.setPermissionsRequestCode(1015);
        mPermissionUtils.setNeededPermissions(neededPermissions);
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        ApplicationPresenter mPresenter = new ApplicationPresenter(this);
        // Without arguments no request is sent and no progress dialog appears; a missing id key
        // falls back to "0".
        if (getArguments() != null) {
            String id = getArguments().getString("id", "0");
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            // requireNonNull throws if the fragment has no activity when this runs.
            mPresenter.getApplicationDetails(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), id);
        }
        // The image icon is hidden here and nothing shows it again, so only PDF media get an
        // action on this screen.
        mIvJpg.setVisibility(View.GONE);

    }

    @Override
    public void registerListeners() {

        // With permissions granted, the collected PDFs open at once; otherwise a request is made,
        // and onRequestPermissionsResult opens them if it is granted.
        mIvPdf.setOnClickListener(view -> {
            if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
                Utlities.loadPdf(mContext, mPdfData, mContext.getString(R.string.application_form));
            } else {
                Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
            }
        });
        // Shares only when a first entry with a non-null description exists, and the title may
        // still be null; otherwise the no data message shows.
        mIvShare.setOnClickListener(view -> {
            if (mApplicationDetailData != null && mApplicationDetailData.size() > 0 && mApplicationDetailData.get(0).getDescription() != null)
                Utlities.shareData(mContext, mApplicationDetailData.get(0).getTitle(), mApplicationDetailData.get(0).getDescription());
            else DisplayHelper.showMessage(R.string.no_data);

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // There are three outcomes: a grant opens the PDFs, a denial with don't ask again opens
        // this app's system settings page so access can be granted there, and any other denial
        // does nothing.
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(
                requestCode, permissions, grantResults)) {
            Utlities.loadPdf(mContext, mPdfData, getResources().getString(R.string.application_form));
        } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(
                requestCode, permissions, grantResults)) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", "com.evladex.ekerala", null));
            // Starting the settings screen can throw, for example when no activity handles the
            // intent; the exception is only logged.
            try {
                mContext.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccessApplicationList(ApplicationListResponse response) {

    }

    @Override
    public void onDetailSuccessListener(ApplicationDetailResponse response) {
        // Dismissed first, so the dialog closes on every reply, including an empty one.
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // An empty response leaves the views and the PDF list unchanged.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            mApplicationDetailData = response.getData();
            mTvDescription.setText(mApplicationDetailData.get(0).getDescription());
            mTvTitle.setText(mApplicationDetailData.get(0).getTitle());
            // Only the first entry's media are scanned, and the type check ignores case, so both
            // "PDF" and "pdf" match. Matches are appended to mPdfData, not swapped in.
            List<MediaItem> mediaItems = response.getData().get(0).getMedia();
            for (int i = 0; i < mediaItems.size(); i++) {
                if (mediaItems.get(i).getMediaType().toLowerCase().equals("pdf"))
                    mPdfData.add(mediaItems.get(i));
            }

        }

    }

    @Override
    public void onItemClickListener(ApplicationList applicationList) {

    }

    @Override
    public void onFailure() {
        // getString needs an attached fragment, so a failure that arrives after detach does
        // nothing.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
