/*
 * Shows the list of development years and opens the title list for a tapped year. On view creation
 * it sets an empty adapter. Then, given a network connection and a device id, it shows a progress
 * dialog and asks DevelopmentPresenter for the years. The presenter answers through
 * onDevelopmentListSuccess or onFailure, which replace the adapter or show the no-data text. Pull
 * to refresh repeats the request, and a tap sends a DevelopmentTitleListFragment with the year's
 * id to the host activity.
 */
package com.evladex.ekerala.sections.development.views.fragment;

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

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.development.developmentdetails.DevelopmentDetailResponse;
import com.evladex.ekerala.models.response.development.developmentlist.DevelopmentListData;
import com.evladex.ekerala.models.response.development.developmentlist.DevelopmentListResponse;
import com.evladex.ekerala.models.response.development.developmenttitlelist.DevelopmentTitleListResponse;
import com.evladex.ekerala.sections.development.DevelopmentListeners;
import com.evladex.ekerala.sections.development.presenter.DevelopmentPresenter;
import com.evladex.ekerala.sections.development.views.adapter.DevelopmentListAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class DevelopmentListFragment extends BaseFragment implements DevelopmentListeners.IDevelopmentView {


    @BindView(R.id.recyclerView)
    RecyclerView mDevelopmentRv;
    @BindView(R.id.tvNoData)
    AppCompatTextView tvNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private DevelopmentPresenter mDevPresenter;
    private WardListeners.FragmentChangeListener mFragmentListener;
    private Context mContext;
    private String deviceId;
    /**
     * Taps index into this list. A refresh swaps it for a new empty list before the adapter
     * changes, so it can differ from what the adapter shows.
     */
    private ArrayList<DevelopmentListData> mDevelopmentDataList;
    public DevelopmentListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // FragmentChangeListener.
        mFragmentListener=(WardListeners.FragmentChangeListener) context;
        mFragmentListener.unlockDrawer();
        mContext=context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume it sets the development title and hamburger toolbar again and unlocks the
        // drawer, which the call in onAttach skips while the drawer is unbound.
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.development_title));
        mFragmentListener.unlockDrawer();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_base_recyclerview, container,false);
        ButterKnife.bind(this,mRootView);
        initUI();
        registerListeners();
        return mRootView;
    }



    @Override
    public void initUI() {
        // A new presenter and an empty adapter are set up before any data arrives, so the
        // RecyclerView has an adapter from the start.
        mDevPresenter=new DevelopmentPresenter(this);
        mDevelopmentDataList=new ArrayList<>();
        setAdapter(mDevelopmentDataList);
        mDevelopmentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        deviceId=BaseActivity.getDeviceId(mContext);


        // Without a network, no request is made and the no-data text shows. With a network but no
        // device id, a toast asks for the id and the text stays invisible.
        if(Utlities.getInstance().haveNetworkConnection(mContext)) {
            tvNoData.setVisibility(View.INVISIBLE);
            if(deviceId!=null && !deviceId.isEmpty()){
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            mDevPresenter.getDevelopmentList(deviceId);
            }else{
                Toast.makeText(getActivity(),R.string.deviceid_needed,Toast.LENGTH_SHORT).show();
            }
        }else{
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerListeners() {

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (mDevelopmentDataList.size() != 0) {
                tvNoData.setVisibility(View.GONE);
            }
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // The field gets a new empty list before the request. Rows on screen still show
                // the old adapter's list, and take no taps, until onDevelopmentListSuccess sets a
                // new adapter.
                mDevelopmentDataList = new ArrayList<>();
                mDevPresenter.getDevelopmentList(deviceId);

            }
            // Runs at once, so the spinner stops before any response, and no progress dialog is
            // shown for a refresh.
            mSwipeRefreshLayout.setRefreshing(false);

        });

    }

    @Override
    public void onDevelopmentListSuccess(DevelopmentListResponse data) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Missing or empty data count as no results.
        if(data!=null && data.getData()!=null && !data.getData().isEmpty()){
            if(tvNoData.getVisibility()==View.VISIBLE){
                tvNoData.setVisibility(View.GONE);
            }
            mDevelopmentDataList=data.getData();
            setAdapter(mDevelopmentDataList);

        }else{
            // Reached on a missing or empty result. The no-data text shows only if no list is
            // held: an empty answer after a refresh, which emptied the list, shows it with an
            // empty adapter, while a non-empty held list keeps its rows.
            if (mDevelopmentDataList.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                mDevelopmentDataList.clear();
                setAdapter(mDevelopmentDataList);
            }
        }
    }

    @Override
    public void onDevelopmentDetailSuccess(DevelopmentDetailResponse data) {

    }

    @Override
    public void onDevelopmentTitleSuccess(DevelopmentTitleListResponse data) {

    }

    /**
     * A new adapter each time, so the RecyclerView redraws from the given list and taps keep
     * reaching this fragment.
     */
    private void setAdapter(ArrayList<DevelopmentListData> data){
        DevelopmentListAdapter mDevAdapter=new DevelopmentListAdapter(data,this);
        mDevelopmentRv.setAdapter(mDevAdapter);
    }

    @Override
    public void onFailure(String failureMessage) {
        // Returns while the fragment is not attached, before the dialog and views are touched.
        if (!isAdded()) {
            return;
        }
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Without a network the failure shows nothing here. With one, a server error message
        // shows, and the no-data text appears if no list is held.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            DisplayHelper.showMessage(R.string.server_error);
            if (mDevelopmentDataList.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRecyclerViewClick(int position) {
        // A refresh empties mDevelopmentDataList while the adapter still shows the old rows, so a
        // tap then is let go.
        if (position >= mDevelopmentDataList.size()) {
            return;
        }
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            // The year's id goes to the title fragment as "yearId". Passing true puts the change
            // on the back stack, so Back returns to this list.
            String mDevelopmentCategoryid=mDevelopmentDataList.get(position).getId();
            DevelopmentTitleListFragment mDevTitleListFragment=new DevelopmentTitleListFragment();
            Bundle args = new Bundle();
            args.putString("yearId", mDevelopmentCategoryid);
            mDevTitleListFragment.setArguments(args);
            mFragmentListener.onFragmentChangeListener(mDevTitleListFragment,true);
        } else {
            DisplayHelper.showMessage(R.string.no_network);
        }
    }

}
