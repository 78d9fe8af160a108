/*
 * Shows a paged list of phone entries for one category, which is passed in the arguments under key
 * "id". The first page comes from the presenter over the network, or from the local database when
 * offline. Further pages are requested on scroll, using the last row's update time as the cursor.
 * Each result is appended to mPhoneSubCategoryLists and the whole list is handed to the adapter.
 * Tapping a call button goes through a CALL_PHONE/SEND_SMS permission check first. The host
 * activity must implement PhoneListener.FragmentChangeListener, and its drawer stays locked while
 * this fragment is attached.
 */
package com.evladex.ekerala.sections.phone.view.fragment;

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
import com.evladex.ekerala.models.response.phone.phoneList.PhoneCategoryList;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneListResponse;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubCategoryList;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubListResponse;
import com.evladex.ekerala.sections.phone.PhoneListener;
import com.evladex.ekerala.sections.phone.presenter.PhonePresenter;
import com.evladex.ekerala.sections.phone.view.adapter.PhoneSubListAdapter;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class PhoneSubListFragment extends BaseFragment implements PhoneListener.PhoneListListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Host context; it is also cast to Activity for the progress dialog calls.
     */
    private Context mContext;
    /**
     * Category read from the arguments in initUI; its id keys every request and its title labels
     * the back button.
     */
    private PhoneCategoryList mPhoneCategoryList;
    private LinearLayoutManager mLinearLayoutManager;
    private PhoneSubListAdapter mPhoneSubListAdapter;
    private PhonePresenter mPresenter;
    /**
     * Rows gathered across all pages; the last element's update time is the paging cursor. A
     * refresh replaces this list rather than clearing it.
     */
    private ArrayList<PhoneSubCategoryList> mPhoneSubCategoryLists = new ArrayList<>();
    /**
     * Starts true so no page request can fire before the first response. Only
     * onSuccessPhoneSubList and onFailure clear it; the offline database path does not, so offline
     * data never triggers paging.
     */
    private boolean isLoading = true;
    private boolean isLastPage = false;
    /**
     * Number from the last tapped row, kept so the call can still be placed after the permission
     * dialog returns.
     */
    private String mPhoneNumber = null;
    private PermissionUtils mPermissionUtils = null;
    private PhoneListener.FragmentChangeListener mFragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mFragmentListener = (PhoneListener.FragmentChangeListener) context;
        mFragmentListener.lockDrawer();
        mPermissionUtils = new PermissionUtils(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.phone));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(mPhoneCategoryList.getTitle());
        mFragmentListener.lockDrawer();
    }

    @Override
    public void initUI() {
        mPresenter = new PhonePresenter(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        setAdapter();
        if (getArguments() != null) {
            mPhoneCategoryList = getArguments().getParcelable("id");
            if (mPhoneCategoryList != null) {
                mFragmentListener.onShowBackButton(mPhoneCategoryList.getTitle());
                if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                    // The progress dialog is shown only for the online first load;
                    // onSuccessPhoneSubList or onFailure dismisses it.
                    DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                    mPresenter.getPhoneSubList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mPhoneCategoryList.getId(), "");
                } else {
                    mPresenter.fetchSubCategoryListFromDb(mPhoneCategoryList.getId());
                }
            }
        }
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Passing this fragment as the listener routes row call taps to onPhoneCallClick.
        mPhoneSubListAdapter = new PhoneSubListAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mPhoneSubListAdapter);
    }

    @Override
    public void registerListeners() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Number of rows attached on screen, total rows in the adapter, and the first
                // visible position.
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int pastVisibleItems = mLinearLayoutManager.findFirstVisibleItemPosition();
                // Request the next page, keyed by the last item's update time, once the end of the list is reached
                if (!isLoading && !isLastPage) {
                    // Fires when the last item is visible and the list is not empty (the first
                    // visible position is -1 when it is). It also needs at least 10 items loaded.
                    // Example: 10 items, first visible 4, 6 on screen gives 4 + 6 >= 10, so the
                    // next page is requested. After a failed refresh the rows on screen are the
                    // old list's and mPhoneSubCategoryLists is empty, with no cursor to page from.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0 && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE
                            && !mPhoneSubCategoryLists.isEmpty()) {
                        // Set before the request so later scroll events cannot send duplicate
                        // requests until onSuccessPhoneSubList or onFailure clears it.
                        isLoading = true;
                        // The cursor is the update time of the last accumulated row, so the server
                        // continues after it.
                        mPresenter.getPhoneSubList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mPhoneCategoryList.getId(),
                                mPhoneSubCategoryLists.get(mPhoneSubCategoryLists.size() - 1).getUpdatedAt());
                    }
                }
            }
        });

        // A refresh resets the paging flags and requests the first page into a new list. The old
        // rows stay on screen until the response calls setPhoneSubList. When offline, nothing is
        // reloaded.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mPhoneSubCategoryLists = new ArrayList<>();
                isLoading = true;
                isLastPage = false;
                mPresenter.getPhoneSubList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mPhoneCategoryList.getId(), "");
            }
            // This runs at once in both branches, so the swipe spinner does not follow the
            // request.
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        // Fills the three @BindView fields, which initUI and registerListeners use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String[] permissions = {Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS};
        // Configured before initUI so the permission helper is ready before any row can be tapped.
        mPermissionUtils.setPermissionsRequestCode(1010);
        mPermissionUtils.setNeededPermissions(permissions);
        // initUI must come first because the listeners use mLinearLayoutManager and mPresenter,
        // which it creates.
        initUI();
        registerListeners();
    }

    /**
     * Part of the shared listener interface; category callbacks are not used on this screen.
     */
    @Override
    public void onSuccessPhoneList(PhoneListResponse phoneListResponse) {

    }

    @Override
    public void onSuccessCategoryListFromDb(ArrayList<PhoneCategoryList> categoryLists) {

    }

    @Override
    public void onSuccessPhoneSubList(PhoneSubListResponse phoneSubListResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;
        if (phoneSubListResponse != null && phoneSubListResponse.getData() != null && !phoneSubListResponse.getData().isEmpty()) {
            if (phoneSubListResponse.getData().get(0).getData() != null && !phoneSubListResponse.getData().get(0).getData().isEmpty()) {
                mPhoneSubCategoryLists.addAll(phoneSubListResponse.getData().get(0).getData());
                if (mPhoneSubCategoryLists != null && mPhoneSubCategoryLists.size() > 0) {
                    mTvNoData.setVisibility(View.INVISIBLE);
                    mPhoneSubListAdapter.setPhoneSubList(mPhoneSubCategoryLists);
                    if (mPhoneSubCategoryLists.size() < 11) {
                        mPresenter.insertDb(mPhoneSubCategoryLists);
                    }
                }
            } else {
                // An empty page clears the adapter and shows the no-data text only when nothing
                // has been gathered yet, such as after a refresh. Rows already shown are kept, and
                // paging stops either way.
                if (mPhoneSubCategoryLists.size() == 0) {
                    mPhoneSubListAdapter.setPhoneSubList(mPhoneSubCategoryLists);
                    mTvNoData.setVisibility(View.VISIBLE);
                }
                isLastPage = true;
            }
        } else {
            // An empty response also stops paging.
            isLastPage = true;
        }
    }

    @Override
    public void onSuccessSubCategoryListFromDb(ArrayList<PhoneSubCategoryList> phoneSubCategoryLists) {
        if (phoneSubCategoryLists != null && phoneSubCategoryLists.size() > 0) {
            mTvNoData.setVisibility(View.INVISIBLE);
            mPhoneSubCategoryLists.addAll(phoneSubCategoryLists);
            mPhoneSubListAdapter.setPhoneSubList(mPhoneSubCategoryLists);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClickListener(PhoneCategoryList categoryListData) {

    }

    @Override
    public void onPhoneCallClick(PhoneSubCategoryList phoneSubCategoryListData) {
        mPhoneNumber = phoneSubCategoryListData.getPhone();
        if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
            Utlities.getInstance().placeACall(mPhoneNumber, mContext);
        } else {
            Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
        }
    }

    @Override
    public void onFailure() {
        // A response can arrive after the fragment is detached, when getString would throw
        // IllegalStateException.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            isLoading = false;
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionsArray, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionsArray, grantResults);
        if (null != mPermissionUtils && mPermissionUtils.processPermissionsRequestResult(requestCode, permissionsArray, grantResults)) {
            Utlities.getInstance().placeACall(mPhoneNumber, mContext);
        } else if (null != mPermissionUtils && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissionsArray, grantResults)) {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            i.setData(uri);
            try {
                mContext.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
