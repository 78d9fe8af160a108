/*
 * Shows a paged list of offers or classifieds, chosen by the "id" argument. initUI creates the
 * presenter and adapter and requests the first page. A scroll to the end asks for the next page
 * using the last row's updatedAt, and a swipe refresh starts again from an empty list. Replies in
 * onSuccessGetList or onFailure append rows, mark the last page and clear isLoading. While
 * attached, the fragment keeps the host drawer locked behind a back button.
 */
package com.evladex.ekerala.sections.offersclassifieds.view.fragment;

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
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsList;
import com.evladex.ekerala.models.response.offersClassifieds.OffersClassifiedsResponse;
import com.evladex.ekerala.sections.offersclassifieds.OfferClassifiedListener;
import com.evladex.ekerala.sections.offersclassifieds.presenter.OfferClassifiedPresenter;
import com.evladex.ekerala.sections.offersclassifieds.view.adapter.OffersClassifiedsAdapter;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class OfferClassifiedListFragment extends BaseFragment implements OfferClassifiedListener.OfferClassifiedListListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;

    /**
     * Shared by the RecyclerView and the scroll listener, which reads visible positions from it.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Starts true so scrolling cannot ask for a second page before the first reply arrives. Only
     * onSuccessGetList and onFailure set it back to false.
     */
    private boolean isLoading = true;
    /**
     * Set once a reply brings no rows. While it is true the scroll listener asks for nothing more,
     * and only a swipe refresh clears it.
     */
    private boolean isLastPage = false;
    private OffersClassifiedsAdapter mOffersClassifiedsAdapter;
    /**
     * Rows from every page so far, in arrival order. After setList the adapter holds this same
     * list object.
     */
    private ArrayList<OffersClassifiedsList> mOffersClassifiedsLists = new ArrayList<>();
    private OfferClassifiedPresenter mPresenter;
    private OfferClassifiedListener.FragmentChangeListener mFragmentListener;
    /**
     * Category sent with each request, set from the "id" argument. It stays null if the argument
     * is missing or matches neither case.
     */
    private String mCategory;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
        mFragmentListener = (OfferClassifiedListener.FragmentChangeListener) mContext;
        mFragmentListener.lockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.lockDrawer();
        // Re-applied on each resume because the menu fragment shares the host toolbar and drawer,
        // and its own onResume sets the hamburger form and an unlocked drawer.
        if (getArguments() != null && getArguments().getString("id") != null) {
            switch (Objects.requireNonNull(getArguments().getString("id"))) {
                case "OFFERS":
                    mFragmentListener.onShowBackButton(getString(R.string.offers));
                    mCategory = "OFFERS";
                    break;
                case "CLASSIFIEDS":
                    mFragmentListener.onShowBackButton(getString(R.string.classifieds));
                    mCategory = "CLASSIFIEDS";
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The menu fragment underneath was added earlier and stays resumed, so its onResume does
        // not run when this one is popped. The toolbar and drawer are restored here instead.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.offers_and_classifieds));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void initUI() {
        // Built with this fragment as its listener, so replies arrive in onSuccessGetList or
        // onFailure below.
        mPresenter = new OfferClassifiedPresenter(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        setAdapter();
        if (getArguments() != null && getArguments().getString("id") != null) {
            switch (Objects.requireNonNull(getArguments().getString("id"))) {
                case "OFFERS":
                    mFragmentListener.onShowBackButton(getString(R.string.offers));
                    mCategory = "OFFERS";
                    break;
                case "CLASSIFIEDS":
                    mFragmentListener.onShowBackButton(getString(R.string.classifieds));
                    mCategory = "CLASSIFIEDS";
                    break;
            }

            // Offline, no request is sent and the no-data text shows. isLoading then stays true,
            // so scrolling cannot ask for a page until a refresh request completes.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                mPresenter.getList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mCategory, "");
                mTvNoData.setVisibility(View.INVISIBLE);
            } else {
                mTvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mOffersClassifiedsAdapter = new OffersClassifiedsAdapter(getActivity());
        mRecyclerView.setAdapter(mOffersClassifiedsAdapter);
    }

    /**
     * Uses mLinearLayoutManager and mPresenter, so it must run after initUI, in the order
     * onViewCreated calls them.
     */
    @Override
    public void registerListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (!isLoading && !isLastPage) {
                    // Fires when the last item is on screen. Example: with 10 rows and 4 visible
                    // starting at position 6, 6 + 4 = 10 reaches the total.
                    // findFirstVisibleItemPosition is -1 when there are no rows. The list must
                    // also hold at least BLOCKSIZE rows, so a shorter first page never pages.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        // Set before the request, so the scroll events that keep arriving during
                        // the call do not send the same page again.
                        isLoading = true;
                        mPresenter.getList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mCategory, mOffersClassifiedsLists.get(mOffersClassifiedsLists.size() - 1).getUpdatedAt());
                    }
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // Starts a fresh list, so the next reply's setList replaces the rows on screen.
                // The refresh indicator is cleared at once, whether or not a request went out.
                mOffersClassifiedsLists = new ArrayList<>();
                isLoading = true;
                isLastPage = false;
                mPresenter.getList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mCategory, "");
            }
            // resetting the refresh indicator
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertisement, container, false);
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
    public void onSuccessGetList(OffersClassifiedsResponse response) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;
        // A null body, missing data or an empty page ends paging. The "no data" text shows only
        // when nothing has been loaded at all.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            // Pages accumulate: a first page of 10 rows and then a second of 10 leave 20 rows, all
            // redrawn by setList.
            mOffersClassifiedsLists.addAll(response.getData());
            if (mOffersClassifiedsLists != null && mOffersClassifiedsLists.size() > 0) {
                mTvNoData.setVisibility(View.INVISIBLE);
                mOffersClassifiedsAdapter.setList(mOffersClassifiedsLists);
            }
        } else {
            if (mOffersClassifiedsLists.size() == 0) {
                mTvNoData.setVisibility(View.VISIBLE);
                mOffersClassifiedsAdapter.setList(mOffersClassifiedsLists);
            }
            isLastPage = true;
        }
    }

    @Override
    public void onFailure() {
        isLoading = false;
        // A reply can arrive after the fragment has left its activity, when getString would throw.
        // In that case the dismissal and the message are skipped.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
