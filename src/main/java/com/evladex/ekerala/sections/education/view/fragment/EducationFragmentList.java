/*
 * Shows the list of education categories fetched for this device, and opens
 * EducationDetailFragment for a tapped category, passing its title and id. onViewCreated makes an
 * empty list and runs initUI, which asks the presenter for the list only when a device id exists.
 * The presenter answers through onSuccessEducationList, onSuccessDBList or onFailureEducationList,
 * which bind a fresh EducationAdapter or toggle the no-data text. When online, pull-to-refresh
 * swaps in an empty list and asks again.
 */
package com.evladex.ekerala.sections.education.view.fragment;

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
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailData;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailResponse;
import com.evladex.ekerala.models.response.education.educationlist.EducationListData;
import com.evladex.ekerala.models.response.education.educationlist.EducationListResponse;
import com.evladex.ekerala.sections.education.presenter.EducationPresenter;
import com.evladex.ekerala.sections.education.view.EducationListeners;
import com.evladex.ekerala.sections.education.view.adapter.EducationAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class EducationFragmentList extends BaseFragment
        implements EducationListeners.IEducationView {
    private Context mContext;

    @BindView(R.id.recyclerView)
    RecyclerView mEducationRv;

    @BindView(R.id.tvNoData)
    AppCompatTextView tvNoData;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private String deviceId;

    /**
     * Taps are looked up by position in this list, so it has to hold the same rows, in the same
     * order, as the adapter shows.
     */
    private ArrayList<EducationListData> mEducationList;

    private EducationPresenter mEducationPresenter;

    private EducationAdapter mAdapter;

    private WardListeners.FragmentChangeListener mFragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentChangeListener, or this cast throws ClassCastException.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        this.mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.education_title));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is created before initUI so every presenter callback finds it non-null.
        mEducationList = new ArrayList<>();
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        mEducationPresenter = new EducationPresenter(this);
        mEducationRv.setLayoutManager(new LinearLayoutManager(mContext));
        deviceId = BaseActivity.getDeviceId(mContext);
        // With no device id, nothing is requested and no progress is shown; only a toast appears.
        if (deviceId != null && !deviceId.isEmpty()) {
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            mEducationPresenter.getEducationList(deviceId);
        } else {
            Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccessEducationList(EducationListResponse response) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // When nothing is listed, an adapter over the empty list is bound so the view is reset.
        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            if (mEducationList.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                mEducationList.clear();
                setAdapter(mEducationList);
            }
        } else {
            tvNoData.setVisibility(View.INVISIBLE);
            // The response's own list becomes the backing list and the adapter's data, replacing
            // anything held before.
            mEducationList = response.getData();
            setAdapter(mEducationList);
        }
    }

    private void setAdapter(ArrayList<EducationListData> educationList) {
        mAdapter = new EducationAdapter(educationList, this);
        mEducationRv.setAdapter(mAdapter);
    }

    @Override
    public void onFailureEducationList(String error) {
        if (!isAdded())
            return;
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            DisplayHelper.showMessage(R.string.server_error);
            if (mEducationList.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccessDBList(ArrayList<EducationListData> educationData) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Cached rows are used only offline and only when there are some. The adapter is bound to
        // educationData, while the same entries are also appended to mEducationList so that taps
        // resolve.
        if (!Utlities.getInstance().haveNetworkConnection(mContext)
                && (educationData != null && educationData.size() > 0)) {
            if (tvNoData.getVisibility() == View.VISIBLE) {
                tvNoData.setVisibility(View.INVISIBLE);
            }
            mEducationList.addAll(educationData);
            mAdapter = new EducationAdapter(educationData, this);
            mEducationRv.setAdapter(mAdapter);
        } else if (Objects.requireNonNull(educationData).size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecyclerViewClick(int adapterPosition) {
        // A refresh empties mEducationList while the adapter still shows the old rows, so a tap
        // then is let go.
        if (adapterPosition >= mEducationList.size())
            return;
        // The title becomes the detail screen's back-button title, and the id is the category it
        // sends with each page request.
        String educationCategory = mEducationList.get(adapterPosition).getTitle();
        EducationDetailFragment educationDetailFragment = new EducationDetailFragment();
        Bundle b = new Bundle();
        b.putString("educationCategory", educationCategory);
        b.putString("educationid", mEducationList.get(adapterPosition).getId());
        educationDetailFragment.setArguments(b);
        mFragmentListener.onFragmentChangeListener(educationDetailFragment, true);
    }

    @Override
    public void onCallButtonClick(String phone) {}

    @Override
    public void onSuccessEducationDetails(EducationDetailResponse response) {}

    @Override
    public void onSuccessEducationDetailsDB(ArrayList<EducationDetailData> educationData) {}

    @Override
    public void registerListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // Only the backing list is replaced; the adapter keeps showing the old rows, which
                // take no taps, until onSuccessEducationList binds a new one. When offline,
                // nothing is reloaded.
                mEducationList = new ArrayList<>();
                mEducationPresenter.getEducationList(deviceId);
            }
            // The spinner is stopped at once, not when the reload answers.
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }
}
