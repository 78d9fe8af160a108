/*
 * Shows notices in a list that loads in pages and opens a notice's details when one is tapped.
 * initUI asks the presenter for the first block. The scroll listener asks for the next block,
 * using the updatedAt of the last loaded notice as the cursor. The presenter answers through
 * onNoticeListSuccess or onFailure. These append to the shared list that the adapter displays, and
 * they update the isLoading and isLastPage flags that gate further requests. A swipe refresh
 * clears the list and flags and starts again from the first block.
 */
package com.evladex.ekerala.sections.notice.view.fragment;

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
import com.evladex.ekerala.models.response.notice.noticeDetails.NoticeDetailResponse;
import com.evladex.ekerala.models.response.notice.noticeList.NoticeListDataDetails;
import com.evladex.ekerala.models.response.notice.noticeList.NoticeListResponse;
import com.evladex.ekerala.sections.notice.NoticeListeners;
import com.evladex.ekerala.sections.notice.presenter.NoticePresenter;
import com.evladex.ekerala.sections.notice.view.adapter.NoticeAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class NoticeListFragment extends BaseFragment implements NoticeListeners.INoticeView {
    @BindView(R.id.recyclerView)
    RecyclerView mNoticeRv;

    @BindView(R.id.tvNoData)
    AppCompatTextView mNoData;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Host activity, cast from the attach context; used for the toolbar title, drawer unlocking
     * and fragment navigation.
     */
    private WardListeners.FragmentChangeListener mFragmentListener;
    private Context mContext;
    private NoticePresenter mPresenter;
    private ArrayList<NoticeListDataDetails> mNoticeDataList;
    private LinearLayoutManager linearLayoutManager;
    private NoticeAdapter mAdapter;
    /**
     * isLoading blocks a second request while one is in flight. isLastPage stops paging once a
     * response brings no items. A swipe refresh resets both.
     */
    private boolean isLoading = false, isLastPage = false;
    private String deviceId;

    public NoticeListFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Throws ClassCastException if the hosting activity does not implement
        // WardListeners.FragmentChangeListener.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.notice_title));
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
        // The fragment passes itself as the view, so results return through onNoticeListSuccess
        // and onFailure; the presenter must exist before getNoticeList runs.
        mPresenter = new NoticePresenter(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mNoticeRv.setLayoutManager(linearLayoutManager);
        mNoticeDataList = new ArrayList<>();
        deviceId = BaseActivity.getDeviceId(mContext);

        // When offline, no request is made and the no-data text stays visible until a swipe
        // refresh succeeds.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            mNoData.setVisibility(View.INVISIBLE);
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            getNoticeList("");
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
        // The adapter holds this same list instance, so later addAll or clear calls followed by
        // notifyDataSetChanged update the display; reassigning mNoticeDataList would detach it.
        mAdapter = new NoticeAdapter(mNoticeDataList, this);
        mNoticeRv.setAdapter(mAdapter);
    }

    /**
     * An empty lastUpdatedAt requests the first block; otherwise it carries the last loaded item's
     * updatedAt as the paging cursor. isLoading is set before the call so that scroll events
     * ignore the pending request.
     */
    private void getNoticeList(String lastUpdatedAt) {
        isLoading = true;
        JsonObject object = new JsonObject();
        object.addProperty("blockCount", "10");
        object.addProperty("lastUpdatedAt", lastUpdatedAt);
        object.addProperty("isBelowList", true);
        object.addProperty("deviceId", deviceId);
        mPresenter.getNoticeList(object);
    }

    @Override
    public void registerListeners() {
        mNoticeRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition();
                if (!isLoading && !isLastPage) {
                    // Fires when the last item is on screen. Example: 10 items, first visible at
                    // 4, 6 visible, so 4 + 6 >= 10. firstVisibleItemPos >= 0 rules out the -1
                    // returned before layout. Fewer loaded items than BLOCKSIZE means no further
                    // page is requested.
                    if ((visibleItemCount + firstVisibleItemPos) >= totalItemCount && firstVisibleItemPos >= 0 && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        getNoticeList(mNoticeDataList.get(mNoticeDataList.size() - 1).getUpdatedAt());
                    }
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // Old items are removed and the adapter notified before the new request, so stale
                // rows never mix with the fresh first block.
                mNoticeDataList.clear();
                mAdapter.notifyDataSetChanged();
                isLoading = false;
                isLastPage = false;
                getNoticeList("");
            }
            // The refresh spinner is hidden at once, whether or not a request was sent; progress
            // is not tied to the response.
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void onNoticeListSuccess(NoticeListResponse response) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Cleared on every response, including empty ones, so scrolling can trigger the next page.
        isLoading = false;
        // Notices are read from the data list of the first element of the response data. A null or
        // empty value at either level counts as the end of the list.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            if (response.getData().get(0).getData() != null && !response.getData().get(0).getData().isEmpty()) {
                if (mNoData.getVisibility() == View.VISIBLE) {
                    mNoData.setVisibility(View.GONE);
                }
                mNoticeDataList.addAll(response.getData().get(0).getData());
                mAdapter.notifyDataSetChanged();
            } else {
                // The no-data text appears only when nothing has been loaded; an empty later page
                // just marks the last page.
                if (mNoticeDataList.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                    mNoticeDataList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                isLastPage = true;
            }

        } else {
            if (mNoticeDataList.size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
                mNoticeDataList.clear();
                mAdapter.notifyDataSetChanged();
            }
            isLastPage = true;
        }
    }

    @Override
    public void onNoticeDetailSuccess(NoticeDetailResponse response) {

    }

    @Override
    public void onFailure(String message) {
        isLoading = false;
        // The callback can arrive after the fragment is detached, when mContext and the views may
        // no longer be usable. When offline, a failure shows no message.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
                if (mNoticeDataList.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onRecyclerViewClick(int position) {
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            // The tapped notice's id is handed to NoticeDetailsFragment under the "noticeId"
            // argument key; the host performs the fragment switch.
            String noticeId = mNoticeDataList.get(position).getId();
            NoticeDetailsFragment fragment = new NoticeDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("noticeId", noticeId);
            fragment.setArguments(bundle);
            mFragmentListener.onFragmentChangeListener(fragment, true);

        } else {
            DisplayHelper.showMessage(R.string.no_network);
        }
    }
}
