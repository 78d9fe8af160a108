/*
 * Shows a horizontally scrolling, paged list of tourism entries and opens a detail screen for a
 * tapped entry. initUI creates the presenter, requests the first page with an empty cursor when a
 * network is available, and installs the adapter. registerListeners then asks for further pages as
 * the user scrolls to the end. Presenter results come back through onTourismSuccessListener or
 * onFailure, which append rows, toggle the no-data label and clear the loading flag. The isLoading
 * and isLastPage flags are shared between the scroll listener and these callbacks; they keep at
 * most one page request in flight and stop requests after an empty page.
 */
package com.evladex.ekerala.sections.tourism.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.Tourism.TourismDetails.TourismDetailResponse;
import com.evladex.ekerala.models.response.Tourism.TourismList.TourismListData;
import com.evladex.ekerala.models.response.Tourism.TourismList.TourismListResponse;
import com.evladex.ekerala.sections.tourism.TourismListeners;
import com.evladex.ekerala.sections.tourism.presenter.TourismPresenter;
import com.evladex.ekerala.sections.tourism.view.adapter.TourismListAdapter;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class TourismListFragment extends BaseFragment implements TourismListeners.TourismListListener {

    @BindView(R.id.rv_tourism)
    RecyclerView mRvTourism;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    @BindView(R.id.img_back)
    ImageView mIvBack;

    /**
     * Holds every page received so far. The scroll listener reads its last element as the cursor
     * for the next request, and the adapter is handed the whole accumulated list each time.
     */
    ArrayList<TourismListData> mTourismList = new ArrayList<>();

    private TourismPresenter mPresenter;
    private LinearLayoutManager mLinearLayoutManager;
    private TourismListAdapter mTourismListAdapter;

    /**
     * Starts true so the scroll listener cannot request a page before the first response arrives.
     * onTourismSuccessListener and onFailure reset it.
     */
    private boolean isLoading = true;
    /**
     * Set once a response carries no rows; after that the scroll listener never requests again.
     */
    private boolean isLastPage = false;
    private TourismListeners.FragmentChangeListener mFragmentListener;

    /**
     * The host activity must implement FragmentChangeListener, otherwise the cast throws
     * ClassCastException when the fragment attaches.
     */
    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
        mFragmentListener = (TourismListeners.FragmentChangeListener) mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the host shows the tourism title again whenever this fragment
        // returns to the foreground.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.tourism));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tourism_list, container, false);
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
    public void initUI() {
        mPresenter = new TourismPresenter(this);
        mTvNoData.setTextColor(getResources().getColor(R.color.color_white));
        // Without a network no request is sent, so isLoading stays true and the scroll listener
        // never asks for pages; only the no-data label is shown.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            mTvNoData.setVisibility(View.INVISIBLE);
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            // An empty cursor requests the first page; later pages pass the last item's update
            // time.
            mPresenter.getTouristList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), "");
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
        }
        // The adapter is attached in both branches, so the list is set up even when no request was
        // sent.
        setAdapter();
    }

    private void setAdapter() {
        // The orientation is horizontal, so reaching the end in the scroll listener means reaching
        // the rightmost item.
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRvTourism.setLayoutManager(mLinearLayoutManager);
        mTourismListAdapter = new TourismListAdapter(getActivity(), this);
        mRvTourism.setAdapter(mTourismListAdapter);
    }

    @Override
    public void registerListeners() {
        mRvTourism.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                // Request the next page, keyed by the last item's update time, once the end is reached
                if (!isLoading && !isLastPage) {
                    // Fires when the last item is on screen. For example, with 10 items, first
                    // visible position 7 and 3 children visible, 7 + 3 = 10 reaches the total.
                    // firstVisibleItemPosition is -1 when nothing is laid out. Lists shorter than
                    // one block never request another page.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        // Set before the request so further scroll events during the call do not
                        // send duplicate requests.
                        isLoading = true;
                        mPresenter.getTouristList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mTourismList.get(mTourismList.size() - 1).getUpdatedAt());
                    }
                }
            }
        });
        // Closes the whole host activity rather than removing only this fragment.
        mIvBack.setOnClickListener(view -> Objects.requireNonNull(getActivity()).finish());

    }

    /**
     * Only the first element of the outer data list is read, and its inner rows are appended to
     * mTourismList. An empty inner list marks the last page and shows the no-data label only if no
     * row was ever loaded. A null or empty outer list also ends paging but leaves the label as it
     * is.
     */
    @Override
    public void onTourismSuccessListener(TourismListResponse response) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;
        if(response != null && response.getData() != null && !response.getData().isEmpty()) {
            if(response.getData().get(0).getData() != null && !response.getData().get(0).getData().isEmpty()) {
                mTourismList.addAll(response.getData().get(0).getData());
                if(mTourismList != null && mTourismList.size() > 0) {
                    mTvNoData.setVisibility(View.INVISIBLE);
                    mTourismListAdapter.setTourismList(mTourismList);
                }
            } else {
                if (mTourismList.size() == 0) {
                    mTvNoData.setVisibility(View.VISIBLE);
                }
                isLastPage = true;
            }
        } else {
            isLastPage = true;
        }
    }

    /**
     * With no network the tap only shows a message and no detail screen opens.
     */
    @Override
    public void onItemClickListener(TourismListData touristList) {
        if(Utlities.getInstance().haveNetworkConnection(mContext)) {
            loadDetailView(touristList);
        } else {
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
        }
    }

    /**
     * Passes only the entry's id under the "id" key, and hands the new fragment to the host
     * through the listener.
     */
    private void loadDetailView(TourismListData touristList){
        TourismDetailFragment mTourismDetailFragment = new TourismDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", touristList.getId());
        mTourismDetailFragment.setArguments(args);
        mFragmentListener.onFragmentChangeListener(mTourismDetailFragment, true);
    }

    @Override
    public void onDetailSuccessListener(TourismDetailResponse response) {

    }

    /**
     * Clearing isLoading lets a later scroll retry the same page. The UI calls run only while the
     * fragment is attached, since getString needs an attached fragment.
     */
    @Override
    public void onFailure() {
        isLoading = false;
        if(isAdded()){
            DisplayHelper.dismissProgressDialog((Activity)mContext);
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
