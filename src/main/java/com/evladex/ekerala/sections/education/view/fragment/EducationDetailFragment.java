/*
 * Shows a paged list of education contact entries for the category whose id and title arrive in
 * the fragment arguments, and lets the user phone a listed number. initUI builds the presenter and
 * adapter and asks for the first page with an empty lastUpdatedAt. The scroll listener then asks
 * for each further page, keyed by the updatedAt of the last loaded entry. The presenter answers
 * through onSuccessEducationDetails, onSuccessEducationDetailsDB or onFailureEducationList. The
 * isLoading and isLastPage flags are shared by the request method, these callbacks and the scroll
 * listener, and decide when another page may be asked for; pull-to-refresh clears the list and
 * both flags and starts again.
 */
package com.evladex.ekerala.sections.education.view.fragment;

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

import com.google.gson.JsonObject;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailData;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailDataList;
import com.evladex.ekerala.models.response.education.educationdetails.EducationDetailResponse;
import com.evladex.ekerala.models.response.education.educationlist.EducationListData;
import com.evladex.ekerala.models.response.education.educationlist.EducationListResponse;
import com.evladex.ekerala.sections.education.presenter.EducationPresenter;
import com.evladex.ekerala.sections.education.view.EducationListeners;
import com.evladex.ekerala.sections.education.view.adapter.EducationDetailAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class EducationDetailFragment extends BaseFragment
        implements EducationListeners.IEducationView {
    /**
     * Host context saved in onAttach; it is cast to Activity for the progress dialog, so the host
     * must be an Activity.
     */
    private Context mContext;

    @BindView(R.id.recyclerView)
    RecyclerView mEducationDetailsRV;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayoutManager linearLayoutManager;

    /**
     * The adapter holds this same list object, and it is only appended to or cleared, never
     * reassigned after initUI, so notifyDataSetChanged always refers to the rows shown.
     */
    private ArrayList<EducationDetailData> mEducationDetailList;

    private EducationDetailAdapter mAdapter;

    private EducationPresenter mEducationPresenter;

    private WardListeners.FragmentChangeListener mFragmentListener;

    private PermissionUtils mPermissionUtils = null;

    /**
     * mPhone keeps the tapped number between onCallButtonClick and the later permission result,
     * where the call is placed.
     */
    private String mEducationCategory, mEducationCategoryId, mPhone;

    /**
     * isLastPage is set once an empty page arrives and is cleared only by pull-to-refresh, so
     * scrolling stops asking for more after that.
     */
    private boolean isLoading = false, isLastPage = false;

    private String deviceId;

    @BindView(R.id.tvNoData)
    AppCompatTextView mNoData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host must implement FragmentChangeListener; any other host makes this cast throw
        // ClassCastException.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        mPermissionUtils = new PermissionUtils(this);

        // Without arguments both values stay null; a missing key gives "0" instead.
        if (getArguments() != null) {
            mEducationCategory = getArguments().getString("educationCategory", "0");
            //get educationid here to request backend along with scroll event
            mEducationCategoryId = getArguments().getString("educationid", "0");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // On leaving, the title goes back to the education list's title, since the list fragment
        // is shown again.
        mFragmentListener.onShowBackButton(getResources().getString(R.string.education_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this screen is visible, the back-button title is the category name taken from the
        // arguments.
        mFragmentListener.onShowBackButton(mEducationCategory);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.bind(this, view);

        String[] permissions = new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS};
        // Request code 1004 ties the answer in onRequestPermissionsResult to this permission
        // request.
        mPermissionUtils.setPermissionsRequestCode(1004);
        mPermissionUtils.setNeededPermissions(permissions);

        // initUI must run first, because the listeners registered next use linearLayoutManager,
        // mAdapter and the list it creates.
        initUI();
        registerListeners();

        return view;
    }

    @Override
    public void initUI() {
        mEducationPresenter = new EducationPresenter(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mEducationDetailsRV.setLayoutManager(linearLayoutManager);
        mEducationDetailList = new ArrayList<>();

        deviceId = BaseActivity.getDeviceId(mContext);
        DisplayHelper.ShowNormalProgress((Activity) mContext, false);
        // An empty lastUpdatedAt asks for the first page, counted from the top.
        getEducationContactDetails("");

        mAdapter = new EducationDetailAdapter(mEducationDetailList, this);
        mEducationDetailsRV.setAdapter(mAdapter);
    }

    private void getEducationContactDetails(String lastUpdatedAt) {
        // Stays true until onSuccessEducationDetails or onFailureEducationList resets it, which
        // keeps the scroll listener from sending a second request for the same page.
        isLoading = true;
        JsonObject jsonObject = new JsonObject();
        // Each request asks for a block of 10 entries below lastUpdatedAt; for example, the second
        // page sends the updatedAt of the tenth entry already loaded.
        jsonObject.addProperty("blockCount", "10");
        jsonObject.addProperty("lastUpdatedAt", lastUpdatedAt);
        jsonObject.addProperty("isBelowList", true);
        jsonObject.addProperty("deviceId", deviceId);
        jsonObject.addProperty("categoryId", mEducationCategoryId);
        mEducationPresenter.getEducationDetailsList(jsonObject);
    }

    @Override
    public void onSuccessEducationDetails(EducationDetailResponse response) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;

        // The entries sit in the first element of the response data, so an empty or missing list
        // at either level ends paging. The no-data text appears only if nothing has been listed
        // yet; loaded rows stay on screen.
        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            if (mEducationDetailList.size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
            }
            isLastPage = true;
        } else {
            if (response.getData().get(0).getData() == null || response.getData().get(0).getData().isEmpty()) {
                if (mEducationDetailList.size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                }
                isLastPage = true;
            } else {
                if (mNoData.getVisibility() == View.VISIBLE) mNoData.setVisibility(View.GONE);
                // New entries are added after the existing ones, and the whole view is redrawn.
                mEducationDetailList.addAll(response.getData().get(0).getData());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailureEducationList(String error) {
        // The answer can arrive after the fragment is detached, when getString would throw, so it
        // is ignored then.
        if (!isAdded())
            return;
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        isLoading = false;
        // The error message and no-data text appear only when a connection exists; offline
        // failures leave the screen as it is.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            DisplayHelper.showMessage(getString(R.string.server_error));
            if (mEducationDetailList.size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSuccessEducationDetailsDB(ArrayList<EducationDetailData> educationData) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Cached entries are added only when offline, so they are not mixed with network pages,
        // and only while nothing is listed: they are the first page, which a later page request
        // must not add again.
        if (!Utlities.getInstance().haveNetworkConnection(mContext) && mEducationDetailList.isEmpty()) {
            if (mNoData.getVisibility() == View.VISIBLE) mNoData.setVisibility(View.GONE);
            mEducationDetailList.addAll(educationData);
        }
        // An empty cache shows the no-data text whatever the connection state.
        if (educationData.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCallButtonClick(String phone) {
        mPhone = phone;
        // Without both permissions the user is asked for them, and the call is placed later in
        // onRequestPermissionsResult using mPhone.
        if (mPermissionUtils == null || !mPermissionUtils.allRequiredPermissionsGranted()) {
            Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
        } else {
            Utlities.getInstance().placeACall(phone, mContext);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If permission is granted, the stored number is called. If the user chose not to be asked
        // again, the app's system settings page opens so permission can be given there.
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            Utlities.getInstance().placeACall(mPhone, mContext);
        } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            intent.setData(uri);
            // A failure to open the settings screen is only logged.
            try {
                mContext.startActivity(intent);
            } catch (Exception ep) {
                ep.printStackTrace();
            }
        }
    }

    @Override
    public void onRecyclerViewClick(int adapterPosition) {}

    @Override
    public void registerListeners() {
        mEducationDetailsRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Worked case: 10 rows, first visible 6, 4 visible gives 6 + 4 >= 10, so the end
                // is reached. The -1 that findFirstVisibleItemPosition returns with no rows laid
                // out is excluded. A first list shorter than BLOCKSIZE never triggers a further
                // request.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
                        getEducationContactDetails(mEducationDetailList.get(mEducationDetailList.size() - 1).getUpdatedAt());
                    }
                }
            }
        });
        //method to implement pull down refresh
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Offline, the refresh keeps the current rows and flags; the spinner is stopped in
            // both cases.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mEducationDetailList.clear();
                mAdapter.notifyDataSetChanged();
                isLoading = false;
                isLastPage = false;
                getEducationContactDetails("");
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void onSuccessEducationList(EducationListResponse response) {

    }

    @Override
    public void onSuccessDBList(ArrayList<EducationListData> educationData) {

    }
}
