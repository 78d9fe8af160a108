/*
 * Shows a paged list of online items fetched through OnlinePresenter, adding one block at a time
 * as the user scrolls. initUI builds the presenter and an adapter over mDataList, then asks for
 * the first block with an empty lastUpdatedAt when the device is online. The presenter answers
 * through onSuccessList or onFailure, which append to mDataList or show the no-data text. The
 * scroll listener asks for the next block, keyed by the last item's updatedAt, and isLoading and
 * isLastPage decide when that may happen. Pull-to-refresh clears the list and starts again, and
 * tapping a row opens OnlineDetailsFragment through the host activity.
 */
package com.evladex.ekerala.sections.online.view.fragment;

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
import com.evladex.ekerala.models.response.onlineservices.onlineDetail.OnlineDetailResponse;
import com.evladex.ekerala.models.response.onlineservices.onlineList.OnlineDetailData;
import com.evladex.ekerala.models.response.onlineservices.onlineList.OnlineResponse;
import com.evladex.ekerala.sections.online.onlineListInterface;
import com.evladex.ekerala.sections.online.presenter.OnlinePresenter;
import com.evladex.ekerala.sections.online.view.adapter.OnlineAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class OnlineListFragment extends BaseFragment implements onlineListInterface.IOnlineView {
    @BindView(R.id.recyclerView)
    public RecyclerView mOnlineRv;
    @BindView(R.id.tvNoData)
    AppCompatTextView mNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private OnlinePresenter mOnlinePresenter;
    private OnlineAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<OnlineDetailData> mDataList;
    private String mDeviceId;
    private Context mContext;
    /**
     * Set to true when a request is sent and back to false by either callback, so scrolling cannot
     * send a second request while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Set once a response brings no items; scroll paging then stops until a pull-to-refresh resets
     * it.
     */
    private boolean isLastPage = false;
    private WardListeners.FragmentChangeListener mFragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement WardListeners.FragmentChangeListener, or this cast
        // throws ClassCastException on attach.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowHamBurgerMenu(getResources()
                .getString(R.string.notice_title));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        registerListeners();

    }

    @Override
    public void initUI() {
        mOnlinePresenter = new OnlinePresenter(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mOnlineRv.setLayoutManager(linearLayoutManager);
        mDataList = new ArrayList<>();
        mDeviceId = BaseActivity.getDeviceId(mContext);
        // When offline, no request is sent and only the no-data text is shown, with the adapter
        // left over the empty list.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            mNoData.setVisibility(View.INVISIBLE);
            // This progress dialog is dismissed in onSuccessList or onFailure.
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            getOnlineList("");
        } else
            mNoData.setVisibility(View.VISIBLE);

        // The adapter shares mDataList, so the later addAll plus notifyDataSetChanged is enough to
        // show new rows.
        mAdapter = new OnlineAdapter(mDataList, this);
        mOnlineRv.setAdapter(mAdapter);

    }

    /**
     * Sends one page request for 10 items; an empty lastUpdatedAt asks for the first block, and a
     * timestamp asks for items after that item.
     */
    private void getOnlineList(String lastUpDated) {
        isLoading = true;
        JsonObject mRequest = new JsonObject();
        mRequest.addProperty("blockCount", "10");
        mRequest.addProperty("lastUpdatedAt", lastUpDated);
        mRequest.addProperty("isBelowList", true);
        mRequest.addProperty("deviceId", mDeviceId);
        mOnlinePresenter.getOnlineList(mRequest);

    }

    @Override
    public void registerListeners() {
        mOnlineRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    // Loads when the last row is on screen: with 5 rows visible from position 15
                    // and 20 items in all, 5 + 15 >= 20 passes; the BLOCKSIZE check keeps a first
                    // page shorter than one block from paging.
                    if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount)
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        // The updatedAt of the last loaded item is the cursor for the next block.
                        getOnlineList(mDataList.get(mDataList.size()-1).getUpdatedAt());
                    }
                }
            }


        });
        mSwipeRefreshLayout.setOnRefreshListener(() ->{
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // Refresh drops all rows and clears both flags so paging starts again from the
                // first block.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                isLoading = false;
                isLastPage = false;
                getOnlineList("");
                }
                if (mDataList.size() != 0) {
                    mNoData.setVisibility(View.GONE);
                }
                // The swipe spinner is hidden at once, not when the response arrives.
                mSwipeRefreshLayout.setRefreshing(false);
        });

    }


    @Override
    public void onSuccessList(OnlineResponse response) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;
        // A null response, null data or empty outer list is handled like an empty block in the
        // else branch below.
        if (response != null && response.getData() != null&& !response.getData().isEmpty()) {
            // The items of a block sit in the first element of the response data.
            if (response.getData().get(0).getData() != null&& !response.getData().get(0).getData().isEmpty()) {
                if (mNoData.getVisibility() == View.VISIBLE) {
                    mNoData.setVisibility(View.GONE);
                }
                // New items are appended after those already shown, so pages build up in order.
                mDataList.addAll(response.getData().get(0).getData());
                mAdapter.notifyDataSetChanged();
            } else {
                // Only when nothing has been shown yet is the no-data text shown and a fresh
                // adapter set; an empty later page keeps the rows already loaded.
                if (mDataList.size()==0){
                    mNoData.setVisibility(View.VISIBLE);
                    mDataList.clear();
                    mAdapter = new OnlineAdapter(mDataList, this);
                    mOnlineRv.setAdapter(mAdapter);
                }
                // An empty block ends paging.
                isLastPage = true;
            }
        } else {
            if (mDataList.size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
                mDataList.clear();
                mAdapter = new OnlineAdapter(mDataList, this);
                mOnlineRv.setAdapter(mAdapter);
            }
            isLastPage = true;
        }

    }


    @Override
    public void onFailure(String message) {
        // The response can arrive after the fragment is detached, when mContext and the views may
        // no longer be usable.
        if (isAdded()) {
          DisplayHelper.dismissProgressDialog((Activity) mContext);
            // The block can be asked for again on the next scroll to the end.
            isLoading = false;
            // Online means the server failed, so a message is shown; offline, the no-data text
            // appears only if no rows are loaded.
            if(Utlities.getInstance().haveNetworkConnection(mContext))
                DisplayHelper.showMessage(R.string.server_error);
            else if (mDataList.size() == 0)
                mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecyclerViewClick(int position) {
        if(Utlities.getInstance().haveNetworkConnection(mContext)) {
            OnlineDetailsFragment detailsFragment = new OnlineDetailsFragment();
            Bundle bundle = new Bundle();
            // The tapped row's id is passed to the details screen under the key "onlineId".
            bundle.putString("onlineId", mDataList.get(position).getId());
            detailsFragment.setArguments(bundle);
            mFragmentListener.onFragmentChangeListener(detailsFragment, true);
        }else {
            DisplayHelper.showMessage(getString(R.string.no_network));
        }
        }

    /**
     * The list screen takes no action on detail results.
     */
    @Override
    public void onSuccessDetail(OnlineDetailResponse response) {

    }
}
