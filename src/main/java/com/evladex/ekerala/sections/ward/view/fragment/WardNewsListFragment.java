/*
 * Shows a ward's news items page by page and opens an item's detail when it is tapped. After the
 * view is created, initUI builds the presenter and adapter and requests the first page with an
 * empty lastUpdatedAt. Each later page is requested by the scroll listener, using the updatedAt of
 * the last loaded item as the cursor. onSuccess(WardNewsListResponse) appends results to
 * mWardDetails. isLoading blocks overlapping requests, isLastPage stops paging after an empty
 * page, and swipe-to-refresh clears the list and resets both flags before loading again from the
 * start.
 */
package com.evladex.ekerala.sections.ward.view.fragment;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.ward.wardList.WardList;
import com.evladex.ekerala.models.response.ward.wardnews.WardNewsListDetailData;
import com.evladex.ekerala.models.response.ward.wardnews.WardNewsListDetails;
import com.evladex.ekerala.models.response.ward.wardnews.WardNewsListResponse;
import com.evladex.ekerala.models.response.ward.wardnewsdetail.WardItemDetailResponse;
import com.evladex.ekerala.sections.ward.presenter.WardPresenter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.sections.ward.view.adapter.WardNewsListAdapter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class WardNewsListFragment extends BaseFragment implements WardListeners.IWardView{

    @BindView(R.id.recyclerView)
    RecyclerView mWardNewsRv;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tvNoData)
    AppCompatTextView mNoData;

    private WardPresenter mWardFragmentPresenter;
    /**
     * Handed to the adapter in initUI and afterwards only changed in place with clear and addAll,
     * each change followed by notifyDataSetChanged.
     */
    private ArrayList<WardNewsListDetails> mWardDetails;
    private WardListeners.FragmentChangeListener mFragmentListener;
    private Context mContext;
    private String wardId,wardName;
    private WardNewsListAdapter mAdapter;

    private String deviceId;
    /**
     * Items asked for per request; also the minimum row count before scrolling may request another
     * page.
     */
    private static final int PAGE_SIZE=10;
    /**
     * isLoading is true from getWardNews until a callback clears it; isLastPage is set when a
     * response carries no items and stays set until a refresh.
     */
    private boolean isLoading=false,isLastPage=false;
    private LinearLayoutManager linearLayoutManager;

    public WardNewsListFragment() {
    }

    /**
     * Attach Drawer lisner to the context
     *
     * @param context context context to attach
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        mFragmentListener.lockDrawer();
        if(getArguments()!=null)
            wardName = getArguments().getString("wardname", "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        // With ward_title T and ward name N the toolbar shows "T (N)".
        mFragmentListener.onShowBackButton(getResources().getString(R.string.ward_title)+" ("+wardName+")");
        mFragmentListener.lockDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Leaving this screen restores the ward list's hamburger title and unlocks the drawer.
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.ward_title));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here, after ButterKnife.bind in onCreateView, so the bound views are non-null.
        initUI();
        registerListeners();
    }


    @Override
    public void initUI() {
        mWardFragmentPresenter=new WardPresenter(this);
        linearLayoutManager= new LinearLayoutManager(mContext);
        mWardNewsRv.setLayoutManager(linearLayoutManager);
        mWardDetails=new ArrayList<>();
        deviceId=BaseActivity.getDeviceId(mContext);
        if(getArguments()!=null)
            wardId = getArguments().getString("wardId", "0");
        DisplayHelper.ShowNormalProgress((Activity) mContext,false);
        // An empty cursor asks for the first page.
        getWardNews("");
        mAdapter=new WardNewsListAdapter(mWardDetails,this);
        mWardNewsRv.setAdapter(mAdapter);


    }

    private void getWardNews(String lastUpdatedAt){
        // Set before the request so scroll events cannot start another page request until
        // onSuccess or onFailure clears it.
        isLoading=true;
        JsonObject mObject= new JsonObject();
        // Every request sends the same deviceId, wardId and isBelowList value; only lastUpdatedAt
        // changes between pages, and the page size goes as a string such as "10".
        mObject.addProperty("blockCount",String.valueOf(PAGE_SIZE));
        mObject.addProperty("lastUpdatedAt",lastUpdatedAt);
        mObject.addProperty("isBelowList",true);
        mObject.addProperty("deviceId",deviceId);
        mObject.addProperty("wardId",wardId);
        mWardFragmentPresenter.getWardNewsList(mObject);
    }

    @Override
    public void registerListeners() {
        mWardNewsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition =  linearLayoutManager.findFirstVisibleItemPosition();
                if (!isLoading && !isLastPage) {
                    // Fires once the last row is on screen: with 10 rows, the first visible at 4
                    // and 6 visible, 4 + 6 = 10 >= 10 requests the next page. The >= 0 check
                    // excludes the -1 returned when nothing is laid out.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        // fetch your list items;
                        if(totalItemCount>=PAGE_SIZE){
                            getWardNews(mWardDetails.get(mWardDetails.size()-1).getUpdatedAt());
                        }
                    }
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if(Utlities.getInstance().haveNetworkConnection(mContext)) {
                // Clearing the list and resetting both flags makes the next response start a fresh
                // list; when offline the old list stays and only the spinner stops.
                mWardDetails.clear();
                mAdapter.notifyDataSetChanged();
                isLoading=false;
                isLastPage=false;
                getWardNews("");
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
        );
    }

    @Override
    public void onSuccess(WardList mWardList) {

    }

    @Override
    public void onSuccess(WardNewsListResponse wardNewsListResponse) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            isLoading=false;
            if(wardNewsListResponse!=null&&wardNewsListResponse.getData()!=null&&!wardNewsListResponse.getData().isEmpty()){
                // Items are nested: they sit in the data of the first element of the response's
                // data.
                if(wardNewsListResponse.getData().get(0).getData()!=null&&!wardNewsListResponse.getData().get(0).getData().isEmpty()){
                    if(mNoData.getVisibility()==View.VISIBLE)
                        mNoData.setVisibility(View.GONE);
                    mWardDetails.addAll(wardNewsListResponse.getData().get(0).getData());
                    mAdapter.notifyDataSetChanged();
                }else {
                    if(mWardDetails.size()==0)
                        mNoData.setVisibility(View.VISIBLE);
                    // An empty page ends paging until the next refresh resets isLastPage.
                    isLastPage=true;
                }
            }else {
                if(mWardDetails.size()==0)
                    mNoData.setVisibility(View.VISIBLE);
                isLastPage=true;
            }
    }

    @Override
    public void onSuccess(WardItemDetailResponse wardDetailList) {

    }

    @Override
    public void onFailure(String message) {
        // Cleared before the isAdded check, so a later scroll can retry even if the UI update
        // below is skipped.
        isLoading=false;
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            if(Utlities.getInstance().haveNetworkConnection(mContext)) {
                Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                if(mWardDetails.size()==0)
                    mNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRecyclerClick(int mPosition) {
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            // The position indexes mWardDetails, the same list the adapter shows.
            String newsId=mWardDetails.get(mPosition).getId();
            WardNewsDetailFragment mWardNewsDetailFragment= new WardNewsDetailFragment();
            Bundle bundle = new Bundle();
            // The news id travels under the key "wardId" because WardNewsDetailFragment reads that
            // key as its item id.
            bundle.putString("wardId", newsId);
            bundle.putString("wardname", wardName);
            mWardNewsDetailFragment.setArguments(bundle);
            mFragmentListener.onFragmentChangeListener(mWardNewsDetailFragment, true);
        }else
            DisplayHelper.showMessage(R.string.no_network);
    }
}
