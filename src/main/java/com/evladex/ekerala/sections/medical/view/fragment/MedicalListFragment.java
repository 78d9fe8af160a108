/*
 * Shows the list of medical categories, filling it from the presenter's database cache and, when
 * online, from a network request. The presenter reports results through the MedicalListListener
 * callbacks in this class. onViewCreated runs initUI, which creates the presenter and adapter and
 * starts the first load, and then registerListeners, which adds pull-to-refresh.
 * mMedicalCategoryListData is shared by those callbacks, and onFailure uses it to decide whether
 * an error is worth showing. Tapping a category opens MedicalSubListFragment for it through the
 * host activity.
 */
package com.evladex.ekerala.sections.medical.view.fragment;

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
import com.evladex.ekerala.models.response.medical.medicalList.MedicalCategoryList;
import com.evladex.ekerala.models.response.medical.medicalList.MedicalListResponse;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubCategoryDetails;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubListResponse;
import com.evladex.ekerala.sections.medical.MedicalListener;
import com.evladex.ekerala.sections.medical.presenter.MedicalPresenter;
import com.evladex.ekerala.sections.medical.view.adapter.MedicalListAdapter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class MedicalListFragment extends BaseFragment implements MedicalListener.MedicalListListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    private MedicalListAdapter mMedicalListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private MedicalPresenter mPresenter;
    /**
     * Rows currently known to this screen. The db callback appends to it, a network success
     * replaces it, and onFailure only reports an error while it is empty.
     */
    private ArrayList<MedicalCategoryList> mMedicalCategoryListData;
    /**
     * The host activity, cast in onAttach. It swaps fragments and controls the title, menu button
     * and drawer.
     */
    private MedicalListener.FragmentChangeListener mFragmentListener;

    //----------------------------BaseFragment Method to Start--------------------\\
    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
        // The host activity must implement FragmentChangeListener, or this cast throws
        // ClassCastException.
        mFragmentListener = (MedicalListener.FragmentChangeListener) mContext;
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the list title and hamburger menu on every resume, including a return from the sub
        // list, which shows a back button instead.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.medical_list));
        mFragmentListener.unlockDrawer(); // This is for unlock drawer....
    }

    @Override
    public void registerListeners() {
        // Refresh only asks the network, and only when online. setRefreshing(false) runs straight
        // away in both cases, so the spinner stops before any reply and no progress dialog is
        // shown.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // A fresh empty list means that if this refresh fails, onFailure sees zero rows
                // and shows the server error.
                mMedicalCategoryListData = new ArrayList<>();
                mPresenter.getMedicalList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View nView =  inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        // Fills the @BindView fields through MedicalListFragment_ViewBinding. This must happen
        // before initUI touches mRecyclerView.
        ButterKnife.bind(this, nView);
        return nView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run first because the refresh listener calls mPresenter, which initUI
        // creates.
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        mPresenter = new MedicalPresenter(this);

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // Uses mLinearLayoutManager, so the layout manager has to be created on the line above
        // first.
        setAdapter();
        mMedicalCategoryListData = new ArrayList<>();

        // Online, a progress dialog is shown and both the cached list and the network list are
        // requested. Either success callback dismisses the dialog, and a network success replaces
        // whatever the cache filled in. Offline, only the cache is read and no dialog is shown.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            mPresenter.fetchCategoryListFromDb();
            mPresenter.getMedicalList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));
        } else {
            mPresenter.fetchCategoryListFromDb();
        }
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mMedicalListAdapter = new MedicalListAdapter(this);
        mRecyclerView.setAdapter(mMedicalListAdapter);
    }

    @Override
    public void onSuccessMedicalList(MedicalListResponse mMedicalListResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // A null response, null data or an empty data list all fall through to the empty branch.
        if (mMedicalListResponse != null && mMedicalListResponse.getData() != null && !mMedicalListResponse.getData().isEmpty()) {
            // Replaces the list rather than appending to it, so rows added earlier by the db
            // callback are dropped.
            mMedicalCategoryListData = mMedicalListResponse.getData();
            if (mMedicalCategoryListData != null && mMedicalCategoryListData.size() > 0) {
                mTvNoData.setVisibility(View.INVISIBLE);
                mMedicalListAdapter.setMedicalList(mMedicalCategoryListData);
                // Add/Update to db
                mPresenter.UpdateDb(mMedicalCategoryListData);
            }
        } else {
            // An empty response shows the no-data text and passes an empty list to UpdateDb.
            mMedicalCategoryListData.clear();
            // Handing the adapter the cleared list removes any rows it was showing.
            mMedicalListAdapter.setMedicalList(mMedicalCategoryListData);
            mTvNoData.setVisibility(View.VISIBLE);
            // clean old data from db if any
            mPresenter.UpdateDb(mMedicalCategoryListData);
        }
    }

    @Override
    public void onItemClickListener(MedicalCategoryList mMedicalCategoryList) {
        MedicalSubListFragment nMedicalSubListFragment = new MedicalSubListFragment();
        Bundle bundle = new Bundle();
        // The whole category is parcelled under "id", and MedicalSubListFragment.initUI reads it
        // back with that key.
        bundle.putParcelable("id", mMedicalCategoryList);
        nMedicalSubListFragment.setArguments(bundle);
        mFragmentListener.onFragmentChangeListener(nMedicalSubListFragment, true);
    }

    /**
     * Sub-category results are not used on this screen.
     */
    @Override
    public void onSuccessSubCategoryListFromDb(ArrayList<MedicalSubCategoryDetails> mCategoryList) {

    }

    @Override
    public void onPhoneCallClick(MedicalSubCategoryDetails nMedicalSubCategoryDetails) {
        // no impl.
    }

    @Override
    public void onSuccessMedicalSubList(MedicalSubListResponse nMedicalSubListResponse) {
        // no impl.
    }

    @Override
    public void onSuccessCategoryListFromDb(ArrayList<MedicalCategoryList> mCategoryList) {
        // With a network request also running, this can dismiss the dialog before that request
        // replies.
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        if (mCategoryList != null && mCategoryList.size() > 0) {
            mTvNoData.setVisibility(View.INVISIBLE);
            // Appends to the shared list so that a later onFailure sees the cached rows and stays
            // quiet. The adapter is given the db list itself.
            mMedicalCategoryListData.addAll(mCategoryList);
            mMedicalListAdapter.setMedicalList(mCategoryList);
        } else {
            // An empty cache only shows the no-data text. The shared list is left as it was.
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure() {
        // isAdded guards getString and the dialog once the fragment is detached. For example, if 5
        // cached rows were loaded and the request then fails, the size is 5, so there is no
        // message and the cached rows stay.
        if (isAdded() && mMedicalCategoryListData.size() == 0) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
