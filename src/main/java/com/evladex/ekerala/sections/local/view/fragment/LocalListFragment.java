/*
 * Shows the list of locals fetched for this device and opens a detail screen for a tapped row.
 * onCreateView binds the views and installs an empty adapter, then initUI creates the presenter
 * and starts the first request. That request ends in onSuccessLocalList or onFailureLocalList.
 * mLocalList holds the rows that clicks read. The host activity is cast to FragmentChangeListener
 * on attach and handles the title, the drawer and fragment switches.
 */
package com.evladex.ekerala.sections.local.view.fragment;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.local.localdetail.LocalDetailResponse;
import com.evladex.ekerala.models.response.local.locallist.LocalData;
import com.evladex.ekerala.models.response.local.locallist.LocalListResponse;
import com.evladex.ekerala.sections.local.presenter.LocalPresenter;
import com.evladex.ekerala.sections.local.view.LocalListeners;
import com.evladex.ekerala.sections.local.view.adapter.LocalListAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class LocalListFragment extends BaseFragment implements LocalListeners.ILocalView {


    @BindView(R.id.recyclerView)
    RecyclerView mLocalRv;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The host activity, cast in onAttach. The title, drawer and navigation calls all go through
     * it, so it must be set before onResume or any click.
     */
    private WardListeners.FragmentChangeListener mFragmentListener;
    private Context mContext;
    /**
     * Rows the click handler indexes into. Each successful response replaces it and each refresh
     * empties it, so it can differ from the list the current adapter shows.
     */
    private ArrayList<LocalData> mLocalList;
    private LocalPresenter mLocalPresenter;
    /**
     * Read once in initUI and sent unchanged with every pull-to-refresh request.
     */
    private String mDeviceId;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentChangeListener, so attaching fails at once rather than on the first click.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        mFragmentListener.unlockDrawer();
        // Kept for the Activity casts in the progress dialog calls, so the host must also be an
        // Activity.
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this fragment, for example after going back from the detail
        // screen, so the title and the unlocked drawer are restored.
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.local_title));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater mLayoutInflater, ViewGroup mContainer, Bundle savedInstanceState) {

        View root = mLayoutInflater.inflate(R.layout.fragment_base_recyclerview, mContainer, false);
        ButterKnife.bind(this, root);
        // Starts with an empty list and adapter so the RecyclerView has an adapter before the
        // first response arrives.
        mLocalList = new ArrayList<>();
        setAdapter(mLocalList);

        initUI();
        registerListeners();

        return root;
    }

    @Override
    public void initUI() {
        // The presenter reports back through this fragment's ILocalView methods, so it must exist
        // before the request below and before any refresh.
        mLocalPresenter = new LocalPresenter(this);


        mLocalRv.setLayoutManager(new LinearLayoutManager(mContext));

        mDeviceId = BaseActivity.getDeviceId(mContext);

        // There are three outcomes. With no network the no-data text is shown and nothing is sent.
        // With network but no device id a toast is shown and nothing is sent. Otherwise a progress
        // dialog opens and the request starts.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            mTvNoData.setVisibility(View.INVISIBLE);

            if (mDeviceId != null && !mDeviceId.isEmpty()) {
                // This dialog is closed in onSuccessLocalList or onFailureLocalList.
                DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                mLocalPresenter.getLocalList(mDeviceId);

            } else {
                Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
            }

        } else {
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerListeners() {

        // The spinner stops straight away, not when the response arrives. The old rows stay
        // visible, and take no taps, until a new response rebinds the adapter.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {

            // The no-data text is hidden even when there is no network and no request is made,
            // which leaves the old rows on screen.
            mTvNoData.setVisibility(View.GONE);
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mLocalList = new ArrayList<>();
                mLocalPresenter.getLocalList(mDeviceId);
            }
            mSwipeRefreshLayout.setRefreshing(false);

        });
    }



    // Adding data to Adapter
    @Override
    public void onSuccessLocalList
    (LocalListResponse mLocalListResponse) {

        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // A null response, null data and an empty list all count as no data: the text is shown and
        // an empty adapter replaces the old rows.
        if (mLocalListResponse == null || mLocalListResponse.getData() == null || mLocalListResponse.getData().isEmpty()) {
            mTvNoData.setVisibility(View.VISIBLE);
            mLocalList.clear();
            setAdapter(mLocalList);

        } else {

            // The response's own list becomes mLocalList, so clicks index the same rows the new
            // adapter shows.
            mLocalList = mLocalListResponse.getData();
            setAdapter(mLocalList);
        }
    }

    private void setAdapter(ArrayList<LocalData> mLocalList) {

        // A new adapter is built on every call rather than updating the old one, and this fragment
        // is passed to it as the second argument.
        LocalListAdapter mLocalListAdapter = new LocalListAdapter(mLocalList, this);
        mLocalRv.setAdapter(mLocalListAdapter);
    }

    @Override
    public void onFailureLocalList(String error) {

        // The callback can arrive after the fragment has left its activity; this check skips the
        // UI calls below in that case.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);

            // With no network no message is given here. The server error appears only when a
            // connection exists, and the no-data text only if mLocalList is empty.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {

                DisplayHelper.showMessage(R.string.server_error);
                if (mLocalList.size() == 0) {
                    mTvNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // OnClick Listeners
    @Override
    public void onCallButtonClick(String mPhoneNumber) {
    }

    @Override
    public void onRecyclerViewClick(int mPosition) {

        // A refresh empties mLocalList while the adapter still shows the old rows, so a tap then
        // is let go.
        if (mPosition >= mLocalList.size())
            return;
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            LocalDetailFragment mLocalDetailFragment = new LocalDetailFragment();
            Bundle mBundle = new Bundle();
            // The tapped row's id goes to LocalDetailFragment under the key localId.
            mBundle.putString("localId", mLocalList.get(mPosition).getId());
            mLocalDetailFragment.setArguments(mBundle);
            mFragmentListener.onFragmentChangeListener(mLocalDetailFragment, true);

        } else DisplayHelper.showMessage(R.string.no_network);
    }

    @Override
    public void onSuccessLocalDetail(LocalDetailResponse mLocalDetailResponse) {
    }
}
