/*
 * Shows a paged list of decisions and keeps it in step with the server. initUI creates the
 * presenter and the adapter, then asks for the first page. The adapter is built on the same
 * mDetails list that the callbacks append to, so a page only needs a notifyDataSetChanged.
 * Scrolling to the end asks for the next page, using the updatedAt of the last loaded item as the
 * cursor. The isLoading and isLastPage flags gate these requests, and swipe-to-refresh clears
 * everything and starts again from the first page. Tapping an item opens a detail fragment, but
 * only while online.
 */
package com.evladex.ekerala.sections.decisions.view.fragment;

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
import com.evladex.ekerala.models.response.decisions.decisiondetails.DecisionDetailResponse;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionDataDetails;
import com.evladex.ekerala.models.response.decisions.decisionlist.DecisionResponse;
import com.evladex.ekerala.sections.decisions.DecisionListener;
import com.evladex.ekerala.sections.decisions.presenter.DecisionPresenter;
import com.evladex.ekerala.sections.decisions.view.adapters.DecisionAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class DecisionListFragment extends BaseFragment implements DecisionListener.IDecisionView {


    @BindView(R.id.recyclerView)
    RecyclerView mDecisionRv;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tvNoData)
    AppCompatTextView mNoData;

    private Context mContext;
    private WardListeners.FragmentChangeListener mFragmentListener;
    private DecisionPresenter mDecisionPresenter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<DecisionDataDetails> mDetails;
    private DecisionAdapter mAdapter;
    private String mDeviceId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement FragmentChangeListener, or this cast throws
        // ClassCastException on attach. Later callbacks reach the host through this field.
        mFragmentListener = (WardListeners.FragmentChangeListener) mContext;
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example coming back from the detail
        // fragment, so the title and drawer state are set again each time.
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.decision_title));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        // Fills the @BindView fields. This must happen before onViewCreated calls initUI, which
        // uses mDecisionRv.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run first, because the listeners read linearLayoutManager, mDetails and
        // mAdapter, which it creates.
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {

        mDecisionPresenter = new DecisionPresenter(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mDecisionRv.setLayoutManager(linearLayoutManager);
        mDeviceId = BaseActivity.getDeviceId(mContext);
        mDetails = new ArrayList<>();
        // The progress shown here is dismissed by onDecisionSuccess, onDecisionFailure or
        // onDecisionDbSuccess.
        DisplayHelper.ShowNormalProgress((Activity) mContext, false);
        getDecisionDetails("");
        // The adapter holds the same mDetails list instance, so appending to it and calling
        // notifyDataSetChanged updates the screen.
        mAdapter = new DecisionAdapter(mDetails, this);
        mDecisionRv.setAdapter(mAdapter);

    }

    /**
     * An empty lastUpdatedAt requests the first page. isLoading stays true until onDecisionSuccess
     * or onDecisionFailure clears it, which stops the scroll listener from firing duplicate
     * requests.
     */
    private void getDecisionDetails(String lastUpdatedAt) {

        isLoading = true;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("blockCount", ConstantValues.PAGINATION.BLOCKSIZE);
        jsonObject.addProperty("lastUpdatedAt", lastUpdatedAt);
        jsonObject.addProperty("isBelowList", true);
        jsonObject.addProperty("deviceId", mDeviceId);

        mDecisionPresenter.getDecisionList(jsonObject);

    }

    /**
     * isLoading blocks overlapping page requests. isLastPage stops paging once an empty page
     * arrives, until a refresh resets it.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    @Override
    public void registerListeners() {

        mDecisionRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    // Fires when the last item is on screen. For example, 5 visible items from
                    // position 15 out of 20 gives 5+15=20>=20. The check firstVisibleItemPosition
                    // >= 0 skips RecyclerView.NO_POSITION (-1). A list shorter than one block
                    // never pages further.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        // The next page is keyed by the updatedAt of the last loaded item.
                        getDecisionDetails(mDetails.get(mDetails.size() - 1).getUpdatedAt());
                    }
                }
            }
        });

        // While offline, the list is left untouched. Either way the spinner is stopped straight
        // away rather than on the response.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mDetails.clear();
                mAdapter.notifyDataSetChanged();
                // Clears both flags so paging works again after a refresh. getDecisionDetails then
                // sets isLoading back to true.
                isLoading = false;
                isLastPage = false;
                getDecisionDetails("");
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });


    }

    @Override
    public void onDecisionSuccess(DecisionResponse mResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;
        // A null response, null data or empty data all mean there are no more pages.
        if (mResponse == null || mResponse.getData() == null ||
                mResponse.getData().isEmpty()) {
            isLastPage = true;
            // The no-data view is shown only when nothing has loaded. An empty later page keeps
            // the items already shown.
            if(mDetails.size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
                mDetails.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else {

            // The items are nested in the first element of data. A missing or empty list there
            // also ends paging.
            if (mResponse.getData().get(0).getData() == null || mResponse.getData().get(0)
                    .getData().isEmpty()) {
                isLastPage = true;
                if(mDetails.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                    mDetails.clear();
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                if (mNoData.getVisibility() == View.VISIBLE) mNoData.setVisibility(View.GONE);
                mDetails.addAll(mResponse.getData().get(0).getData());
                mAdapter.notifyDataSetChanged();
            }


        }
    }

    @Override
    public void onDecisionFailure() {
        // isLoading is cleared before the isAdded check, so a later scroll can retry even if this
        // callback arrives after detach.
        isLoading = false;
        // After detach, mContext and the views can no longer be used for dialogs or visibility.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            // When offline, no message is shown here.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
                if(mDetails.size() == 0)  mNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDecisionDbSuccess(ArrayList<DecisionDataDetails> mDboffline) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        if(!Utlities.getInstance().haveNetworkConnection(mContext)) {
            if (mNoData.getVisibility() == View.VISIBLE) mNoData.setVisibility(View.GONE);
            mDetails.addAll(mDboffline);
            mAdapter = new DecisionAdapter(mDetails, this);
            mDecisionRv.setAdapter(mAdapter);
        }

        // An empty stored list shows the no-data view whatever the connection state.
        if (mDboffline.isEmpty())
            mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecyclerViewClick(int position) {
        // Opening the detail needs a connection. The item's id is passed to the new fragment in
        // its arguments.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            String decisionId = mDetails.get(position).getId();
            DecisionDetailFragment mDecisionDetail = new DecisionDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("decisionId", decisionId);
            mDecisionDetail.setArguments(bundle);
            mFragmentListener.onFragmentChangeListener(mDecisionDetail, true);
        } else {
            DisplayHelper.showMessage(R.string.no_network);
        }
    }

    @Override
    public void onDecisionDetailSuccess(DecisionDetailResponse mResposne) {

    }
}
