/*
 * Shows the employee categories as a list, filled from the local database and, when a network is
 * available, from the server, and opens an employee list for the tapped category. The fragment
 * builds a presenter with itself as the listener, so results come back through the callback
 * methods here. Those callbacks update the adapter, the no-data label and the shared field
 * mEmployeesCategoryList. Server results are passed to UpdateDb so the cache follows the server.
 * onAttach must run first: it stores the host as the FragmentChangeListener that onResume and item
 * taps use.
 */
package com.evladex.ekerala.sections.employees.view.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryList;
import com.evladex.ekerala.models.response.employees.employeesCategory.EmployeesCategoryResponse;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesList;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesListResponse;
import com.evladex.ekerala.sections.employees.EmployeesListener;
import com.evladex.ekerala.sections.employees.presenter.EmployeesPresenter;
import com.evladex.ekerala.sections.employees.view.adapter.EmployeesCategoryAdapter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One object serves as both the presenter's callback and the adapter's click handler. The
 * sub-list, phone-call and employee-cache callbacks do nothing on this screen.
 */
public class EmployeesCategoryFragment extends BaseFragment implements EmployeesListener.EmployeesListListener {

    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private EmployeesCategoryAdapter mEmployeesCategoryAdapter;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds the categories currently held for the screen. onFailure reads its size, so it must be
     * non-null before any reply arrives.
     */
    private ArrayList<EmployeesCategoryList> mEmployeesCategoryList;
    private EmployeesPresenter mPresenter;
    private EmployeesListener.FragmentChangeListener mFragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement FragmentChangeListener, or this cast throws
        // ClassCastException on attach.
        mFragmentListener = (EmployeesListener.FragmentChangeListener) mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title and back button are set again whenever this screen
        // comes back to the front.
        mFragmentListener.onShowBackButton(getResources().getString(R.string.employees));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        // The @BindView fields stay null until this bind, so initUI, called later from
        // onViewCreated, can use them.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        mPresenter = new EmployeesPresenter(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        setAdapter();
        // Created before either request is sent, because the database and server callbacks add to
        // it, replace it or read it.
        mEmployeesCategoryList = new ArrayList<>();
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            // The progress dialog is shown only on the online path. Both the database and the
            // server callbacks dismiss it.
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            // Online, both the cached list and a fresh server list are requested, and each reply
            // updates the adapter when it arrives. Offline, only the cache is read.
            mPresenter.fetchCategoryListFromDb();
            mPresenter.getEmployeesCategory(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));
        } else {
            mPresenter.fetchCategoryListFromDb();
        }
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mEmployeesCategoryAdapter = new EmployeesCategoryAdapter(this);
        mRecyclerView.setAdapter(mEmployeesCategoryAdapter);
    }

    @Override
    public void onSuccessCategoryListFromDb(ArrayList<EmployeesCategoryList> employeesCategory) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        if (employeesCategory != null && employeesCategory.size() > 0) {
            // Appends to the held list, while the adapter is given the database list itself.
            mEmployeesCategoryList.addAll(employeesCategory);
            mEmployeesCategoryAdapter.setEmployeeList(employeesCategory);
            mTvNoData.setVisibility(View.INVISIBLE);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessEmployeesSubList(EmployeesListResponse employeesListResponse) {
    }

    @Override
    public void onSuccessEmployeesCategory(EmployeesCategoryResponse employeesCategoryResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // An empty server response clears the screen and writes the empty list to the database,
        // so the cache matches the server.
        if (null == employeesCategoryResponse || employeesCategoryResponse.getData() == null || employeesCategoryResponse.getData().isEmpty()) {
            mEmployeesCategoryList.clear();
            mEmployeesCategoryAdapter.setEmployeeList(mEmployeesCategoryList);
            mTvNoData.setVisibility(View.VISIBLE);
            mPresenter.UpdateDb(mEmployeesCategoryList);
        } else {
            // The held list is replaced, not merged, and is then passed to UpdateDb so the cache
            // holds exactly what the server sent.
            mEmployeesCategoryList = employeesCategoryResponse.getData();
            if (mEmployeesCategoryList != null && mEmployeesCategoryList.size() > 0) {
                mTvNoData.setVisibility(View.INVISIBLE);
                mEmployeesCategoryAdapter.setEmployeeList(mEmployeesCategoryList);
                mPresenter.UpdateDb(mEmployeesCategoryList);
            }
        }
    }

    @Override
    public void registerListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // A fresh empty list before the request means that if the refresh fails, onFailure
                // sees size 0 and shows the error.
                mEmployeesCategoryList = new ArrayList<>();
                mPresenter.getEmployeesCategory(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));
            }
            // The spinner stops at once rather than on the reply. Offline, nothing is requested
            // and the current rows stay.
            mSwipeRefreshLayout.setRefreshing(false);
        });

    }

    @Override
    public void onItemClickListener(EmployeesCategoryList employeesCategoryList) {
        EmployeesListFragment mEmployeesListFragment = new EmployeesListFragment();
        Bundle bundle = new Bundle();
        // The whole category goes as a Parcelable under key "id". EmployeesListFragment reads it
        // back with the same key and uses its id and title.
        bundle.putParcelable("id", employeesCategoryList);
        mEmployeesListFragment.setArguments(bundle);
        mFragmentListener.onFragmentChangeListener(mEmployeesListFragment, true);
    }

    @Override
    public void onFailure() {
        // isAdded guards getString, which throws when a reply arrives after the fragment has left
        // its activity.
        if (isAdded()) {
            // The error is shown only when no categories are held. With a cached or earlier list
            // already present, a failure is silent.
            if (mEmployeesCategoryList.size() == 0) {
                DisplayHelper.dismissProgressDialog((Activity) mContext);
                DisplayHelper.showMessage(getString(R.string.server_error));
            }
        }
    }

    @Override
    public void onPhoneCallClick(EmployeesList employeesList) {
    }

    @Override
    public void onSuccessEmployeesListFromDb(ArrayList<EmployeesList> employeesList) {
    }

}
