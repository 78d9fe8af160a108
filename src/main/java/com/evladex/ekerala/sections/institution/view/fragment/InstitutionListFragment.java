/*
 * Shows a paged, swipe-to-refresh list of institutions and opens a detail screen when a row is
 * tapped. initUI builds an InstitutionPresenter and asks for the first block with an empty
 * lastUpdatedAt. The scroll listener asks for later blocks, using the updatedAt of the last loaded
 * row as the cursor. Results arrive through onSuccess or onFailure, which append to
 * mInstitutionList, the list given to mAdapter. The scroll listener, refresh and callbacks share
 * isLoading and isLastPage, which keep one request out at a time and stop paging once an empty
 * block arrives.
 */
package com.evladex.ekerala.sections.institution.view.fragment;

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

import com.google.gson.JsonObject;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.institution.institutiondetail.InstitutionDetailResponse;
import com.evladex.ekerala.models.response.institution.institutionlist.InstitutionDataDetails;
import com.evladex.ekerala.models.response.institution.institutionlist.InstitutionListResponse;
import com.evladex.ekerala.sections.institution.presenter.InstitutionPresenter;
import com.evladex.ekerala.sections.institution.view.InstitutionListener;
import com.evladex.ekerala.sections.institution.view.adapter.InstitutionListAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class InstitutionListFragment extends BaseFragment implements InstitutionListener.IInstitutionView {
    /**
     * Read in initUI and sent with every list request as deviceId.
     */
    private String mDeviceId;
    @BindView(R.id.recyclerView)
    RecyclerView mInstitutionRV;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Rows loaded so far, in arrival order. onSuccess appends each block, refresh clears it, and
     * onRecyclerClick reads rows by adapter position.
     */
    private ArrayList<InstitutionDataDetails> mInstitutionList;
    private InstitutionPresenter mInstitutionPresenter;
    private WardListeners.FragmentChangeListener mFragmentListener;
    private Context mContext;
    private InstitutionListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True while a list request is out; the scroll listener asks for nothing while it is set.
     */
    private boolean isLoading = false;
    /**
     * Set once a response holds no rows. Only a swipe refresh clears it, so scrolling stops
     * requesting after the end.
     */
    private boolean isLastPage = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement WardListeners.FragmentChangeListener, or this cast
        // throws ClassCastException on attach.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;

        /*Unlocking Drawer*/
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();

        /*Show Hamburger icon*/
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.relatedInstitutions));

        /*Unlocking Drawer while resume*/
        mFragmentListener.unlockDrawer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.bind(this, mRootView);
        initUI();
        registerListeners();
        return mRootView;
    }

    @Override
    public void initUI() {
        // The presenter and the device id must exist before getInstitutionList runs, since it uses
        // both to build and send the request.
        mInstitutionPresenter = new InstitutionPresenter(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mInstitutionRV.setLayoutManager(linearLayoutManager);

        mDeviceId = BaseActivity.getDeviceId(mContext);

        mInstitutionList = new ArrayList<>();

        // onSuccess, onFailure or the offline branch of getInstitutionList dismisses this
        // progress.
        DisplayHelper.ShowNormalProgress((Activity) mContext, false);

        // An empty cursor asks for the first block.
        getInstitutionList("");

        mAdapter = new InstitutionListAdapter(mInstitutionList, this);
        mInstitutionRV.setAdapter(mAdapter);

    }


    //fetching list of Institution
    private void getInstitutionList(String lastUpdatedAt) {
        // Set before the request so scroll events don't ask for the same block twice; onSuccess,
        // onFailure, refresh and the offline branch below clear it.
        isLoading = true;
        JsonObject mLinkJson = new JsonObject();
        // Block size 10 matches the totalItemCount >= BLOCKSIZE check in the scroll listener;
        // change both together.
        mLinkJson.addProperty("blockCount", "10");
        mLinkJson.addProperty("lastUpdatedAt", lastUpdatedAt);
        mLinkJson.addProperty("isBelowList", true);
        mLinkJson.addProperty("deviceId", mDeviceId);

        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            mInstitutionPresenter.getInstitutionList(mLinkJson);
        } else {
            // Offline, nothing is requested, and the no-data label is shown even if rows from an
            // earlier block are still listed.
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            mTvNoData.setVisibility(View.VISIBLE);
            isLoading = false;

        }
    }

    @Override
    public void registerListeners() {

        mInstitutionRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                    /* find out visible item count, total item and first visible item*/
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    // Loads the next block once the last row is on screen. For example, with 10
                    // rows, 6 laid-out children and the first visible row at position 4, 6 + 4 =
                    // 10 reaches the total. firstVisibleItemPosition is -1 when nothing is laid
                    // out. The BLOCKSIZE check stops lists shorter than BLOCKSIZE rows from asking
                    // for more.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        /*passing updated date of last item*/
                        getInstitutionList(mInstitutionList.get((mInstitutionList.size()) - 1).getUpdatedAt());
                    }
                }

            }

        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Refresh resets paging and reloads from the first block only when online; offline,
            // the current rows stay. The spinner is stopped right away in both cases, not when the
            // reload finishes.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                isLoading = false;
                isLastPage = false;
                mInstitutionList.clear();
                mAdapter.notifyDataSetChanged();
                getInstitutionList("");
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });

    }

    @Override
    public void onSuccess(InstitutionListResponse response) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;

        // Rows sit in the inner data list of the first element of response.getData(); any further
        // elements are ignored.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {

            if (response.getData().get(0).getData() != null && !response.getData().get(0).getData().isEmpty()) {

                if (mTvNoData.getVisibility() == View.VISIBLE)
                    mTvNoData.setVisibility(View.GONE);

                mInstitutionList.addAll(response.getData().get(0).getData());
                mAdapter.notifyDataSetChanged();
            } else {

                // An empty block ends paging but keeps rows already shown. The no-data label
                // appears only when no rows were loaded.
                if (mInstitutionList.size() == 0) {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mInstitutionList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                isLastPage = true;
            }
        } else {
            // A null response or an empty outer list is handled the same way as an empty block.
            if (mInstitutionList.size() == 0) {
                mTvNoData.setVisibility(View.VISIBLE);
                mInstitutionList.clear();
                mAdapter.notifyDataSetChanged();
            }
            isLastPage = true;
        }
    }

    @Override
    public void onFailure(String message) {
        // The reply can arrive after the fragment has left its activity, and then no UI is
        // touched.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            // The block can be asked for again on the next scroll to the end.
            isLoading = false;

            // Offline failures show no message here; the error toast and the no-data label are
            // only for failures while connected.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
                if (mInstitutionList.size() == 0)
                    mTvNoData.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onRecyclerClick(int position) {
        // Offline, the tap only shows a no-network message and the list stays on screen.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {

            InstitutionDetailFragment mInstitutionDetailFragment=new InstitutionDetailFragment();
            Bundle bundle=new Bundle();
            // The id and name go into the arguments under the keys "institutionid" and
            // "institution_name"; whatever reads them must use the same keys.
            bundle.putString("institutionid",mInstitutionList.get(position).getId());
            bundle.putString("institution_name",mInstitutionList.get(position).getName());
            mInstitutionDetailFragment.setArguments(bundle);
            mFragmentListener.onFragmentChangeListener(mInstitutionDetailFragment,true);
        } else {
            DisplayHelper.showMessage(R.string.no_network);
        }
    }

    @Override
    public void onDetailSuccess(InstitutionDetailResponse response) {

    }
}
