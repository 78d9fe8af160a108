/*
 * Shows a paged list of application forms that can be refreshed, and opens the detail screen for a
 * tapped row. initUI sends the first page request through ApplicationPresenter. Replies arrive at
 * onSuccessApplicationList or onFailure, which append rows to mApplicationLists, pass them to the
 * adapter and update isLoading and isLastPage. The scroll listener asks for the next page, keyed
 * by the last row's updated-at value, only while neither flag blocks it. A swipe refresh resets
 * the list and both flags and starts again from an empty cursor, and tapping a row while online
 * opens ApplicationDetailFragment with that row's id.
 */
package com.evladex.ekerala.sections.application.view.fragment;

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

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.application.applicationDetails.ApplicationDetailResponse;
import com.evladex.ekerala.models.response.application.applicationList.ApplicationDataList;
import com.evladex.ekerala.models.response.application.applicationList.ApplicationList;
import com.evladex.ekerala.models.response.application.applicationList.ApplicationListResponse;
import com.evladex.ekerala.sections.application.ApplicationListener;
import com.evladex.ekerala.sections.application.presenter.ApplicationPresenter;
import com.evladex.ekerala.sections.application.view.adapter.ApplicationListAdapter;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class ApplicationListFragment extends BaseFragment implements ApplicationListener.ApplicationListListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * True while a page request is in flight. It starts true because initUI sends the first
     * request, so scrolling cannot page before the first reply.
     */
    private boolean isLoading = true;
    private ApplicationPresenter mPresenter;
    /**
     * All rows loaded so far, in page order; the last row's updated-at value is the cursor for the
     * next page, and a refresh swaps in a new empty list.
     */
    private ArrayList<ApplicationList> mApplicationLists;
    private LinearLayoutManager mLinearLayoutManager;
    private ApplicationListAdapter mApplicationListAdapter;
    /**
     * Set once a reply has no rows; it stops further paging until a refresh clears it.
     */
    private boolean isLastPage = false;
    private Context mContext;
    private ApplicationListener.FragmentChangeListener mFragmentListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mFragmentListener = (ApplicationListener.FragmentChangeListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton( getResources().getString(R.string.application_form));
    }



    @Override
    public void registerListeners() {

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Read from the layout manager: visible rows, total adapter rows and the first
                // visible position, which RecyclerView reports as -1 when nothing is shown.
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (!isLoading && !isLastPage) {
                    // Loads more when the last visible row reaches the end and at least 10 items
                    // exist. For example, 4 visible rows from position 6 of 10 items gives 10 >=
                    // 10, so a load is triggered. Lists shorter than 10 never page. After a failed
                    // refresh the rows on screen are the old list's and mApplicationLists is
                    // empty, with no cursor to page from.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE
                            && !mApplicationLists.isEmpty()) {
                        // Set before the request so repeated scroll events do not send duplicate
                        // page requests; a reply, success or failure, clears it.
                        isLoading = true;
                        // The cursor is the updated-at value of the last loaded row; the rows that
                        // come back are appended in onSuccessApplicationList.
                        mPresenter.getApplicationList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mApplicationLists.get(mApplicationLists.size() - 1).getUpdatedAt());
                    }
                }
            }
        });

        mSwipeRefresh.setOnRefreshListener(() -> {
            // Offline, the list, both flags and the rows on screen stay as they were.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // The old rows stay in the adapter until the first reply calls setList; if that
                // first page is empty, the no data text shows.
                mApplicationLists = new ArrayList<>();
                isLoading = true;
                isLastPage = false;

                // An empty cursor asks for the first page, as initUI does, but no progress dialog
                // is shown here.
                mPresenter.getApplicationList(BaseActivity.getDeviceId(mContext), "");
            }
            // The spinner is stopped straight away in both branches and does not wait for the
            // reply.
            mSwipeRefresh.setRefreshing(false);
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        mPresenter = new ApplicationPresenter(this);
        // Created before setAdapter installs it, and read by the scroll listener.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        setAdapter();
        mApplicationLists = new ArrayList<>();
        // Offline at start, no request is sent and isLoading stays true, so scrolling never pages
        // until a swipe refresh succeeds in sending one.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            mPresenter.getApplicationList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), "");
            mTvNoData.setVisibility(View.INVISIBLE);

        } else mTvNoData.setVisibility(View.VISIBLE);
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mApplicationListAdapter = new ApplicationListAdapter(this);
        mRecyclerView.setAdapter(mApplicationListAdapter);
    }

    @Override
    public void onSuccessApplicationList(ApplicationListResponse response) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Cleared on every success, and on a failure, so scrolling can request the next page.
        isLoading = false;
        // Rows come from the first data entry of the response. A missing or empty response, or an
        // empty inner list, marks the last page.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            ApplicationDataList dataList = response.getData().get(0);
            if (dataList.getData() != null && !dataList.getData().isEmpty()) {
                mApplicationLists.addAll(dataList.getData());
                if (mApplicationLists != null && mApplicationLists.size() > 0) {
                    mTvNoData.setVisibility(View.INVISIBLE);
                    mApplicationListAdapter.setList(mApplicationLists);
                }
            } else {
                // An empty page after earlier rows keeps those rows and only stops paging; when
                // there are no rows at all, the no data text shows.
                if (mApplicationLists.size() == 0) {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mApplicationListAdapter.setList(mApplicationLists);
                }
                isLastPage = true;
            }
        } else isLastPage = true;

    }

    @Override
    public void onDetailSuccessListener(ApplicationDetailResponse response) {

    }

    @Override
    public void onItemClickListener(ApplicationList applicationList) {
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            loadDetailView(applicationList);
        } else
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
    }

    private void loadDetailView(ApplicationList applicationList) {

        ApplicationDetailFragment fragment = new ApplicationDetailFragment();
        Bundle bundle = new Bundle();
        // The id travels under the "id" key, which is the key ApplicationDetailFragment reads in
        // initUI.
        bundle.putString("id", applicationList.getId());
        fragment.setArguments(bundle);
        mFragmentListener.onFragmentChangeListener(fragment, true);

    }

    @Override
    public void onFailure() {
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            // Clearing the flag lets a scroll retry the same page, while isLastPage is left as it
            // was; because this sits inside the isAdded check, a failure after detach leaves
            // isLoading set.
            isLoading = false;
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
