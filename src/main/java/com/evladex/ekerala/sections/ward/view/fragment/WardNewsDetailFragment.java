/*
 * Shows one ward news item's title, date and description, and opens the item's media as a PDF once
 * storage permissions are granted. onAttach keeps the context, locks the drawer, creates
 * PermissionUtils and reads the ward name. onCreateView binds the views and sets up read and write
 * storage permissions under request code 1015; initUI then asks WardPresenter for the item, and
 * the answer arrives in onSuccess(WardItemDetailResponse). A tap on the PDF icon either loads the
 * media or requests permissions, and onRequestPermissionsResult then loads it or opens the app's
 * settings page after a don't-ask-again denial.
 */
package com.evladex.ekerala.sections.ward.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.evladex.ekerala.models.response.ward.wardList.WardList;
import com.evladex.ekerala.models.response.ward.wardnews.WardNewsListResponse;
import com.evladex.ekerala.models.response.ward.wardnewsdetail.WardDetailList;
import com.evladex.ekerala.models.response.ward.wardnewsdetail.WardItemDetailResponse;
import com.evladex.ekerala.sections.ward.presenter.WardPresenter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WardNewsDetailFragment extends BaseFragment implements WardListeners.IWardView {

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

    private ArrayList<WardDetailList> mNewsDetail;
    /**
     * Media of the first detail entry, kept in a field so onRequestPermissionsResult can open it
     * after the user grants access.
     */
    private List<MediaItem>  mPdfData;
    private WardListeners.FragmentChangeListener mFragmentListener;
    /**
     * Ward name from the arguments, defaulting to "0"; used on detach to rebuild the news list's
     * title.
     */
    private String wardName;
    private Context mContext;

    private PermissionUtils mPermissionUtils=null;
    /**
     * Attach Drawer lisner to the context
     *
     * @param context context context to attach
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        mFragmentListener.lockDrawer();
        // Created here because onCreateView configures it straight away, before initUI runs.
        mPermissionUtils=new PermissionUtils(this);
        if(getArguments()!=null)
            wardName = getArguments().getString("wardname", "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.ward_title));
        mFragmentListener.lockDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Puts back the title of the previous news list screen: with ward_title T and ward name N
        // the text is "T (N)", the same text WardNewsListFragment.onResume sets.
        mFragmentListener.onShowBackButton(getResources().getString(R.string.ward_title)+" ("+wardName+")");
        mFragmentListener.lockDrawer();
    }

    /**
     * Inflates fragment view
     *
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState bundle
     * @return view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, view);
        String[] mRequiredPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Permissions and request code are set before initUI, so they are in place before any PDF
        // tap can call requestNeededPermissions.
        mPermissionUtils.setPermissionsRequestCode(1015);
        mPermissionUtils.setNeededPermissions(mRequiredPermissions);
        initUI();
        return view;

    }


    @Override
    public void initUI() {
        WardPresenter presenter=new WardPresenter(this);
        // Share and image icons are hidden; only the PDF icon is wired up in this screen.
        ivShare.setVisibility(View.INVISIBLE);
        ivJpg.setVisibility(View.INVISIBLE);
        mNewsDetail=new ArrayList<>();
        mPdfData=new ArrayList<>();
        String deviceId=BaseActivity.getDeviceId(mContext);
        String newsId=null;
        if (getArguments()!=null)
            newsId = getArguments().getString("wardId", "0");
        if(deviceId!=null&&!deviceId.isEmpty()) {
            if (newsId!=null&&!newsId.isEmpty()) {
                DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                presenter.getNewsDetails(deviceId, newsId);
            }
            else
                Toast.makeText(getActivity(), R.string.developmentidneeded, Toast.LENGTH_SHORT).show();
        }else
            Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();


    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void onSuccess(WardList mWardList) {

    }

    @Override
    public void onSuccess(WardNewsListResponse wardNewsListResponse) {

    }

    @Override
    public void onSuccess(WardItemDetailResponse wardDetailList) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Only the first entry of the returned list is displayed.
        if(wardDetailList!=null&&wardDetailList.getData()!=null&&!wardDetailList.getData().isEmpty()){
            mNewsDetail=wardDetailList.getData();
            tvTitle.setText(mNewsDetail.get(0).getTitle());
            try {
                // If the date cannot be parsed, the failure is only logged and the date view keeps
                // its layout text.
                tvDate.setText(Utlities.formateDateUI(mNewsDetail.get(0).getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvDescription.setText(mNewsDetail.get(0).getDescription());
            mPdfData = wardDetailList.getData().get(0).getMedia();
            // The click listener is attached only after data arrives, so a tap before then does
            // nothing.
            ivPdf.setOnClickListener((View v) -> {
                // With permissions granted the media opens at once; otherwise they are requested
                // and the result comes back in onRequestPermissionsResult.
                if(mPermissionUtils!=null&&mPermissionUtils.allRequiredPermissionsGranted()) {
                    Utlities.loadPdf(mContext,mPdfData,mContext.getString(R.string.ward_title));
                }else
                    Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();});
        }
        else
            DisplayHelper.showMessage(R.string.no_data);
    }

    @Override
    public void onFailure(String message) {
        // UI work is skipped if the fragment is no longer added when the failure arrives.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
            }
        }
    }

    @Override
    public void onRecyclerClick(int mPosition) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant opens the same mPdfData that the tap would have opened; a permanent denial
        // instead sends the user to the app's settings screen to allow the permission by hand.
        if(mPermissionUtils!=null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            Utlities.loadPdf(mContext,mPdfData,getResources().getString(R.string.ward_title));

        } else if(mPermissionUtils!=null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)){
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            intent.setData(uri);
            try {
                mContext.startActivity(intent);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }
}
