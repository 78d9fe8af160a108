/*
 * Shows the staff list page by page and opens a staff member's detail screen when a row is tapped.
 * initUI creates the presenter and an empty list shared with the adapter, and asks for the first
 * block when online; registerListeners adds scroll-driven paging and pull-to-refresh. Each request
 * carries the updatedAt of the last loaded entry as a cursor, and onSuccessStaffList appends the
 * new entries or, on an empty reply, marks the last page. The isLoading and isLastPage flags stop
 * the scroll listener from sending a second request while one is pending or after the end.
 */
package com.evladex.ekerala.sections.staff.view.fragment;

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
import com.evladex.ekerala.models.response.staff.staffdetail.StaffDetailResponse;
import com.evladex.ekerala.models.response.staff.stafflist.StaffDataDetails;
import com.evladex.ekerala.models.response.staff.stafflist.StaffListResponse;
import com.evladex.ekerala.sections.staff.presenter.StaffPresenter;
import com.evladex.ekerala.sections.staff.view.StaffListener;
import com.evladex.ekerala.sections.staff.view.adapter.StaffListAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

/**
 * Represents {@code StaffListFragment}
 *
 */
public class StaffListFragment extends BaseFragment implements StaffListener.IStaffView {

    @BindView(R.id.recyclerView)
    RecyclerView mStaffListRV;
    @BindView(R.id.tvNoData)
    AppCompatTextView tvNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    private WardListeners.FragmentChangeListener mFragmentListener;
    private LinearLayoutManager linearLayoutManager;
    private StaffPresenter mStaffPresenter;
    private StaffListAdapter mAdapter;
    /**
     * Same object the adapter holds; it is only cleared or appended to, never replaced, so
     * notifications reach the adapter.
     */
    private ArrayList<StaffDataDetails> mStaffList;
    private String deviceId;
    /**
     * isLoading is set when a request is sent and cleared by either callback; isLastPage is set by
     * an empty reply and reset only by pull-to-refresh.
     */
    private boolean isLoading = false, isLastPage = false;

    public StaffListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement FragmentChangeListener or this cast throws.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.staff_title));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching restores the hamburger menu, while resume shows the back button, both with the
        // same title.
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.staff_title));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);

        ButterKnife.bind(this, view);

        initUI();
        // Listeners are added after initUI because they use the layout manager, list and adapter
        // it creates.
        registerListeners();

        return view;
    }

    @Override
    public void initUI() {

        mStaffPresenter = new StaffPresenter(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mStaffListRV.setLayoutManager(linearLayoutManager);
        mStaffList = new ArrayList<>();
        // The device id is read once and sent with every page request.
        deviceId = BaseActivity.getDeviceId(mContext);
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            tvNoData.setVisibility(View.INVISIBLE);
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            // An empty cursor asks for the first block.
            getStaffList("");
        } else {
            // Offline, nothing is requested and only the no-data text is shown.
            tvNoData.setVisibility(View.VISIBLE);
        }
        // The adapter is given the same list object, so entries added by onSuccessStaffList show
        // after notifyDataSetChanged.
        mAdapter = new StaffListAdapter(mStaffList, this);
        mStaffListRV.setAdapter(mAdapter);
    }

    @Override
    public void registerListeners() {
        mStaffListRV.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition();
                //adding some logics to perform pagination
                if (!isLoading && !isLastPage) {
                    // True when the last visible row reaches the end of the loaded items. For
                    // example, 6 visible rows starting at position 4 with 10 items gives 6 + 4 =
                    // 10, so the next block is requested if 10 is at least BLOCKSIZE; a first load
                    // shorter than BLOCKSIZE never pages.
                    if ((visibleItemCount + firstVisibleItemPos >= totalItemCount
                            && firstVisibleItemPos >= 0
                            && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE)) {
                        // The last entry's updatedAt is the cursor for the next block.
                        getStaffList(mStaffList.get((mStaffList.size() - 1)).getUpdatedAt());
                    }
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // Clearing the list and resetting both flags makes the reply rebuild the list from
                // the first block.
                mStaffList.clear();
                mAdapter.notifyDataSetChanged();
                isLastPage = false;
                isLoading = false;
                getStaffList("");
            }
            // The refresh indicator stops at once, without waiting for the reply, and also when
            // offline, where nothing is reloaded.
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }


    private void getStaffList(String lastUpdatedAt) {
        // Set before sending, so scroll events during the request do not send another one.
        isLoading = true;
        JsonObject jsonObject = new JsonObject();
        // Asks for a block of the given count below the cursor, tagged with this device's id.
        jsonObject.addProperty("blockCount", "10");
        jsonObject.addProperty("lastUpdatedAt", lastUpdatedAt);
        jsonObject.addProperty("isBelowList", true);
        jsonObject.addProperty("deviceId", deviceId);
        mStaffPresenter.getStaffList(jsonObject);
    }

    @Override
    public void onSuccessStaffList(StaffListResponse resp) {

        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Cleared before the checks, so paging can go on after any reply unless isLastPage is set
        // below.
        isLoading = false;
        if (resp != null && resp.getData() != null && !resp.getData().isEmpty()) {
            // The entries sit in the data list of the first element of the reply's data.
            if (resp.getData().get(0).getData() != null && !resp.getData().get(0).getData().isEmpty()) {
                if (tvNoData.getVisibility() == View.VISIBLE) {
                    tvNoData.setVisibility(View.GONE);
                }
                mStaffList.addAll(resp.getData().get(0).getData());
                mAdapter.notifyDataSetChanged();
            } else {
                // The no-data text appears only when nothing was loaded before; an empty later
                // page keeps the rows already shown and only stops paging.
                if (mStaffList.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    mStaffList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                isLastPage = true;
            }
        } else {
            if (mStaffList.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                mStaffList.clear();
                mAdapter.notifyDataSetChanged();
            }
            isLastPage = true;
        }
    }

    @Override
    public void onSuccessStaffDetails(StaffDetailResponse staffDetailResponse) {

    }

    @Override
    public void onFailure(String message) {
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            // The block can be asked for again on the next scroll to the end.
            isLoading = false;
            // An offline failure shows no message and leaves the list as it is.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
                if (mStaffList.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * API to perform click action
     *
     * @param position (int) position
     */
    @Override
    public void onRecyclerClick(int position) {
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            // position is the adapter index at the tap, which matches mStaffList because the
            // adapter shows that same list.
            String mStaffId = mStaffList.get(position).getId();
            StaffDetailFragment mStaffDetailFragment = new StaffDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("staffId", mStaffId);
            mStaffDetailFragment.setArguments(bundle);
            // The detail fragment is added over this list and put on the back stack, so Back
            // returns to the list.
            mFragmentListener.onFragmentChangeListener(mStaffDetailFragment, true);

        } else {
            // Offline, no detail screen is opened and the no-network message is shown instead.
            DisplayHelper.showMessage(R.string.no_network);
        }

    }
}
