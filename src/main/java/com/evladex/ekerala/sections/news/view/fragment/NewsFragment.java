/*
 * Lists news in a RecyclerView with paging on scroll and pull-to-refresh, fed by NewsPresenter.
 * When online it requests the first page with an empty cursor, and when offline it loads the list
 * saved in the local database. Later pages are requested with the last item's updatedAt as the
 * cursor. The isLoading and isLastPage flags keep scrolling from sending overlapping or useless
 * requests. Each response is appended to mNewsList and passed to the adapter. Tapping an item
 * opens NewsDetailFragment through the host's FragmentChangeListener.
 */
package com.evladex.ekerala.sections.news.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.evladex.ekerala.models.relam.NewsList;
import com.evladex.ekerala.models.response.decisionDetails.DataItemItem;
import com.evladex.ekerala.models.response.news.NewsResponse;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;
import com.evladex.ekerala.sections.news.NewsListInterface;
import com.evladex.ekerala.sections.news.presenter.NewsPresenter;
import com.evladex.ekerala.sections.news.view.adapters.NewsListAdapter;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsFragment extends BaseFragment implements NewsListInterface.NewsListViewListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private NewsListInterface.FragmentChangeListener mFragmentListener;
    private NewsListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private NewsPresenter mPresenter;
    private ArrayList<NewsList> mNewsList;
    /**
     * Starts true so that scrolling cannot request a page before the first response arrives.
     */
    private boolean isLoading = true;
    /**
     * Becomes true when a response carries no data, and only a pull-to-refresh resets it.
     */
    private boolean isLastPage = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mFragmentListener = (NewsListInterface.FragmentChangeListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the hamburger menu and unlocks the drawer, the same state
        // NewsDetailFragment.onDetach leaves behind.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.news_title));
        mFragmentListener.unlockDrawer();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_recyclerview, parent, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run first because the scroll listener reads mLinearLayoutManager, which
        // initUI creates.
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        mPresenter = new NewsPresenter(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        setAdapter();
        mNewsList = new ArrayList<>();
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            // An empty string as the cursor asks for the first page.
            mPresenter.getNewsList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), "");
        } else {
            // Offline, the list comes from the database through onSuccessNewsListFromDb.
            mPresenter.fetchNewsListFromDb();
        }
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new NewsListAdapter(getActivity(), this, 1);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(NewsList newsList) {
        // Details are opened only when online. Offline, the tap shows a message instead.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            loadDetailView(newsList.getId());
        } else {
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
        }
    }

    private void loadDetailView(String id) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        mFragmentListener.onFragmentChangeListener(fragment, true);
    }


    @Override
    public void onSuccessNewsList(NewsResponse newsResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Cleared for every response, so scrolling may request again unless isLastPage is set
        // below.
        isLoading = false;
        if (newsResponse != null && newsResponse.getData() != null && !newsResponse.getData().isEmpty()) {

            if (newsResponse.getData().get(0).getData() != null
                    && !newsResponse.getData().get(0).getData().isEmpty()) {
                // Pages are appended, so the list grows across pages until a refresh replaces it.
                mNewsList.addAll(newsResponse.getData().get(0).getData());
                if (mNewsList != null && mNewsList.size() > 0) {
                    mTvNoData.setVisibility(View.INVISIBLE);
                    mAdapter.setList(mNewsList);
                    // Saves to the database only while the combined list is under 11 items. For
                    // example, an 8-item first page is saved, but once a second page makes it 15
                    // the list is not.
                    if (mNewsList.size() < 11) {
                        mPresenter.insertDb(mNewsList);
                    }
                }
            } else {
                // An empty page after earlier pages keeps the shown items and only stops paging.
                if (mNewsList.size() == 0) {
                    mAdapter.setList(mNewsList);
                    mTvNoData.setVisibility(View.VISIBLE);
                }

                isLastPage = true;
            }

        } else {
            isLastPage = true;
        }
    }

    @Override
    public void onSuccessNewsListFromDb(ArrayList<NewsList> newsList) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // A null or empty result from the database shows the no-data text and leaves the list as
        // it was.
        if (newsList != null && newsList.size() > 0) {
            mTvNoData.setVisibility(View.INVISIBLE);
            mNewsList.addAll(newsList);
            mAdapter.setList(mNewsList);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessNewsDetail(List<DataItemItem> dataItem) {

    }

    @Override
    public void onSuccessBanner(OffersClassifiedsResponse offersClassifiedsResponse) {

    }

    @Override
    public void registerListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                // Load the next page, keyed by the last item's update time, once the end is reached
                if (!isLoading && !isLastPage) {
                    // This fires when the last item is on screen. For example, 5 visible children
                    // from position 15 out of 20 gives 20 >= 20. It also needs the total to reach
                    // BLOCKSIZE, so a short first page never pages. The check that the first
                    // position is not negative skips the -1 that an empty list reports.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        // isLoading is set before the call so further scroll events send no
                        // duplicate request. onSuccessNewsList or onErrorNewsDetails clears it.
                        isLoading = true;
                        mPresenter.getNewsList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())),
                                mNewsList.get(mNewsList.size() - 1).getUpdatedAt());
                    }
                }
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // A fresh list replaces the old one, but the adapter keeps showing the old items
                // until the next response calls setList.
                mNewsList = new ArrayList<>();
                isLoading = true;
                isLastPage = false;
                mPresenter.getNewsList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), "");
            }
            // The refresh spinner stops at once, whether or not a request was sent, so offline
            // refreshes do nothing visible.
            mSwipeRefreshLayout.setRefreshing(false);

        });


    }

    @Override
    public void onErrorNewsDetails() {
        // Cleared even when the fragment is detached, so the next scroll at the end can retry the
        // page.
        isLoading = false;
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
        }
    }
}
