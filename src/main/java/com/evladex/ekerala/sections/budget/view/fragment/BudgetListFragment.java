/*
 * Loads and shows the list of budget years. On a row click it fetches that year's details and
 * opens the first entry's PDF media once storage permissions are granted. Requests go through
 * BudgetPresenter, whose results come back to the IBudgetView methods here, and a progress dialog
 * opened before the first load is dismissed in onSuccess or onFailure. Setup runs in order:
 * onAttach stores the context, the host listener and the permission helper, onCreateView binds
 * views, and onViewCreated configures permissions before initUI starts loading.
 */
package com.evladex.ekerala.sections.budget.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.budget.BudgetDetailResponse;
import com.evladex.ekerala.models.response.budget.BudgetListData;
import com.evladex.ekerala.models.response.budget.BudgetListResponse;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.sections.budget.BudgetListeners;
import com.evladex.ekerala.sections.budget.presenter.BudgetPresenter;
import com.evladex.ekerala.sections.budget.view.adapter.BudgetAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BudgetListFragment extends BaseFragment implements BudgetListeners.IBudgetView {

    @BindView(R.id.recyclerView)
    RecyclerView mBudgetListRV;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Context mContext;
    /**
     * Starts empty and is replaced by the data of each non-empty list reply. Row clicks index into
     * it, so it must be the same list the adapter shows.
     */
    private ArrayList<BudgetListData> mBudgetList;
    private BudgetPresenter mBudgetPresenter;
    private String mDeviceId;
    private WardListeners.FragmentChangeListener mFragmentLister;
    private List<MediaItem> mPdfData;
    private PermissionUtils mPermissionUtils = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host is cast here, so any activity hosting this fragment must implement
        // FragmentChangeListener or attaching throws ClassCastException.
        mFragmentLister = (WardListeners.FragmentChangeListener) context;
        mPermissionUtils = new PermissionUtils(BudgetListFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title and drawer come back when this fragment is shown
        // again.
        mFragmentLister.onShowHamBurgerMenu(getResources().getString(R.string.budjet_title));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] neededPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Request code 1002 and both storage permissions are configured before any request,
        // because onDetailSuccess may ask for them.
        mPermissionUtils.setPermissionsRequestCode(1002);
        mPermissionUtils.setNeededPermissions(neededPermissions);

        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        mBudgetPresenter = new BudgetPresenter(this);
        mBudgetList = new ArrayList<>();
        // An adapter over the empty list is set straight away, so the RecyclerView has an adapter
        // before any data arrives.
        setAdapter(mBudgetList);
        mBudgetListRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Read once here and reused by swipe refresh; row clicks read the id again.
        mDeviceId = BaseActivity.getDeviceId(mContext);

        // Without a network only the no-data text is shown and no request is made. With a network
        // but no device id, only a toast appears and no progress dialog is opened.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            mTvNoData.setVisibility(View.INVISIBLE);
            if (mDeviceId != null && !mDeviceId.isEmpty()) {
                DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                mBudgetPresenter.getBudgetListPresenter(mDeviceId);
            } else {
                Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
            }
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void registerListeners() {
        // The spinner stops at once rather than when the reply arrives, and no progress dialog is
        // shown for a refresh. Without a network a refresh only stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mBudgetPresenter.getBudgetListPresenter(mDeviceId);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }


    @Override
    public void onSuccess(BudgetListResponse response) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // A non-empty reply replaces the list and the adapter. An empty or null reply changes the
        // screen only if nothing has been loaded yet. For example, after three years are shown, an
        // empty refresh leaves all three in place.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            if (mTvNoData.getVisibility() == View.VISIBLE)
                mTvNoData.setVisibility(View.GONE);
            mBudgetList = response.getData();
            setAdapter(mBudgetList);
        } else if (mBudgetList.size() == 0) {
            mTvNoData.setVisibility(View.VISIBLE);
            mBudgetList.clear();
            setAdapter(mBudgetList);
        }
    }

    /**
     * Builds a fresh adapter on each call instead of notifying the old one. The parameter shadows
     * the field, so the caller decides which list is shown.
     */
    private void setAdapter(ArrayList<BudgetListData> mBudgetList) {
        BudgetAdapter adapter = new BudgetAdapter(this, mBudgetList);
        mBudgetListRV.setAdapter(adapter);
    }

    @Override
    public void onFailure(String errorMsg) {
        // When the fragment is detached, nothing is touched. Without a network the server-error
        // message is held back. The no-data text appears only when nothing has been loaded, so a
        // failed refresh keeps the current list visible.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
                if (mBudgetList.size() == 0) {
                    mTvNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDetailSuccess(BudgetDetailResponse detailResponse) {
        // A reply that arrives after the fragment is detached is dropped, as in onFailure.
        if (!isAdded()) return;
        // Only the first detail entry is used. Its media is kept in mPdfData so the permission
        // callback can open it after a grant. A year without its budget keeps the empty list,
        // and loadPdf reports that no PDF is available.
        if (!detailResponse.getData().isEmpty())
            mPdfData = detailResponse.getData().get(0).getMedia();

        // If any required permission is missing, a request is started and the PDF opens later from
        // onRequestPermissionsResult, using the saved mPdfData. If all are granted, it opens at
        // once.
        if (mPermissionUtils == null || !mPermissionUtils.allRequiredPermissionsGranted()) {
            Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
        } else {
            Utlities.loadPdf(mContext, mPdfData, getResources().getString(R.string.budjet_title));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the helper treats the result as a grant, the saved media opens. Otherwise, if its
        // don't-ask-again check passes, this app's details page in system settings is opened. In
        // any other case nothing happens.
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            Utlities.loadPdf(mContext, mPdfData, getResources().getString(R.string.budjet_title));
        } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            intent.setData(uri);
            // A failure to start the settings screen, such as no activity handling the intent, is
            // printed and ignored.
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRecyclerClick(int currentPosition) {

        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            // The adapter was built over this same list, so the position indexes the clicked year.
            String budgetID = mBudgetList.get(currentPosition).getId();
            // Reset before the request, so an empty detail reply or a failure cannot reopen the
            // previous year's PDF.
            mPdfData = new ArrayList<>();
            // Read fresh from BaseActivity rather than taken from mDeviceId.
            String deviceId = BaseActivity.getDeviceId(mContext);
            if (deviceId != null && !deviceId.isEmpty()) {
                if (budgetID != null && !budgetID.isEmpty()) {
                    mBudgetPresenter.getBudgetDetails(deviceId, budgetID);
                } else {
                    Toast.makeText(getActivity(), R.string.budgetid_needed, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
            }
        } else {
            DisplayHelper.showMessage(R.string.no_network);
        }
    }
}
