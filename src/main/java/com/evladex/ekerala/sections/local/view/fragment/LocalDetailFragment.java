/*
 * Loads and pages the detail entries for one local category, shows them through
 * LocalDetailAdapter, and places a call when a row's call icon is tapped. The category id comes
 * from the "localId" argument. Each request hands LocalPresenter the block size, a lastUpdatedAt
 * cursor, the device id and the category id; the cursor is empty for the first page and is the
 * last loaded entry's updatedAt for each later page. Results come back through the ILocalView
 * methods this fragment implements. The isLoading and isLastPage flags stop the scroll listener
 * from starting a request while one is pending or after an empty page.
 */
package com.evladex.ekerala.sections.local.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.local.localdetail.LocalDetailData;
import com.evladex.ekerala.models.response.local.localdetail.LocalDetailResponse;
import com.evladex.ekerala.models.response.local.locallist.LocalListResponse;
import com.evladex.ekerala.sections.local.presenter.LocalPresenter;
import com.evladex.ekerala.sections.local.view.LocalListeners;
import com.evladex.ekerala.sections.local.view.adapter.LocalDetailAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class LocalDetailFragment extends BaseFragment implements LocalListeners.ILocalView {
    @BindView(R.id.recyclerView)
    RecyclerView mLocalDetailRv;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvNoData)
    AppCompatTextView mNoData;

    private WardListeners.FragmentChangeListener mFragmentListener;
    private PermissionUtils mPermissionUtils = null;
    private Context mContext;
    private LocalPresenter mPresenter;
    /**
     * mPhone holds the number from the last call tap, so the permission callback can dial it after
     * a grant.
     */
    private String mPhone, deviceId, localId;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<LocalDetailData> mDataList;
    private LocalDetailAdapter mAdapter;
    /**
     * isLoading is set before each request and cleared by either result callback. isLastPage is
     * set when a page comes back empty and is cleared only by pull-to-refresh.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    /**
     * The host must implement FragmentChangeListener or the cast throws. PermissionUtils is
     * created here so that onCreateView can configure it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        mFragmentListener.lockDrawer();
        mContext = context;
        mPermissionUtils = new PermissionUtils(this);
    }

    /**
     * The drawer lock and back-button toolbar are set again on every resume, including after
     * recreation, when onAttach ran before the activity had bound its drawer.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.local_title));
        mFragmentListener.lockDrawer();
    }

    /**
     * Unlocks the drawer as the fragment leaves the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.local_title));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container,
                false);
        ButterKnife.bind(this, view);
        // Both permissions are requested together under one request code. Before each call,
        // allRequiredPermissionsGranted checks against this set.
        String[] permissionRequest = {android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.SEND_SMS};
        mPermissionUtils.setPermissionsRequestCode(1007);
        mPermissionUtils.setNeededPermissions(permissionRequest);
        // initUI runs first so that mAdapter, mDataList and linearLayoutManager exist when the
        // scroll and refresh listeners read them.
        initUI();
        registerListeners();
        return view;
    }

    @Override
    public void initUI() {
        mPresenter = new LocalPresenter(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mLocalDetailRv.setLayoutManager(linearLayoutManager);
        deviceId = BaseActivity.getDeviceId(mContext);
        mDataList = new ArrayList<>();
        // Without arguments localId stays null; with arguments but no "localId" key it becomes
        // "0".
        if (getArguments() != null) {
            localId = getArguments().getString("localId", "0");
        }
        // The progress dialog shown here is dismissed by either result callback.
        DisplayHelper.ShowNormalProgress((Activity) mContext, false);
        getLocalDetails("");
        mAdapter = new LocalDetailAdapter(mContext, mDataList, this);
        mLocalDetailRv.setAdapter(mAdapter);
    }

    /**
     * Sets isLoading first so that no second request starts before this one answers. The first
     * page sends lastUpdatedAt "", and a later page sends the updatedAt of the last loaded entry;
     * isBelowList is always true.
     */
    private void getLocalDetails(String updatedAt) {
        isLoading = true;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("blockCount", ConstantValues.PAGINATION.BLOCKSIZE);
        jsonObject.addProperty("lastUpdatedAt", updatedAt);
        jsonObject.addProperty("isBelowList", true);
        jsonObject.addProperty("deviceId", deviceId);
        jsonObject.addProperty("categoryId", localId);
        mPresenter.getLocalDetails(jsonObject);
    }

    @Override
    public void registerListeners() {
        // Requests the next page once the last item is on screen. For example, with 20 items
        // loaded and rows 15 to 19 visible, 5 + 15 >= 20 triggers a load, provided BLOCKSIZE is
        // not above 20. A first page shorter than one block never pages, and
        // firstVisibleItemPosition of -1 on an empty layout is skipped.
        mLocalDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (!isLoading && !isLastPage) {
                    if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount) &&
                            firstVisibleItemPosition >= 0
                            && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        // The cursor for the next page is the updatedAt of the last entry shown.
                        getLocalDetails(mDataList.get(mDataList.size() - 1).getUpdatedAt());
                    }
                }
            }
        });

        // Only when online are the list and flags reset and the first page requested again;
        // offline, the old rows stay. The swipe spinner is stopped at once in both cases, not when
        // the response arrives.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                // Resetting both flags lets the reloaded list page again even after an earlier
                // empty page set isLastPage.
                isLoading = false;
                isLastPage = false;
                getLocalDetails("");
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    /**
     * Left empty: this screen uses only detail results, failures and call taps.
     */
    @Override
    public void onSuccessLocalList(LocalListResponse localListResponse) {

    }

    @Override
    public void onRecyclerViewClick(int pos) {

    }

    /**
     * The isAdded check drops a failure that arrives after the fragment is detached. A
     * server-error message, and the empty view when nothing is loaded, appear only while the
     * device is online; offline, the failure only ends loading.
     */
    @Override
    public void onFailureLocalList(String errorMessage) {
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            isLoading = false;
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
                if (mDataList.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The entries are in the first element of the response data. If that element's list is null or
     * empty, paging ends and the empty view shows only when nothing is loaded. Otherwise the
     * entries are appended after the existing rows. For example, pages of 20, 7 and 0 rows leave
     * 27 rows and isLastPage true.
     */
    @Override
    public void onSuccessLocalDetail(LocalDetailResponse localDetailResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;
        if (localDetailResponse != null && localDetailResponse.getData() != null && !localDetailResponse.getData().isEmpty()) {
            if (localDetailResponse.getData().get(0).getData() == null || localDetailResponse.getData().get(0).getData().isEmpty()) {
                if (mDataList.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                }
                isLastPage = true;
            } else {
                if (mNoData.getVisibility() == View.VISIBLE) {
                    mNoData.setVisibility(View.GONE);
                }
                mDataList.addAll(localDetailResponse.getData().get(0).getData());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // A null response shows the empty view even when rows are loaded. A response with null
            // or empty data only ends paging.
            if (localDetailResponse == null) {
                mNoData.setVisibility(View.VISIBLE);
            }
            isLastPage = true;
        }
    }

    /**
     * The number is kept in mPhone so that, if permissions have to be requested first,
     * onRequestPermissionsResult can dial it after the grant.
     */
    @Override
    public void onCallButtonClick(String phoneNumber) {
        mPhone = phoneNumber;
        if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
            Utlities.getInstance().placeACall(mPhone, mContext);
        } else {
            Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
        }
    }

    /**
     * On a grant the saved number is dialled. If processPermissionsRequestResultForDontAskAgain
     * returns true, this app's settings page is opened instead, using the package name written out
     * here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode,
                permissions, grantResults)) {
            Utlities.getInstance().placeACall(mPhone, mContext);
        } else {
            if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
                intent.setData(uri);
                // A failure to open the settings page is only printed, and the call is not placed.
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
