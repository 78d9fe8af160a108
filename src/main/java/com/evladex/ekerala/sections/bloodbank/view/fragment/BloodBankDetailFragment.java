package com.evladex.ekerala.sections.bloodbank.view.fragment;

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

import com.google.gson.JsonObject;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.bloodbank.BloodBankData;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailData;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailResponse;
import com.evladex.ekerala.sections.bloodbank.BloodBankInterface;
import com.evladex.ekerala.sections.bloodbank.presenter.BloodBankPresenter;
import com.evladex.ekerala.sections.bloodbank.view.adapter.BloodBankDetailAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists donors for one blood group. Pages of 10 are loaded, each keyed by the updatedAt of the
 * last loaded item. Calling a donor needs CALL_PHONE and SEND_SMS.
 */
public class BloodBankDetailFragment extends BaseFragment implements
        BloodBankInterface.IBloodView {

    @BindView(R.id.recyclerView)
    RecyclerView mBloodBankListRV;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvNoData)
    AppCompatTextView mNoData;

    private Context mContext;
    private PermissionUtils mPermissionUtils = null;
    private WardListeners.FragmentChangeListener mFragmentListener;
    private BloodBankPresenter mBloodBankPresenter;
    private ArrayList<BloodBankDetailData> mBloodGroupOwnerDetails;
    private BloodBankDetailAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private String mBloodGroup;
    private String mPhone;
    private String deviceId;


    /**
     * Called when a fragment is first attached to its context.
     * {@link #onCreate(Bundle)} will be called after this.
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Created here so it exists before onViewCreated sets its request code and permissions.
        mPermissionUtils = new PermissionUtils(this);
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        if (getArguments() != null) {
            // If the key is missing, "0" is used, and it is then sent as categoryType and shown as
            // the title. With no arguments at all, mBloodGroup stays null.
            mBloodGroup = getArguments().getString("bloodgroup", "0");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(mBloodGroup);
    }


    /**
     * Called when the fragment is no longer attached to its activity.  This
     * is called after {@link #onDestroy()}.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Puts the list screen's title back when this screen goes away.
        mFragmentListener.onShowBackButton(getResources().getString(R.string.blood_bank_title));
    }


    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here rather than in onCreateView, so they are usable only from this
        // point on.
        ButterKnife.bind(this, view);
        String[] permissionsRequired = {
                Manifest.permission.CALL_PHONE,
                Manifest.permission.SEND_SMS};
        // This code ties the permission result in onRequestPermissionsResult back to this request.
        mPermissionUtils.setPermissionsRequestCode(1001);
        mPermissionUtils.setNeededPermissions(permissionsRequired);
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        mBloodBankPresenter = new BloodBankPresenter(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mBloodBankListRV.setLayoutManager(linearLayoutManager);
        mBloodGroupOwnerDetails = new ArrayList<>();
        // Must be set before getOwnerDetails, which puts it in the request.
        deviceId = BaseActivity.getDeviceId(mContext);
        DisplayHelper.ShowNormalProgress((Activity) mContext, false);
        // An empty lastUpdatedAt asks for the first page.
        getOwnerDetails("");
        mAdapter = new BloodBankDetailAdapter(mBloodGroupOwnerDetails, this);
        mBloodBankListRV.setAdapter(mAdapter);

    }

    private void getOwnerDetails(String lastUpdatedAt) {
        // While true, the scroll listener does not start another request. onSuccess and onFailure
        // clear it.
        isLoading = true;
        JsonObject mJsonObject = new JsonObject();
        // The page size of 10 matches the totalItemCount >= 10 check in the scroll listener.
        // Change both together.
        mJsonObject.addProperty("blockCount", "10");
        mJsonObject.addProperty("lastUpdatedAt", lastUpdatedAt);
        mJsonObject.addProperty("isBelowList", true);
        mJsonObject.addProperty("deviceId", deviceId);
        mJsonObject.addProperty("categoryType", mBloodGroup);
        mBloodBankPresenter.getBloodTypeDetails(mJsonObject);
    }

    @Override
    public void registerListeners() {
        mBloodBankListRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (!isLoading && !isLastPage) {
                    // Fires when the last item is on screen. For example, 3 visible items from
                    // position 7 with 10 loaded gives 3 + 7 = 10 >= 10. firstVisibleItemPosition
                    // >= 0 skips NO_POSITION (-1). Fewer than 10 items means the first page was
                    // already short.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0 && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        // The list has at least 10 items here, so the last element exists. Its
                        // updatedAt is the cursor for the next page.
                        getOwnerDetails(mBloodGroupOwnerDetails.get(mBloodGroupOwnerDetails.size() - 1).getUpdatedAt());
                    }
                }
            }
        });
        // refresh the list
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // When offline, the current list is kept and only the spinner stops.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mBloodGroupOwnerDetails.clear();
                mAdapter.notifyDataSetChanged();
                // Paging flags are reset so the next pages load again after the refresh.
                isLastPage = false;
                isLoading = false;
                mNoData.setVisibility(View.INVISIBLE);
                getOwnerDetails("");
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });

    }


    @Override
    public void onSuccess(BloodBankDetailResponse body) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;
        // Donors are read only from the first element of data.
        if (body != null && body.getData() != null && !body.getData().isEmpty()) {
            if (body.getData().get(0).getData() != null && !body.getData().get(0).getData().isEmpty()) {
                if (mNoData.getVisibility() == View.VISIBLE) {
                    mNoData.setVisibility(View.GONE);
                }
                mBloodGroupOwnerDetails.addAll(body.getData().get(0).getData());
                mAdapter.notifyDataSetChanged();
            } else {
                // An empty page ends paging. The no-data text appears only if nothing was loaded
                // before.
                if (mBloodGroupOwnerDetails.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                    mBloodGroupOwnerDetails.clear();
                    mAdapter.notifyDataSetChanged();
                }
                isLastPage = true;
            }
        } else {
            // A non-null body with empty data ends paging but leaves the list as it is.
            if (body == null) {
                mNoData.setVisibility(View.VISIBLE);
                mBloodGroupOwnerDetails.clear();
                mAdapter.notifyDataSetChanged();
            }
            isLastPage = true;
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        // The callback can arrive after the fragment is detached. Offline failures show no message
        // here.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            isLoading = false;
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
                if (mBloodGroupOwnerDetails.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void onSuccessDB(ArrayList<BloodBankDetailData> bloodBankLocalData) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Local data is used only when offline, and only while nothing is listed: it is the first
        // page, which a later page request must not add again. When online, the list comes from
        // onSuccess.
        if (!Utlities.getInstance().haveNetworkConnection(mContext) && mBloodGroupOwnerDetails.isEmpty()) {
            if (bloodBankLocalData != null && !bloodBankLocalData.isEmpty()) {
                if (mNoData.getVisibility() == View.VISIBLE) {
                    mNoData.setVisibility(View.GONE);
                }
                mBloodGroupOwnerDetails.addAll(bloodBankLocalData);
                mAdapter = new BloodBankDetailAdapter(mBloodGroupOwnerDetails, this);
            } else {
                if (mBloodGroupOwnerDetails.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onCallButtonClick(String phoneNumber) {
        // The number is kept so the call can be placed once the permission result arrives.
        mPhone = phoneNumber;
        // All permissions set in onViewCreated, CALL_PHONE and SEND_SMS, must be granted before a
        // call is placed.
        if (mPermissionUtils != null && mPermissionUtils.
                allRequiredPermissionsGranted()) {
            Utlities.getInstance().placeACall(phoneNumber, mContext);
        } else {
            Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If granted, the stored number is called. If denied with "don't ask again", this app's
        // settings screen is opened so the user can grant the permissions there.
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            Utlities.getInstance().placeACall(mPhone, mContext);
        } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            intent.setData(uri);
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBloodGroupSelected(int position) {

    }
}
