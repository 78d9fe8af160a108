/*
 * Shows one vehicle category's entries as a paged list whose rows offer a call button. onAttach
 * reads the category title and id from the arguments and creates the PermissionUtils, so it must
 * run before onCreateView, which configures the permissions, sends the first request through
 * initUI and attaches the scroll and refresh listeners. VehiclePresenter answers through the
 * IVehicleView callbacks, which append rows to mVehicleDetailList and notify the adapter. The
 * isLoading and isLastPage flags, shared by the request method, the callbacks and the scroll
 * listener, decide when another page may be fetched.
 */
package com.evladex.ekerala.sections.vehicle.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailData;
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailListResponse;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryData;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryListResponse;
import com.evladex.ekerala.sections.vehicle.presenter.VehiclePresenter;
import com.evladex.ekerala.sections.vehicle.view.VehicleListeners;
import com.evladex.ekerala.sections.vehicle.view.adapter.VehicleDetailAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class VehicleDetailFragment extends BaseFragment implements VehicleListeners.IVehicleView {

  @BindView(R.id.swipeToRefresh)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView mVehicleRV;
  @BindView(R.id.tvNoData)
  AppCompatTextView mNoDataTv;
  /**
   * Host activity saved in onAttach; it is cast to Activity for the progress dialog and to
   * FragmentChangeListener for toolbar and drawer changes.
   */
  private Context mContext;
  private String deviceId;
  /**
   * Both values come from the arguments. They are "0" when a key is absent and stay null when
   * there are no arguments at all.
   */
  private String mVehicleCategory;
  private String mVehicleCategoryId;
  private VehiclePresenter mVehiclePresenter;
  private VehicleDetailAdapter mAdapter;
  /**
   * The list given to the adapter in initUI; the code changes it in place and then calls
   * notifyDataSetChanged.
   */
  private ArrayList<VehicleDetailData> mVehicleDetailList;
  private LinearLayoutManager linearLayoutManager;
  private boolean isLoading = false;
  /**
   * Set once a response brings no rows. Only a swipe refresh clears it, so scrolling stops asking
   * for pages after that.
   */
  private boolean isLastPage = false;
  private WardListeners.FragmentChangeListener mFragmentListener;
  private PermissionUtils mPermissionUtils = null;
  /**
   * The number from the last call click, kept so onRequestPermissionsResult can dial it once
   * permission is granted.
   */
  private String mPhone;

  public VehicleDetailFragment() {
    // Required empty public constructor
  }

  @Override
  public void initUI() {
    mVehiclePresenter = new VehiclePresenter(this);
    linearLayoutManager = new LinearLayoutManager(mContext);
    mVehicleRV.setLayoutManager(linearLayoutManager);
    mVehicleDetailList = new ArrayList<>();
    deviceId = BaseActivity.getDeviceId(mContext);
    // The dialog is dismissed in onVehicleDetailListSuccess or onVehicleFailure.
    DisplayHelper.ShowNormalProgress((Activity) mContext, false);
    // An empty lastUpdatedAt asks for the first page.
    getVehicleContactDetails("");
    mAdapter = new VehicleDetailAdapter(mVehicleDetailList, this);
    mVehicleRV.setAdapter(mAdapter);
  }

  /**
   * isLoading stays true until onVehicleDetailListSuccess or onVehicleFailure clears it. Until
   * then the scroll listener sends no second request.
   */
  private void getVehicleContactDetails(String lastUpdatedTime) {
    isLoading = true;
    JsonObject object = new JsonObject();
    // Each request asks for 10 rows that follow the lastUpdatedAt cursor, which is the updatedAt
    // of the last row already listed.
    object.addProperty("blockCount", "10");
    object.addProperty("lastUpdatedAt", lastUpdatedTime);
    object.addProperty("isBelowList", true);
    object.addProperty("deviceId", deviceId);
    object.addProperty("categoryId", mVehicleCategoryId);
    mVehiclePresenter.getVehicleDetailsList(object);
  }

  @Override
  public void onAttach(Context mContext) {
    super.onAttach(mContext);
    this.mContext = mContext;
    // The host must implement FragmentChangeListener, or this cast throws ClassCastException.
    mFragmentListener = (WardListeners.FragmentChangeListener) mContext;
    mFragmentListener.lockDrawer();
    mPermissionUtils = new PermissionUtils(this);
    if (getArguments() != null) {
      mVehicleCategory = getArguments().getString("vechiletype", "0");
      mVehicleCategoryId = getArguments().getString("vechileTypeId", "0");
    }

  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Restores the hamburger menu with the vehicle title and unlocks the drawer that onAttach and
    // onResume locked.
    mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.vehicle));
    mFragmentListener.unlockDrawer();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Locking again on every resume keeps the drawer closed when the user returns to this screen.
    mFragmentListener.onShowBackButton(mVehicleCategory);
    mFragmentListener.lockDrawer();
  }


  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
    ButterKnife.bind(this, view);
    String permissions[] = new String[]{Manifest.permission.CALL_PHONE,
        Manifest.permission.SEND_SMS};
    // This request code lets processPermissionsRequestResult recognise the answer to this request.
    mPermissionUtils.setPermissionsRequestCode(1014);
    mPermissionUtils.setNeededPermissions(permissions);
    // initUI and registerListeners use the views bound on the line above.
    initUI();
    registerListeners();
    return view;
  }

  @Override
  public void onVehicleDetailListSuccess(VehicleDetailListResponse vehicleDetailListResponse) {
    DisplayHelper.dismissProgressDialog((Activity) mContext);
    isLoading = false;
    // If the response carries rows, they are appended. If it carries none, whether its outer data
    // or the first element's inner data is empty or null, paging ends and the no-data text appears
    // only when nothing is listed yet.
    if (vehicleDetailListResponse != null && vehicleDetailListResponse.getData() != null && !vehicleDetailListResponse
        .getData().isEmpty()) {
      if (vehicleDetailListResponse.getData().get(0).getData() != null && !vehicleDetailListResponse.getData()
          .get(0).getData().isEmpty()) {
        if (mNoDataTv.getVisibility() == View.VISIBLE) {
          mNoDataTv.setVisibility(View.GONE);
        }
        // Only the first element of the outer data is read for rows.
        mVehicleDetailList.addAll(vehicleDetailListResponse.getData().get(0).getData());
        mAdapter.notifyDataSetChanged();
      } else {
        if (mVehicleDetailList.size() == 0) {
          mNoDataTv.setVisibility(View.VISIBLE);
        }
        isLastPage = true;
      }
    } else {
      if (mVehicleDetailList.size() == 0) {
        mNoDataTv.setVisibility(View.VISIBLE);
      }
      isLastPage = true;
    }
  }

  @Override
  public void onCallButtonClick(String phone) {
    mPhone = phone;
    // Both CALL_PHONE and SEND_SMS must be granted before dialing. Otherwise they are requested,
    // and the call is placed in onRequestPermissionsResult.
    if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
      Utlities.getInstance().placeACall(phone, mContext);
    } else {
      Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
    }
  }

  @Override
  public void onVehicleDetailDBSuccess(ArrayList<VehicleDetailData> list) {
    // Cached rows are used only offline, and only while nothing is listed: they are the first page,
    // which a later page request must not add again. An empty cache shows the no-data text whether
    // or not the device is online.
    if (!Utlities.getInstance().haveNetworkConnection(mContext) && mVehicleDetailList.isEmpty()) {
      if (mNoDataTv.getVisibility() == View.VISIBLE) {
        mNoDataTv.setVisibility(View.GONE);
      }
      mVehicleDetailList.addAll(list);
    }
    if (list.size() == 0) {
      mNoDataTv.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void registerListeners() {
    mVehicleRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Example: with 10 rows loaded, 6 visible and the first visible at position 4, 4 + 6 = 10
        // reaches the total. A request is sent if 10 is at least BLOCKSIZE and no request or last
        // page blocks it.
        int visibleItemsCount = linearLayoutManager.getChildCount();
        int totalItemsCount = linearLayoutManager.getItemCount();
        int pastVisibleItemsCount = linearLayoutManager.findFirstVisibleItemPosition();
        // load the next page once the end of a full page is reached
        if (!isLoading && !isLastPage && (visibleItemsCount + pastVisibleItemsCount) >= totalItemsCount && pastVisibleItemsCount >= 0 && totalItemsCount >= ConstantValues.PAGINATION.BLOCKSIZE) {
          getVehicleContactDetails(mVehicleDetailList.get(mVehicleDetailList.size() - 1).getUpdatedAt());
        }
      }
    });

    mSwipeRefreshLayout.setOnRefreshListener(() -> {
          if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            // A refresh drops all rows and both flags and fetches the first page again. Offline
            // the list is left as it is.
            mVehicleDetailList.clear();
            mAdapter.notifyDataSetChanged();
            isLoading = false;
            isLastPage = false;
            getVehicleContactDetails("");
          }
          // The spinner stops at once; the progress of the request is not tied to it.
          mSwipeRefreshLayout.setRefreshing(false);
        }
    );

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // A grant dials the stored number. After a "don't ask again" refusal, the app's details
    // settings screen is opened so the user can grant permission there; a failure to start it is
    // only printed.
    if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
      Utlities.getInstance().placeACall(mPhone, mContext);
    } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
      Intent intent = new Intent(
          android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
  public void onRecyclerViewClick(int position) {

  }


  @Override
  public void onVehicleListSuccess(VehicleCategoryListResponse vehicleCategoryListResponse) {
    //not used
  }

  @Override
  public void onVehicleListDBSuccess(ArrayList<VehicleCategoryData> list) {
    //not used
  }

  @Override
  public void onVehicleFailure(String message) {
    // The callback can arrive after the fragment is detached; isAdded keeps mContext and the views
    // from being used then. Clearing isLoading lets a later scroll try again, and offline failures
    // show no message.
    if (isAdded()) {
      DisplayHelper.dismissProgressDialog((Activity) mContext);
      isLoading = false;
      if (Utlities.getInstance().haveNetworkConnection(mContext)) {
        DisplayHelper.showMessage(R.string.server_error);
        if (mVehicleDetailList.size() == 0) {
          mNoDataTv.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
