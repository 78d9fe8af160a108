/*
 * Shows the entries of one medical category, passed in as arguments by MedicalListFragment.
 * Entries are paged from the network using the updatedAt value of the last loaded entry, and read
 * from the database cache when offline. The scroll listener, pull-to-refresh and the presenter
 * callbacks share mMedicalSubList, isLoading and isLastPage to decide when another page may be
 * requested. Tapping an entry's phone places a call only once both CALL_PHONE and SEND_SMS are
 * granted, with mPermissionUtils handling the request and result. The drawer stays locked while
 * this fragment is attached and is unlocked again in onDetach.
 */
package com.evladex.ekerala.sections.medical.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import com.evladex.ekerala.models.response.medical.medicalList.MedicalCategoryList;
import com.evladex.ekerala.models.response.medical.medicalList.MedicalListResponse;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubCategoryDetails;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubListData;
import com.evladex.ekerala.models.response.medical.medicalSubList.MedicalSubListResponse;
import com.evladex.ekerala.sections.medical.MedicalListener;
import com.evladex.ekerala.sections.medical.presenter.MedicalPresenter;
import com.evladex.ekerala.sections.medical.view.adapter.MedicalSubListAdapter;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class MedicalSubListFragment extends BaseFragment implements MedicalListener.MedicalListListener {

    /**
     * Set in onAttach. Used for network checks, dialogs, calls and starting the settings screen.
     */
    private Context mContext;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    /**
     * All pages loaded so far. Its last entry's updatedAt is the cursor for the next page, and a
     * refresh swaps in a new empty list.
     */
    private ArrayList<MedicalSubCategoryDetails> mMedicalSubList = new ArrayList<>();
    /**
     * This starts true so scrolling cannot page before the first network reply, success or
     * failure, clears it. The db callback never clears it, so a list loaded offline does not page.
     */
    private boolean isLoading = true;
    /**
     * Set when a reply carries no entries, which stops further paging. Only a refresh clears it.
     */
    private boolean isLastPage = false;
    private MedicalSubListAdapter mMedicalListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private MedicalPresenter mPresenter;

    private MedicalCategoryList mMedicalCategoryList;
    private MedicalListener.FragmentChangeListener mFragmentListener;

    private PermissionUtils mPermissionUtils = null;
    /**
     * Saved when the phone is tapped so onRequestPermissionsResult can still dial it after the
     * permission dialog.
     */
    private String mPhoneNumber = null;

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
        mFragmentListener = (MedicalListener.FragmentChangeListener) mContext;
        mFragmentListener.lockDrawer(); // This is for lock drawer....
        // Its request code and permission list are set later, in onViewCreated.
        mPermissionUtils = new PermissionUtils(this); // init mPermissionUtils
    }

    @Override
    public void onResume() {
        super.onResume();
        // mMedicalCategoryList is only set in initUI, so it stays null if the arguments lacked a
        // category, and then the title is left alone.
        if (mMedicalCategoryList != null) {
            mFragmentListener.onShowBackButton(mMedicalCategoryList.getTitle());
            mFragmentListener.lockDrawer(); // This is for lock drawer....
        }
    }

    //----------------------------BaseFragment Method to Start--------------------\\

    @Override
    public void onDetach() {
        super.onDetach();
        // Leaving this screen restores the list screen's title and hamburger menu.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.medical_list));
        mFragmentListener.unlockDrawer(); // This is for unlock drawer....
    }

    //----------------------------BaseFragment Method to End--------------------\\

    @Override
    public void initUI() {
        mPresenter = new MedicalPresenter(this);

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        setAdapter();

        if (getArguments() != null) {
            // Reads the category that MedicalListFragment.onItemClickListener stored under "id".
            mMedicalCategoryList = getArguments().getParcelable("id");
            if (mMedicalCategoryList != null) {
                mFragmentListener.onShowBackButton(mMedicalCategoryList.getTitle());
                if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                    DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                    // An empty cursor asks for the first page.
                    mPresenter.getMedicalSubList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mMedicalCategoryList.getId(), "");
                } else {
                    mPresenter.fetchSubCategoryListFromDb(mMedicalCategoryList.getId());
                }
            }
        }
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter gets this fragment as the listener that receives phone taps.
        mMedicalListAdapter = new MedicalSubListAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mMedicalListAdapter);
    }

    @Override
    public void registerListeners() {
        //----------------------------listener method to Start--------------------\\
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = mLinearLayoutManager.getChildCount();
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                // The bottom is reached once the visible rows run to the last item. For example, 4
                // visible rows from position 6 with 10 items give 4+6=10, which is at least 10.
                if (!isLoading && !isLastPage && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                    // firstVisibleItemPosition is -1 when nothing is laid out. Paging starts only
                    // once at least 10 items are loaded, so a short first list never asks for
                    // more. After a failed refresh the rows on screen are the old list's and
                    // mMedicalSubList is empty, with no cursor to page from.
                    if (firstVisibleItemPosition >= 0 && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE && !mMedicalSubList.isEmpty()) {
                        // Set before the request so further scroll events cannot send duplicate
                        // requests. The success or failure callback clears it.
                        isLoading = true;
                        // Uses the updatedAt value of the last loaded entry as the cursor for the
                        // next page.
                        mPresenter.getMedicalSubList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mMedicalCategoryList.getId(), mMedicalSubList.get(mMedicalSubList.size() - 1).getUpdatedAt());
                    }
                }
            }
        });
        // Refresh starts paging over from the first page, but only when online. The adapter keeps
        // showing the old rows until a reply replaces them, and the spinner stops straight away.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mMedicalSubList = new ArrayList<>();
                isLoading = true;
                isLastPage = false;
                mPresenter.getMedicalSubList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity()))
                        , mMedicalCategoryList.getId(), "");
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View nView = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        // Fills the @BindView fields through MedicalSubListFragment_ViewBinding. This must happen
        // before initUI and registerListeners use them.
        ButterKnife.bind(this, nView);
        return nView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set the permissions required
        String[] nPermissionsList = new String[2];
        nPermissionsList[0] = Manifest.permission.CALL_PHONE;
        nPermissionsList[1] = Manifest.permission.SEND_SMS;
        // Request code 1008 is what processPermissionsRequestResult checks for in
        // onRequestPermissionsResult. It is set before initUI so a call can be handled as soon as
        // the list shows.
        mPermissionUtils.setPermissionsRequestCode(1008);
        mPermissionUtils.setNeededPermissions(nPermissionsList);
        initUI();
        registerListeners();
    }

    @Override
    public void onSuccessMedicalList(MedicalListResponse nMedicalListResponse) {
        // no iimpl
    }

    @Override
    public void onItemClickListener(MedicalCategoryList mMedicalCategoryList) {
        // no impl...
    }

    /**
     * Clears isLoading whatever the reply. The response nests the entries inside the first element
     * of its data list. Each page is appended and the adapter receives the whole accumulated list.
     */
    public void onSuccessMedicalSubList(MedicalSubListResponse nMedicalSubListResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;
        if (nMedicalSubListResponse != null && nMedicalSubListResponse.getData() != null && !nMedicalSubListResponse.getData().isEmpty()) {
            if (nMedicalSubListResponse.getData().get(0).getData() != null && !nMedicalSubListResponse.getData().get(0).getData().isEmpty()) {

                mMedicalSubList.addAll(nMedicalSubListResponse.getData().get(0).getData());
                if (mMedicalSubList != null && mMedicalSubList.size() > 0) {
                    mTvNoData.setVisibility(View.INVISIBLE);
                    mMedicalListAdapter.setMedicalSubList(mMedicalSubList);
                    // Add/Update to db while fewer than 11 items
                    if ((mMedicalSubList.size() < 11)) {
                        // Only a first page of at most 10 entries reaches the db. For example, a
                        // first page of 10 entries is stored, but a second page that brings the
                        // total to 20 is not.
                        mPresenter.insertDb(mMedicalSubList);
                    }
                }
            } else {
                // An empty page after earlier pages keeps their rows. The no-data text appears
                // only when nothing at all has been loaded.
                if (mMedicalSubList.size() == 0) {
                    mMedicalListAdapter.setMedicalSubList(mMedicalSubList);
                    mTvNoData.setVisibility(View.VISIBLE);
                }
                isLastPage = true;
            }
        } else {
            // A null response or an empty outer list also ends paging, without changing the rows
            // or the no-data text.
            isLastPage = true;
        }
    }

    @Override
    public void onPhoneCallClick(MedicalSubCategoryDetails nMedicalSubCategoryDetails) {
        mPhoneNumber = nMedicalSubCategoryDetails.getPhone();
        // Both CALL_PHONE and SEND_SMS must be granted, even just to place a call.
        if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
            Utlities.getInstance().placeACall(mPhoneNumber, mContext);
        } else {
            // The answer arrives in onRequestPermissionsResult, which dials the saved
            // mPhoneNumber.
            Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
        }
    }

    /**
     * If every permission is granted, it dials the saved number. If one is denied with "don't ask
     * again", it opens this app's details settings. Any other denial does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            // All requested permissions are granted, so place the call
            Utlities.getInstance().placeACall(mPhoneNumber, mContext);
        } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
            Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri nUri = Uri.fromParts("package", "com.evladex.ekerala", null);
            mIntent.setData(nUri);
            // If starting the settings screen fails, the exception is printed instead of crashing
            // the fragment.
            try {
                mContext.startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Permission is denied by the user with never ask checked so route the user to the app settings.
        }
    }

    @Override
    public void onSuccessCategoryListFromDb(ArrayList<MedicalCategoryList> mCategoryList) {
        // no impl...
    }

    @Override
    public void onSuccessSubCategoryListFromDb(ArrayList<MedicalSubCategoryDetails> mCategoryList) {
        // The offline cache is appended to mMedicalSubList and shown. No dialog was opened
        // offline, so none is dismissed here.
        if (mCategoryList != null && mCategoryList.size() > 0) {
            mTvNoData.setVisibility(View.INVISIBLE);
            mMedicalSubList.addAll(mCategoryList);
            mMedicalListAdapter.setMedicalSubList(mMedicalSubList);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure() {
        // Clears isLoading so that scrolling can try the same page again. isLastPage and the rows
        // on screen are left unchanged.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            isLoading = false;
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
