/*
 * Shows one decision. On creation it requests the details by device id and decision id through a
 * DecisionPresenter, then fills title, date and description from the first record and sorts its
 * media into image and pdf lists. The pdf icon opens the pdf list once storage permissions are
 * granted and asks for them otherwise. The share icon sends the title and description. While
 * attached it keeps the host's drawer locked and its toolbar in back-button form, and restores the
 * hamburger and an unlocked drawer on detach. The host activity must implement
 * FragmentChangeListener.
 */
package com.evladex.ekerala.sections.decisions.view.fragment;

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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.decisions.decisiondetails.DecisionDetailDatas;
import com.evladex.ekerala.models.response.decisions.decisiondetails.DecisionDetailResponse;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionDataDetails;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionResponse;
import com.evladex.ekerala.sections.decisions.DecisionListener;
import com.evladex.ekerala.sections.decisions.presenter.DecisionPresenter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DecisionDetailFragment extends BaseFragment implements DecisionListener.IDecisionView {


    private Context mContext;
    /**
     * Set to an empty list in initUI and replaced by the server data. The share handler reads
     * element 0 only when the list is non-empty.
     */
    private ArrayList<DecisionDetailDatas> mDecisionDetails;


    /**
     * Receives only media whose type is "pdf" in any letter case. Until details arrive it is
     * empty, and that empty list is what loadPdf gets.
     */
    private List<MediaItem> mPdfData;
    private WardListeners.FragmentChangeListener mFragmentListener;
    private List<MediaItem> mMediaData;
    protected List<MediaItem> mImageData;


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
    @BindView(R.id.tv_no_data)
    AppCompatTextView mTvNoData;
    @BindView(R.id.sv_detail)
    ScrollView mSvDetail;

    /**
     * Created in onAttach, so it already exists when onCreateView configures it.
     */
    private PermissionUtils mPermissionUtils = null;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException unless the host implements FragmentChangeListener, as
        // DecisionActivity does.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        mFragmentListener.lockDrawer();
        mPermissionUtils = new PermissionUtils(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so coming back from another screen restores the back-button
        // toolbar and the locked drawer.
        mFragmentListener.onShowBackButton(getResources().getString(R.string.decision_title));
        mFragmentListener.lockDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes what onResume set, so the list screen gets its hamburger and unlocked drawer back
        // once this fragment is removed.
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.decision_title));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, view);
        //add required Permission to request
        String[] permissionsRequired = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Android hands this code back to onRequestPermissionsResult, where PermissionUtils uses
        // it to recognise the answer to this request.
        mPermissionUtils.setPermissionsRequestCode(1024);
        mPermissionUtils.setNeededPermissions(permissionsRequired);
        // Both calls need the views that ButterKnife bound just above.
        initUI();
        registerListeners();
        return view;
    }

    @Override
    public void initUI() {
        // Kept only as a local; results come back through this fragment's IDecisionView methods.
        DecisionPresenter presenter = new DecisionPresenter(this);
        mDecisionDetails = new ArrayList<>();
        mPdfData = new ArrayList<>();
        mImageData = new ArrayList<>();
        mMediaData = new ArrayList<>();
        ivJpg.setVisibility(View.GONE);
        String deviceId = BaseActivity.getDeviceId(mContext);
        String id = null;
        if (getArguments() != null) {
            // "0" is the default only when arguments exist without the key. With no arguments, id
            // stays null and the developmentidneeded toast is shown.
            id = getArguments().getString("decisionId", "0");
        }
        // Checks run in order: device id, decision id, network. Only when all pass is the progress
        // dialog shown and the request sent. With no network only a message appears, and mTvNoData
        // stays hidden.
        if (deviceId != null && !deviceId.isEmpty()) {
            if (id != null && !id.isEmpty()) {
                if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                    // Shown before the request so that onDecisionDetailSuccess or
                    // onDecisionFailure can dismiss it.
                    DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                    presenter.getDetailDecisionData(deviceId, id);
                } else {
                    DisplayHelper.showMessage(getString(R.string.no_network));
                }
            } else {
                Toast.makeText(getActivity(), R.string.developmentidneeded, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDecisionDetailSuccess(DecisionDetailResponse decisionDetailResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Only the first record is displayed, and any further records are ignored. A null
        // response, null data or empty data leads to the no_data message, with the progress dialog
        // already dismissed.
        if (decisionDetailResponse != null && decisionDetailResponse.getData() != null && !decisionDetailResponse.getData().isEmpty()) {

            mDecisionDetails = decisionDetailResponse.getData();
            if (mDecisionDetails != null && !mDecisionDetails.isEmpty()) {
                tvTitle.setText(mDecisionDetails.get(0).getTitle());
                try {
                    tvDate.setText(Utlities.formateDateUI(mDecisionDetails.get(0).getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvDescription.setText(mDecisionDetails.get(0).getDescription());
                // Media of the first record. Each item is matched by its lowercased type, so "PDF"
                // and "pdf" both go to mPdfData, and types other than image or pdf are dropped.
                mMediaData = decisionDetailResponse.getData().get(0).getMedia();
                for (int i = 0; i < mMediaData.size(); i++) {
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
    public void onDecisionSuccess(DecisionResponse decisionFeedResponse) {

    }

    @Override
    public void onDecisionDbSuccess(ArrayList<DecisionDataDetails> decisionDetailData) {

    }

    @Override
    public void onDecisionFailure() {
        // isAdded guards against a failure that arrives after the fragment has left its activity.
        // On failure the detail scroll view is swapped for the no-data text.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            mTvNoData.setVisibility(View.VISIBLE);
            mSvDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerListeners() {
        // Opens the pdf list directly when both storage permissions are granted. Otherwise it
        // requests them, and the flow continues in onRequestPermissionsResult.
        ivPdf.setOnClickListener(v -> {
            if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
                Utlities.loadPdf(mContext, mPdfData, getResources().getString(R.string.decision_title));
            } else {
                if (mPermissionUtils != null) {
                    mPermissionUtils.requestNeededPermissions();
                }
            }
        });
        ivShare.setOnClickListener(view -> {
            // nothing to share until the details have loaded
            if (mDecisionDetails != null && !mDecisionDetails.isEmpty()) {
                Utlities.shareData(mContext, mDecisionDetails.get(0).getTitle(), mDecisionDetails.get(0).getDescription());
            }
        });
    }

    @Override
    public void onRecyclerViewClick(int clickPosition) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted result opens the pdfs that were asked for. If the user chose not to be asked
        // again, the app's settings page opens so the permission can be granted there. That page
        // is for the fixed package name given below, not one read from the context, and a failure
        // to start it is only logged.
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            Utlities.loadPdf(mContext, mPdfData, getResources().getString(R.string.decision_title));
        } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            intent.setData(uri);
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
