/*
 * Shows a paged list of sub-items for one category, which arrives in the fragment arguments under
 * "id", and loads each page through CommonDataPresenter, which reports back to this fragment as
 * its view listener. initUI requests the first page with an empty cursor. The scroll listener asks
 * for later pages with the updatedAt of the last loaded item. isLoading and isLastPage gate those
 * requests: every success or failure clears isLoading, and a response with no items sets
 * isLastPage. onViewCreated runs initUI before registerListeners, so the layout manager, adapter
 * and presenter exist before any scroll or refresh event uses them.
 */
package com.evladex.ekerala.sections.commonData.view.fragment;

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
import com.evladex.ekerala.models.response.commonData.commonDataDetail.CommonDetailResponse;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonCategoryList;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonDataResponse;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubList;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubResponse;
import com.evladex.ekerala.sections.commonData.CommonDataListener;
import com.evladex.ekerala.sections.commonData.presenter.CommonDataPresenter;
import com.evladex.ekerala.sections.commonData.view.adapter.CommonDataSubListAdapter;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class CommonDataSubListFragment extends BaseFragment implements CommonDataListener.CommonDataViewListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Shared by setAdapter and the scroll listener, which reads visible positions from it to
     * detect the end of the list.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private CommonDataSubListAdapter mAdapter;
    private CommonDataPresenter mPresenter;
    /**
     * Pages are appended here across responses. A refresh replaces it with a new empty list
     * instead of clearing it.
     */
    private ArrayList<CommonDataSubList> mCommonDataSubLists = new ArrayList<>();
    private CommonDataListener.FragmentChangeListener mFragmentListener;
    private CommonCategoryList mCategoryList;
    /**
     * Starts true so no scroll can request a page before the first response arrives; it stays true
     * until onSuccessCommonSubList or onFailure runs, so if initUI had no network, scrolling never
     * loads until a refresh succeeds.
     */
    private boolean isLoading = true;
    private boolean isLastPage = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement FragmentChangeListener, otherwise this cast throws
        // ClassCastException; the drawer stays locked while this screen is attached.
        mFragmentListener = (CommonDataListener.FragmentChangeListener) context;
        mFragmentListener.lockDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reverses onAttach: puts back the hamburger menu with the fixed title and unlocks the
        // drawer.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.meppadi_gramapanchayath));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the back button and category title when returning to this screen, for example
        // after the detail fragment is popped; mCategoryList is null if the arguments held no
        // category.
        if (mCategoryList != null) {
            mFragmentListener.onShowBackButton(mCategoryList.getTitle());
            mFragmentListener.lockDrawer();
        }
    }

    @Override
    public void initUI() {
        mPresenter = new CommonDataPresenter(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        setAdapter();

        // Without arguments or a category nothing is requested and the list stays empty.
        if (getArguments() != null) {
            mCategoryList = getArguments().getParcelable("id");
            if (mCategoryList != null) {
                mFragmentListener.onShowBackButton(mCategoryList.getTitle());
                // The empty cursor asks for the first page. The progress dialog shown here is
                // dismissed in onSuccessCommonSubList or onFailure.
                if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                    DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                    mPresenter.getSubCategoryList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mCategoryList.getId(), "");
                    mTvNoData.setVisibility(View.GONE);
                } else {
                    mTvNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new CommonDataSubListAdapter(getActivity(), this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void registerListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: 5 children visible, first visible at 15, 20 items total gives 5 + 15 >=
                // 20, so a page loads if 20 is at least BLOCKSIZE. findFirstVisibleItemPosition
                // returns -1 before layout, which the >= 0 check rejects; the BLOCKSIZE check
                // keeps a short first page from triggering requests.
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the list is reached
                if (!isLoading && !isLastPage) {
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0 && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        // Set before the call so further scroll events do not send duplicate
                        // requests for the same page.
                        isLoading = true;
                        mPresenter.getSubCategoryList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mCategoryList.getId(), mCommonDataSubLists.get(mCommonDataSubLists.size() - 1).getUpdatedAt());
                    }
                }
            }
        });
        // With no network the list and flags are left as they are; the swipe spinner is hidden at
        // once in both cases, and no progress dialog is shown for a refresh.
        mSwipeRefresh.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mCommonDataSubLists = new ArrayList<>();
                isLoading = true;
                isLastPage = false;
                if (mCategoryList != null) {
                    mPresenter.getSubCategoryList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mCategoryList.getId(), "");
                }
            }
            mSwipeRefresh.setRefreshing(false);
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound here, before onViewCreated calls initUI, which uses recyclerView and
        // mTvNoData.
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        registerListeners();
    }

    @Override
    public void onSuccessCommonSubList(CommonDataSubResponse commonDataSubResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;
        // The page's items sit in the first element of the response data. A null response or empty
        // data marks the last page without touching the list or the no-data text.
        if (commonDataSubResponse != null && commonDataSubResponse.getData() != null && !commonDataSubResponse.getData().isEmpty()) {
            if (commonDataSubResponse.getData().get(0).getData() != null && !commonDataSubResponse.getData().get(0).getData().isEmpty()) {
                mCommonDataSubLists.addAll(commonDataSubResponse.getData().get(0).getData());
                if (mCommonDataSubLists != null && mCommonDataSubLists.size() > 0) {
                    mTvNoData.setVisibility(View.INVISIBLE);
                    mAdapter.setList(mCommonDataSubLists);
                }
            } else {
                // An empty page after earlier pages only ends paging; the no-data text appears
                // only when nothing was ever loaded.
                if (mCommonDataSubLists.size() == 0) {
                    mAdapter.setList(mCommonDataSubLists);
                    mTvNoData.setVisibility(View.VISIBLE);
                }
                isLastPage = true;
            }

        } else {
            isLastPage = true;
        }
    }

    /**
     * Not used by this screen; the detail response is handled elsewhere.
     */
    @Override
    public void onSuccessCommonDataDetail(CommonDetailResponse commonDetailResponse) {

    }

    @Override
    public void onSubItemClick(CommonDataSubList list) {
        // Opening the detail view requires a connection; otherwise only a message is shown.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            loadDetailView(list);
        } else {
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
        }
    }

    private void loadDetailView(CommonDataSubList list) {
        CommonDataDetailFragment categoryDetailFragment = new CommonDataDetailFragment();
        Bundle bundle = new Bundle();
        // The detail fragment reads the item under "id" and the category title under "title".
        bundle.putParcelable("id", list);
        bundle.putString("title", mCategoryList.getTitle());
        categoryDetailFragment.setArguments(bundle);
        mFragmentListener.onFragmentChangeListener(categoryDetailFragment, true);
    }

    @Override
    public void onFailure() {
        // A response can arrive after the fragment is detached, when getString would throw
        // IllegalStateException and mContext may be stale. isLastPage is left unchanged.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            // The page can be asked for again on the next scroll to the end.
            isLoading = false;
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }

    /**
     * Category results and clicks belong to the category list screen; both callbacks are left
     * empty here.
     */
    @Override
    public void onSuccessCommonCategory(CommonDataResponse commonDataResponse) {

    }

    @Override
    public void onItemClickListener(CommonCategoryList item) {

    }
}
