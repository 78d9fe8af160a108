/*
 * Lists a year's development titles one page at a time. initUI reads the "yearId" argument,
 * requests the first page with an empty pagination key and attaches an adapter over mDataList, to
 * which onDevelopmentTitleSuccess appends each page. Scrolling to the end requests the next page
 * keyed by the last item's updatedAt, guarded by isLoading and isLastPage, and swipe-to-refresh
 * clears the list and flags and starts again. Tapping a row opens DevelopmentTitleDetailFragment
 * with that row's id. On detach the host restores the hamburger menu and unlocks the drawer.
 */
package com.evladex.ekerala.sections.development.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.evladex.ekerala.models.response.development.developmentdetails.DevelopmentDetailResponse;
import com.evladex.ekerala.models.response.development.developmentlist.DevelopmentListResponse;
import com.evladex.ekerala.models.response.development.developmenttitlelist.DevelopmentTitleData;
import com.evladex.ekerala.models.response.development.developmenttitlelist.DevelopmentTitleDataDetails;
import com.evladex.ekerala.models.response.development.developmenttitlelist.DevelopmentTitleListResponse;
import com.evladex.ekerala.sections.development.DevelopmentListeners;
import com.evladex.ekerala.sections.development.presenter.DevelopmentPresenter;
import com.evladex.ekerala.sections.development.views.adapter.DevelopmentTitleListAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class DevelopmentTitleListFragment extends BaseFragment implements DevelopmentListeners.IDevelopmentView {

    @BindView(R.id.recyclerView)
    RecyclerView mDevelopmentTitleRv;
    @BindView(R.id.tvNoData)
    AppCompatTextView mNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private WardListeners.FragmentChangeListener mFragmentListiner;
    private DevelopmentTitleListAdapter mAdapter;
    /**
     * Shared with the adapter, which holds the same list, so each change needs only
     * notifyDataSetChanged. Items are only appended, except when a refresh clears the list.
     */
    private ArrayList<DevelopmentTitleDataDetails> mDataList;
    private String deviceId, developmentYearId;
    private DevelopmentPresenter mPresenter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * isLoading is true from send until any reply. isLastPage becomes true once a reply has no
     * items. Only a refresh resets both flags.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFragmentListiner = (WardListeners.FragmentChangeListener) context;
        mFragmentListiner.lockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListiner.onShowBackButton(getResources().getString(R.string.development_title));
        mFragmentListiner.lockDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentListiner.onShowHamBurgerMenu(getResources().getString(R.string.development_title));
        mFragmentListiner.unlockDrawer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.bind(this, mView);
        initUI();
        registerListeners();
        return mView;
    }

    @Override
    public void initUI() {
        mPresenter = new DevelopmentPresenter(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mDevelopmentTitleRv.setLayoutManager(linearLayoutManager);
        deviceId = BaseActivity.getDeviceId(getActivity());
        mDataList = new ArrayList<>();
        // A missing key yields "0", which is still sent as the year id.
        developmentYearId = getArguments().getString("yearId", "0");
        DisplayHelper.ShowNormalProgress((Activity) mContext, false);
        // An empty key requests the first page; later pages pass the updatedAt value of the last
        // loaded item.
        getDevelopmentList("");
        mAdapter = new DevelopmentTitleListAdapter(mDataList, this);
        mDevelopmentTitleRv.setAdapter(mAdapter);
    }

    private void getDevelopmentList(String paginationKey) {
        // Set before sending so the scroll listener cannot issue a second request until a reply,
        // success or failure, clears it.
        this.isLoading = true;
        JsonObject mObject = new JsonObject();
        // The request body carries the page size, the pagination key, isBelowList set to true, and
        // the device and year ids.
        mObject.addProperty("blockCount", ConstantValues.PAGINATION.BLOCKSIZE);
        mObject.addProperty("lastUpdatedAt", paginationKey);
        mObject.addProperty("isBelowList", true);
        mObject.addProperty("deviceId", deviceId);
        mObject.addProperty("yearId", developmentYearId);

        mPresenter.getDevelopmentTitleList(mObject);
    }

    @Override
    public void registerListeners() {

        mDevelopmentTitleRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The end is reached when the visible count plus the first visible index covers
                // the total. For example, with 20 items, first visible at 16 and 4 visible, 16 + 4
                // = 20 >= 20 triggers a load.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();

                // If total items the result if less then records length then no more data, so no need to call
                // server to load more data
                if (!isLoading && !isLastPage) {
                    // pastVisibleItems >= 0 skips the -1 reported when nothing is laid out.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0 && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        // The last item's updatedAt is the key for the next page, so pages
                        // continue from where the list ends.
                        getDevelopmentList(mDataList.get(mDataList.size() - 1).getUpdatedAt());
                    }
                }

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Without network nothing is cleared or requested, and in both cases the spinner stops
            // at once, with no progress dialog for a refresh.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                isLoading = false;
                isLastPage = false;
                getDevelopmentList("");
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void onFailure(String msg) {
        // Everything, including clearing isLoading, happens only while the fragment is still
        // added.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            isLoading = false;
            // The server error and empty view are shown only when the device is online; offline
            // failures are silent. Rows already loaded stay visible.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
                if(mDataList.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onRecyclerViewClick(int position) {
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            // position indexes mDataList, the list the adapter shows, and the row's id is passed
            // to the detail screen under "developmentId", the key it reads.
            String mDevelopmentId = mDataList.get(position).getId();
            DevelopmentTitleDetailFragment mFragment = new DevelopmentTitleDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("developmentId", mDevelopmentId);
            mFragment.setArguments(bundle);
            mFragmentListiner.onFragmentChangeListener(mFragment, true);
        } else {
            DisplayHelper.showMessage(R.string.no_network);
        }
    }

    @Override
    public void onDevelopmentListSuccess(DevelopmentListResponse serverResponse) {

    }

    @Override
    public void onDevelopmentDetailSuccess(DevelopmentDetailResponse serverResponse) {

    }

    @Override
    public void onDevelopmentTitleSuccess(DevelopmentTitleListResponse serverResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;
        // A page's items sit in the data list of the first element of the response's data; any
        // missing or empty level counts as an empty page.
        if (serverResponse != null && serverResponse.getData() != null && !serverResponse.getData().isEmpty()
                && serverResponse.getData().get(0).getData() != null && !serverResponse.getData().get(0).getData().isEmpty()) {
            if(mNoData.getVisibility() == View.VISIBLE) {
                mNoData.setVisibility(View.GONE);
            }
            mDataList.addAll(serverResponse.getData().get(0).getData());
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty page ends pagination until the next refresh, and the empty view appears
            // only if nothing has been loaded at all.
            isLastPage = true;
            if(mDataList.size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
