/*
 * Shows the employees of one category, which comes in as a Parcelable argument, with paging, swipe
 * refresh and tap-to-call. initUI reads the category and either asks the server for the first page
 * with an empty cursor or, offline, reads the cache. Later pages are requested from the scroll
 * listener, using the last row's updatedAt as the cursor. The flags isLoading and isLastPage gate
 * paging: the sub-list callback and onFailure clear isLoading, and an empty page sets isLastPage.
 * A call needs the CALL_PHONE and SEND_SMS permissions. When they are missing, the tap stores the
 * number and requests them, and the permission reply places the call once they are granted.
 */
package com.evladex.ekerala.sections.employees.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesListData;
import com.evladex.ekerala.models.response.employees.employeesSubList.EmployeesListResponse;
import com.evladex.ekerala.sections.employees.EmployeesListener;
import com.evladex.ekerala.sections.employees.presenter.EmployeesPresenter;
import com.evladex.ekerala.sections.employees.view.adapter.EmployeesSubListAdapter;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class EmployeesListFragment extends BaseFragment implements EmployeesListener.EmployeesListListener {

    /**
     * Set in onAttach and used for network checks, dialogs, the call and the settings intent.
     */
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;
    private EmployeesSubListAdapter mEmployeesSubListAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The single category this screen shows, read from the "id" argument in initUI. Its id goes
     * into every request and its title into every title update.
     */
    private EmployeesCategoryList mEmployeesCategoryList;

    /**
     * Rows gathered across all pages. Its last element supplies the paging cursor, and a refresh
     * replaces it rather than clearing it.
     */
    private ArrayList<EmployeesList> mEmployeesLists = new ArrayList<>();

    private EmployeesPresenter mPresenter;
    private EmployeesListener.FragmentChangeListener mFragmentListener;

    /**
     * Starts true, so scrolling cannot request a page before the first reply. Offline, no server
     * reply ever arrives, so it stays true and cached lists never page.
     */
    private boolean isLoading = true;
    /**
     * Set once a reply brings no rows, and reset only by a swipe refresh.
     */
    private boolean isLastPage = false;

    /**
     * Number from the last tapped row, kept so the call can still be placed after the permission
     * reply arrives.
     */
    private String mPhoneNumber = null;
    private PermissionUtils mPermissionUtils = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mFragmentListener = (EmployeesListener.FragmentChangeListener) mContext;
        // Created here because it needs the fragment. Its request code and permissions are set in
        // onViewCreated, before any row can be tapped.
        mPermissionUtils = new PermissionUtils(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(mEmployeesCategoryList.getTitle());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // When this screen is detached, the title goes back to the category screen's title.
        mFragmentListener.onShowBackButton(getResources().getString(R.string.employees));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        //creating an object representing all the permissions required by your application and
        // set that to the instance of PermissionsUtil
        String[] neededPermissions = new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS};
        mPermissionUtils.setPermissionsRequestCode(1005);
        mPermissionUtils.setNeededPermissions(neededPermissions);
        registerListeners();
    }

    @Override
    public void initUI() {
        mPresenter = new EmployeesPresenter(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        setAdapter();
        if (getArguments() != null) {
            // Key "id" matches the key EmployeesCategoryFragment uses when it opens this screen.
            mEmployeesCategoryList = getArguments().getParcelable("id");
            if (mEmployeesCategoryList != null) {
                mFragmentListener.onShowBackButton(mEmployeesCategoryList.getTitle());
                if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                    DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                    // An empty cursor asks for the first page. The dialog is dismissed by either
                    // the success callback or onFailure.
                    mPresenter.getEmployeesList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mEmployeesCategoryList.getId(), "");
                } else {
                    // Offline, only cached rows for this category are shown, and no progress
                    // dialog appears.
                    mPresenter.fetchEmployeesListFromDb(mEmployeesCategoryList.getId());
                }
            }
        }
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mEmployeesSubListAdapter = new EmployeesSubListAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mEmployeesSubListAdapter);
    }

    @Override
    public void registerListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    // Loads more when the last item is visible. Lists under 10 items never page.
                    // Example: 10 items, first visible at 4, 6 visible gives 4 + 6 = 10 >= 10, so
                    // it triggers. After a failed refresh the rows on screen are the old list's
                    // and mEmployeesLists is empty, with no cursor to page from.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE
                            && !mEmployeesLists.isEmpty()) {
                        // Set before the request so further scroll events don't send duplicate
                        // page requests; a reply, success or failure, clears it.
                        isLoading = true;
                        // The cursor is the updatedAt of the last held row. For example, with ten
                        // rows held, the tenth row's value is sent and the reply is appended after
                        // it.
                        mPresenter.getEmployeesList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mEmployeesCategoryList.getId(), mEmployeesLists.get(mEmployeesLists.size() - 1).getUpdatedAt());
                    }
                }
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // A fresh list makes the first-page reply start over instead of being appended.
                // The adapter keeps the old rows until that reply arrives.
                mEmployeesLists = new ArrayList<>();
                isLoading = true;
                isLastPage = false;
                // isLoading stays true until the reply, so scrolling cannot page from the emptied
                // list in the meantime.
                mPresenter.getEmployeesList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mEmployeesCategoryList.getId(), "");
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });

    }

    @Override
    public void onSuccessEmployeesCategory(EmployeesCategoryResponse employeesCategoryResponse) {
    }

    @Override
    public void onSuccessEmployeesSubList(EmployeesListResponse employeesListResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Cleared on every successful response, and on a failure, so the next page may be
        // requested.
        isLoading = false;
        // A missing or empty outer data list ends paging without changing the screen.
        if (null == employeesListResponse || employeesListResponse.getData() == null || employeesListResponse.getData().isEmpty()) {
            isLastPage = true;
        } else {
            // Only the first element of the outer data list is read for rows.
            if (employeesListResponse.getData().get(0).getData() == null || employeesListResponse.getData().get(0).getData().isEmpty()) {
                // When the first page is empty, the adapter is given the empty list and the
                // no-data label appears. On later pages, the rows already shown stay.
                if (mEmployeesLists.size() == 0) {
                    mEmployeesSubListAdapter.setEmployeesList(mEmployeesLists);
                    mTvNoData.setVisibility(View.VISIBLE);
                }
                isLastPage = true;
            } else {
                mEmployeesLists.addAll(employeesListResponse.getData().get(0).getData());
                if (mEmployeesLists != null && mEmployeesLists.size() > 0) {
                    mTvNoData.setVisibility(View.INVISIBLE);
                    mEmployeesSubListAdapter.setEmployeesList(mEmployeesLists);
                    // The list is passed to insertDb only while at most 10 rows are held. A first
                    // page of 10 gets there, but once a second page brings the total to 20,
                    // nothing more is passed.
                    if (mEmployeesLists.size() < 11)
                        mPresenter.insertDb(mEmployeesLists);
                }
            }
        }
    }

    @Override
    public void onSuccessEmployeesListFromDb(ArrayList<EmployeesList> employeesList) {
        if (employeesList != null && employeesList.size() > 0) {
            mTvNoData.setVisibility(View.INVISIBLE);
            // Cached rows are appended to whatever is already held and the whole list goes to the
            // adapter.
            mEmployeesLists.addAll(employeesList);
            mEmployeesSubListAdapter.setEmployeesList(mEmployeesLists);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessCategoryListFromDb(ArrayList<EmployeesCategoryList> employeesCategoryList) {
    }

    @Override
    public void onItemClickListener(EmployeesCategoryList employeesCategoryList) {

    }

    @Override
    public void onPhoneCallClick(EmployeesList mEmployeesList) {
        //Store contact number that will be the parameter for making a call
        mPhoneNumber = mEmployeesList.getPhone();
        // When the permissions are already granted, the call is placed at once. Otherwise they are
        // requested, and the call waits for onRequestPermissionsResult.
        if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
            Utlities.getInstance().placeACall(mPhoneNumber, mContext);
        } else {
            // The helper is set in onAttach, so after attach this check passes.
            Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A plain denial without "Don't ask again" matches neither branch below, so nothing
        // happens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Check if all required permissions were granted by user,
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            Utlities.getInstance().placeACall(mPhoneNumber, mContext);
        } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
            /*
             * If user had previously chosen "Don't ask again",
             * then he should manually allow
             */
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Points the app-details settings screen at this app's own package, written out as a
            // literal.
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            intent.setData(uri);
            try {
                // Any failure to open the settings screen is printed and otherwise ignored.
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure() {
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            // Clearing the flag lets a later scroll retry the same page. The error shows for any
            // failed request, first page or later.
            isLoading = false;
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
