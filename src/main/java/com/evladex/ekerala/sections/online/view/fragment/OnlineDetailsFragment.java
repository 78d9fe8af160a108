/*
 * Shows one online-service item. It reads the item id from its arguments and asks a presenter for
 * the detail. It fills the title, date and description from the first item of the reply, and opens
 * that item's link in a browser when the share icon is tapped. While attached it keeps the host in
 * back-button mode with the drawer locked, and it restores menu mode and unlocks the drawer on
 * detach. The host activity must implement WardListeners.FragmentChangeListener. Storage
 * permissions and a request code are set on a PermissionUtils helper.
 */
package com.evladex.ekerala.sections.online.view.fragment;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.onlineservices.onlineDetail.OnlineDataDetails;
import com.evladex.ekerala.models.response.onlineservices.onlineDetail.OnlineDetailResponse;
import com.evladex.ekerala.models.response.onlineservices.onlineList.OnlineResponse;
import com.evladex.ekerala.sections.online.onlineListInterface;
import com.evladex.ekerala.sections.online.presenter.OnlinePresenter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;

public class OnlineDetailsFragment extends BaseFragment implements onlineListInterface.IOnlineView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvdate)
    TextView mTvDate;
    @BindView(R.id.tvdescription)
    TextView mTvDescription;
    @BindView(R.id.ivpdf)
    ImageView mIvPdf;
    @BindView(R.id.ivjpg)
    ImageView mIvJpg;
    /**
     * Set in onAttach and used for the device id, the connectivity checks and the progress dialog.
     */
    private Context mContext;
    private WardListeners.FragmentChangeListener mFragmentListener;

    /**
     * Starts as an empty list in initUI and is replaced by the reply's list on success;
     * onLinkClick reads its first entry.
     */
    private ArrayList<OnlineDataDetails> mOnlineDetailList;
    private PermissionUtils mPermissionUtils = null;
    /**
     * Stays null without arguments, which makes initUI show the id-needed toast. With arguments
     * but no "onlineId" key it becomes "0", and a request is sent for that id.
     */
    private String onlineId;

    public OnlineDetailsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException if the host does not implement
        // FragmentChangeListener, so this fragment can only live in such an activity.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        // Locking on attach keeps the drawer shut from the moment the detail screen joins the
        // activity.
        mFragmentListener.lockDrawer();
        mPermissionUtils = new PermissionUtils(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.notice_title));
        mFragmentListener.lockDrawer();
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes what onAttach and onResume set, returning the host to menu mode with an unlocked
        // drawer once this screen is gone.
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.notice_title));
        mFragmentListener.unlockDrawer();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // PermissionUtils will use 1009 for these permissions, and a permission result must be
        // matched against that code.
        mPermissionUtils.setPermissionsRequestCode(1009);
        mPermissionUtils.setNeededPermissions(permissions);
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        // A fresh, local presenter on each call. The pending request's callback holds the
        // interactor, which holds this presenter, so the presenter lives until the reply is
        // delivered.
        OnlinePresenter mPresenter = new OnlinePresenter(this);
        ivShare.setImageResource(R.drawable.ic_internet);
        // INVISIBLE keeps the icons' space in the layout, unlike GONE.
        mIvPdf.setVisibility(View.INVISIBLE);
        mIvJpg.setVisibility(View.INVISIBLE);
        mOnlineDetailList = new ArrayList<>();
        String deviceId = BaseActivity.getDeviceId(mContext);
        if (getArguments() != null) {
            onlineId = getArguments().getString("onlineId", "0");
        }
        // The checks run in order: device id, then item id, then network. The first that fails
        // shows its message, and no request is sent.
        if (deviceId != null && !deviceId.isEmpty()) {
            if (onlineId != null && !onlineId.isEmpty()) {
                if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                    mPresenter.getOnlineDetails(deviceId, onlineId);
                } else
                    DisplayHelper.showMessage(getString(R.string.no_network));
            } else
                Toast.makeText(getActivity(), R.string.developmentidneeded, Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void registerListeners() {
    }

    @OnClick(R.id.ivShare)
    public void onLinkClick(View view) {

        // Only the first detail item's link is used. Before the detail arrives, or after it
        // failed, there is none and the tap does nothing.
        if (mOnlineDetailList.isEmpty()) {
            return;
        }
        String link = mOnlineDetailList.get(0).getLink();
        if (!link.contains("http://") && !link.contains("https://")) {
            link = "http://" + link;
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // startActivity throws ActivityNotFoundException if no installed app can handle the URI.
        startActivity(i);
    }

    @Override
    public void onSuccessList(OnlineResponse response) {

    }

    @Override
    public void onFailure(String Message) {
        if (isAdded()) {
            // The progress dialog is dismissed on every failure while attached, but the
            // server-error message appears only while a network connection exists.
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
            }
        }
    }

    @Override
    public void onSuccessDetail(OnlineDetailResponse response) {
        // A reply that arrives after the fragment is detached is dropped, as in onFailure.
        if (!isAdded()) return;
        // A null response, null data and an empty list all lead to the no-data message.
        // mOnlineDetailList then keeps its empty list, so tapping the share icon does nothing.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            mOnlineDetailList = response.getData();
            tvTitle.setText(mOnlineDetailList.get(0).getTitle());
            try {
                // If the date cannot be parsed, the exception is printed and the date view keeps
                // its layout text, while the description below is still filled.
                mTvDate.setText(Utlities.formateDateUI(mOnlineDetailList.get(0).getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mTvDescription.setText(mOnlineDetailList.get(0).getDescription());
        } else
            DisplayHelper.showMessage(getString(R.string.no_data));
    }

    @Override
    public void onRecyclerViewClick(int position) {

    }



}
