/*
 * Shows the notification list: the presenter loads notifications, the adapter displays them, and a
 * tap opens the news, decision or notice screen for that item. Views are bound in onCreateView.
 * Then initUI creates the presenter and adapter and starts the first load, and registerListeners
 * wires pull-to-refresh. Results return through onSuccessNotificationListFromDb, which fills the
 * adapter or shows the empty message.
 */
package com.evladex.ekerala.sections.notification.view.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.notification.NotificationResponse;
import com.evladex.ekerala.sections.decisions.view.activity.DecisionActivity;
import com.evladex.ekerala.sections.news.view.activity.NewsActivity;
import com.evladex.ekerala.sections.notice.view.activity.NoticeActivity;
import com.evladex.ekerala.sections.notification.NotificationListener;
import com.evladex.ekerala.sections.notification.presenter.NotificationPresenter;
import com.evladex.ekerala.sections.notification.view.adapter.NotificationAdapter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class NotificationFragment extends BaseFragment implements NotificationListener.NotificationViewListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoData)
    AppCompatTextView tvNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private NotificationPresenter mPresenter;
    private NotificationListener.FragmentChangeListener mFragmentListener;
    private NotificationAdapter mAdapter;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
        // The host must implement FragmentChangeListener, as NotificationActivity does, or this
        // cast throws ClassCastException.
        mFragmentListener = (NotificationListener.FragmentChangeListener) mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the toolbar returns to the notification title with the
        // drawer whenever this fragment becomes active again, such as after an opened screen
        // closes.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.notification));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        // Binding here, before onViewCreated, makes recyclerView, tvNoData and mSwipeRefreshLayout
        // usable in initUI and registerListeners.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        registerListeners();
    }

    @Override
    public void registerListeners() {

        // Without a network connection a pull does not reload. Either way the spinner stops at
        // once rather than when data arrives.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mPresenter.fetchNotificationListFromDb();
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });

    }

    @Override
    public void initUI() {

        mPresenter = new NotificationPresenter(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        setAdapter();
        // The adapter is set up before this first fetch so that mAdapter already exists when the
        // result reaches onSuccessNotificationListFromDb.
        mPresenter.fetchNotificationListFromDb();
    }

    /**
     * <p>Set adapter to the recyclerview.</p>
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(linearLayoutManager);
        // The activity is the Context the adapter hands to Glide, and this fragment receives the
        // row taps.
        mAdapter = new NotificationAdapter(getActivity(), this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSuccessNotificationListFromDb(ArrayList<NotificationResponse> notificationResponses) {
        // A null or empty result only shows the no-data text, and the adapter keeps whatever list
        // it already had.
        if (notificationResponses != null && notificationResponses.size() > 0) {
            mAdapter.setList(notificationResponses);
            // INVISIBLE hides the text but keeps its space in the layout.
            tvNoData.setVisibility(View.INVISIBLE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(NotificationResponse notificationResponse) {
        // When offline, a tap only shows the no-network message, so no detail screen opens without
        // a connection.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            if (notificationResponse != null) {
                Intent intent = null;
                // Matching here is exact and case-sensitive. Any type other than the three listed
                // leaves intent null, so nothing starts.
                switch (notificationResponse.getType()) {
                    case "NEWS":
                        intent = new Intent(getActivity(), NewsActivity.class);
                        break;
                    case "DECISIONS":
                        intent = new Intent(getActivity(), DecisionActivity.class);
                        break;
                    case "NOTICES":
                        intent = new Intent(getActivity(), NoticeActivity.class);
                        break;
                }
                if (intent != null) {
                    // Each target screen gets mode 1 and the item's module id under the key id.
                    intent.putExtra("mode", 1);
                    intent.putExtra("id", notificationResponse.getModuleId());
                    startActivity(intent);
                }
            }
        } else {
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
        }
    }
}
