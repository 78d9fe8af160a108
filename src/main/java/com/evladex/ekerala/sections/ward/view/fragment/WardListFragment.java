/*
 * Shows the list of wards in a RecyclerView and opens a ward's news list when a row is tapped.
 * After onCreateView binds the views, initUI creates the WardPresenter and installs an empty
 * adapter. If the network is up and a device id exists, it also shows a progress dialog and
 * requests the ward list; the answer comes back through onSuccess(WardList) or onFailure.
 * Pull-to-refresh repeats the same request. The hosting context must implement
 * FragmentChangeListener, which sets the title, unlocks the drawer and pushes the next fragment.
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

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.ward.wardList.Datas;
import com.evladex.ekerala.models.response.ward.wardList.WardList;
import com.evladex.ekerala.models.response.ward.wardnews.WardNewsListResponse;
import com.evladex.ekerala.models.response.ward.wardnewsdetail.WardItemDetailResponse;
import com.evladex.ekerala.sections.ward.presenter.WardPresenter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.sections.ward.view.adapter.WardAdapter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class WardListFragment extends BaseFragment implements WardListeners.IWardView{
    @BindView(R.id.recyclerView)
    RecyclerView mWardRv;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvNoData)
    AppCompatTextView tvNoData;

    private WardPresenter mWardPresenter;
    /**
     * Rows handed to the adapter; replaced by the response list whenever a response has at least
     * one entry.
     */
    private ArrayList<Datas> mDataList;
    private String deviceId;
    /**
     * Last non-empty response; onRecyclerClick reads ids and names from it by position, which
     * lines up with the rows because the adapter shows this same data list.
     */
    private WardList mWardList;
    private WardListeners.FragmentChangeListener mFragmentListener;



    /**
     * Empty constructor
     */
    public WardListFragment() {
    }


    /**
     *  Attach the fragment change listener from the context
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // FragmentChangeListener, so this fragment can only live in such an activity.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example when WardNewsListFragment is popped, so
        // the hamburger title and unlocked drawer come back.
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.ward_title));
        mFragmentListener.unlockDrawer();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // initUI and registerListeners use the bound views, so both must come after
        // ButterKnife.bind or they hit null fields.
        initUI();
        registerListeners();
        return view;

    }

    @Override
    public void initUI() {
        //Initializing Views
        mWardPresenter = new WardPresenter(this);
        mWardRv.setLayoutManager(new LinearLayoutManager(mContext));
        mDataList = new ArrayList<>();
        // An empty adapter is installed up front so the RecyclerView has one before any data
        // arrives.
        setAdapter(mDataList);
        deviceId=BaseActivity.getDeviceId(mContext);
        // When offline no request is sent and only the no-data text shows; the only later retry is
        // a swipe refresh.
        if(Utlities.getInstance().haveNetworkConnection(mContext)) {
            tvNoData.setVisibility(View.INVISIBLE);
            //Getting ward List
           if(deviceId!=null&&!deviceId.isEmpty()) {
               // The progress dialog is dismissed again in onSuccess or onFailure.
               DisplayHelper.ShowNormalProgress((Activity) mContext, false);
               mWardPresenter.getWardListPresenter(deviceId);
           }else
               Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();

        }else
            tvNoData.setVisibility(View.VISIBLE);


    }

    @Override
    public void registerListeners() {
        // The refresh spinner is stopped at once instead of waiting for the response, and nothing
        // is requested when offline.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
                if(Utlities.getInstance().haveNetworkConnection(mContext)) {
                    mWardPresenter.getWardListPresenter(deviceId);
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        );
    }

    @Override
    public void onSuccess(WardList mWardList) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Only a response with at least one ward replaces the rows; a null or empty one leaves the
        // current rows in place.
        if(mWardList!=null&&mWardList.getData()!=null&&!mWardList.getData().isEmpty()){
            if(tvNoData.getVisibility()==View.VISIBLE) {
                tvNoData.setVisibility(View.GONE);
            }
            this.mWardList =mWardList;
            mDataList=mWardList.getData();
            setAdapter(mDataList);
        }else {
            // The no-data text is shown only when nothing was loaded before, so an empty refresh
            // keeps earlier rows visible.
            if(mDataList.size()==0) {
                mDataList.clear();
                setAdapter(mDataList);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onSuccess(WardNewsListResponse wardNewsListResponse) {

    }

    @Override
    public void onSuccess(WardItemDetailResponse wardDetailList) {

    }

    /**
     * Seting Adapter
     * @param mDatas Ward data list to render
     */
    private void setAdapter(ArrayList<Datas> mDatas) {
        // A new adapter is built on every call rather than notifying the old one; passing this
        // fragment routes row taps to onRecyclerClick.
        WardAdapter adapter = new WardAdapter(mDatas, this);
        mWardRv.setAdapter(adapter);
    }

    /**
     * To handle Error
     * @param message message to display
     */
    @Override
    public void onFailure(String message) {
        // Skips all UI work if the fragment is no longer added when the failure arrives.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            // The server-error toast appears only when the network is up; when offline the failure
            // passes silently.
            if(Utlities.getInstance().haveNetworkConnection(mContext)) {
                Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                if(mWardList==null||mWardList.getData().size()==0)
                    tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * To Handle recycler click
     * @param mPosition position of the item clicked
     */
    @Override
    public void onRecyclerClick(int mPosition) {
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            String wardId=mWardList.getData().get(mPosition).getId();
            String wardName=mWardList.getData().get(mPosition).getName();
            WardNewsListFragment mWardNewsListFragment= new WardNewsListFragment();
            Bundle bundle = new Bundle();
            // These keys, "wardId" and "wardname", are the ones WardNewsListFragment reads from
            // its arguments.
            bundle.putString("wardId", wardId);
            bundle.putString("wardname", wardName);
            mWardNewsListFragment.setArguments(bundle);
            mFragmentListener.onFragmentChangeListener(mWardNewsListFragment, true);
        }else
            DisplayHelper.showMessage(R.string.no_network);

    }
}
