/*
 * Lists employment entries page by page. initUI loads the first page from the network through
 * EmploymentPresenter when online, or the stored list from the database when not. Results come
 * back through onSuccessEmploymentList or onSuccessEmploymentListFromDb, which append to
 * mEmploymentList and hand it to EmploymentAdapter. Scrolling to the end requests the next page,
 * using the last item's updatedAt as the cursor and guarded by isLoading and isLastPage; a swipe
 * refresh clears the list and starts over. Tapping an entry opens EmpDetailFragment through the
 * host activity, which must implement FragmentChangeListener.
 */
package com.evladex.ekerala.sections.employement.view.fragment;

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
import com.evladex.ekerala.models.response.decisionDetails.DataItemItem;
import com.evladex.ekerala.models.response.employment.EmploymentList;
import com.evladex.ekerala.models.response.employment.EmploymentResponse;
import com.evladex.ekerala.sections.employement.EmployListInterface;
import com.evladex.ekerala.sections.employement.presenter.EmploymentPresenter;
import com.evladex.ekerala.sections.employement.view.adapter.EmploymentAdapter;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmploymentFragment extends BaseFragment implements EmployListInterface.EmploymentListListener {


    /**
     * Shared by all callbacks; the adapter is given this same list object, and a swipe refresh
     * replaces it with a new one.
     */
    public List<EmploymentList> mEmploymentList;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private EmploymentPresenter mPresenter;
    private EmploymentAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private EmployListInterface.FragmentChangeListener mFragmentListener;
    /**
     * Starts true so scrolling cannot request a page before the first response. Only
     * onSuccessEmploymentList and onFailure clear it, so a list loaded from the database never
     * pages.
     */
    private boolean isLoading = true;
    /**
     * Set when a response brings no entries; only a swipe refresh clears it.
     */
    private boolean isLastPage = false;

    public EmploymentFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mFragmentListener = (EmployListInterface.FragmentChangeListener) context;


    }


    @Override
    public void onResume() {
        super.onResume();
        // Restores the menu button and open drawer that EmpDetailFragment locks while it is shown.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.emp_title));
        mFragmentListener.unlockDrawer();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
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
        mPresenter = new EmploymentPresenter(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // setAdapter uses mLinearLayoutManager, so it must come after the manager is created.
        setAdapter();
        mEmploymentList = new ArrayList<>();

        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            // An empty cursor asks for the first page.
            mPresenter.getEmploymentList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), "");
        } else {
            // No progress dialog is shown on the database path.
            mPresenter.fetchEmploymentListFromDb();
        }
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new EmploymentAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void registerListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (!isLoading && !isLastPage) {
                    // With 4 rows on screen starting at position 7 of 11 items, 4 + 7 = 11 reaches
                    // the total, so the next page is requested; pastVisibleItems is -1 when
                    // nothing is laid out, and lists shorter than BLOCKSIZE never page.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0 && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        // Set before the request so further scroll events don't ask for the same
                        // page again.
                        isLoading = true;
                        // The last item's updatedAt is sent as the cursor for the following page.
                        mPresenter.getEmploymentList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mEmploymentList.get(mEmploymentList.size() - 1).getUpdatedAt());

                    }
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(() -> {

            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // The adapter keeps showing the old list until the first-page response calls
                // setList with this new one.
                mEmploymentList = new ArrayList<>();
                isLoading = true;
                isLastPage = false;
                mPresenter.getEmploymentList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), "");
            }
            // Runs online or not, hiding the spinner at once; offline, nothing else changes.
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    private void loadDetailView(String id) {
        EmpDetailFragment fragment = new EmpDetailFragment();
        Bundle args = new Bundle();
        // EmpDetailFragment reads this key in initUI.
        args.putString("id", id);
        fragment.setArguments(args);
        mFragmentListener.onFragmentChangeListener(fragment, true);
    }


    @Override
    public void onEmploymentItemClick(EmploymentList list) {
        // Only opened when online, because the detail screen always fetches its data from the
        // network.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            loadDetailView(list.getId());
        } else
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));


    }

    @Override
    public void onSuccessEmploymentList(EmploymentResponse response) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Cleared on every response, even an empty one, so scrolling can request again unless
        // isLastPage is set below.
        isLoading = false;
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            // Only the entries of the first data element are used.
            if (response.getData().get(0).getData() != null && !response.getData().get(0).getData().isEmpty()) {
                mEmploymentList.addAll(response.getData().get(0).getData());
                if (mEmploymentList != null && mEmploymentList.size() > 0) {
                    mTvNoData.setVisibility(View.INVISIBLE);
                    mAdapter.setList(mEmploymentList);
                    // Only lists under 11 items are stored: a first page of 10 is passed to
                    // insertDb, but once a second page brings the total to 20 nothing is stored.
                    if (mEmploymentList.size() < 11) {
                        mPresenter.insertDb(mEmploymentList);
                    }
                }
            } else {
                // An empty page after earlier pages keeps the shown list; the no-data view appears
                // only when nothing has been loaded.
                if (mEmploymentList.size() == 0) {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mAdapter.setList(mEmploymentList);
                }
                isLastPage = true;
            }
        } else {
            if (mEmploymentList.size() == 0) {
                mTvNoData.setVisibility(View.VISIBLE);
                mAdapter.setList(mEmploymentList);
            }
            isLastPage = true;
        }
    }

    @Override
    public void onSuccessEmploymentListFromDb(ArrayList<EmploymentList> employmentList) {
        // Appends to whatever mEmploymentList already holds; the no-data view is shown when the
        // database returns nothing.
        if (employmentList != null && employmentList.size() > 0) {
            mTvNoData.setVisibility(View.INVISIBLE);
            mEmploymentList.addAll(employmentList);
            mAdapter.setList(mEmploymentList);
        } else
            mTvNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessEmploymentDetail(List<DataItemItem> list) {

    }

    @Override
    public void onFailure() {
        if (isAdded()) {

            DisplayHelper.dismissProgressDialog((Activity) mContext);
            // The page can be asked for again on the next scroll to the end.
            isLoading = false;
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
