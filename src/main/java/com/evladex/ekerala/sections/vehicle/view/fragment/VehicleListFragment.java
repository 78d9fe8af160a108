/*
 * Shows vehicle categories in a three-column grid and opens VehicleDetailFragment for the category
 * tapped. initUI asks VehiclePresenter for the categories when a device id exists. A network
 * response replaces mVehicleTypeList and rebuilds the adapter, and cached rows fill the list only
 * offline. A swipe refresh repeats the request, and a tap passes the category's title and id in a
 * Bundle.
 */
package com.evladex.ekerala.sections.vehicle.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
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
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailData;
import com.evladex.ekerala.models.response.vehicle.vehicledetail.VehicleDetailListResponse;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryData;
import com.evladex.ekerala.models.response.vehicle.vehiclelist.VehicleCategoryListResponse;
import com.evladex.ekerala.sections.vehicle.presenter.VehiclePresenter;
import com.evladex.ekerala.sections.vehicle.view.VehicleListeners;
import com.evladex.ekerala.sections.vehicle.view.adapter.VehicleListAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class VehicleListFragment extends BaseFragment implements VehicleListeners.IVehicleView {

  @BindView(R.id.recyclerView)
  RecyclerView mVehicleRv;
  @BindView(R.id.tvNoData)
  AppCompatTextView tvNoData;
  @BindView(R.id.swipeToRefresh)
  SwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * Grid positions index this list, so it must match what the adapter shows; it is created in
   * onCreateView before any callback can use it.
   */
  private ArrayList<VehicleCategoryData> mVehicleTypeList;
  private VehicleListAdapter mAdapter;
  private Context mContext;
  private VehiclePresenter mPresenter;
  private String deviceId;
  private WardListeners.FragmentChangeListener mFragmentListener;

  public VehicleListFragment() {
  }

  @Override
  public void initUI() {
    mPresenter = new VehiclePresenter(this);
    // Three columns: 7 categories take three rows, with one cell in the last.
    mVehicleRv.setLayoutManager(new GridLayoutManager(mContext, 3));
    deviceId = BaseActivity.getDeviceId(mContext);
    // Without a device id no request is sent and only a toast is shown.
    if (deviceId != null && !deviceId.isEmpty()) {
      DisplayHelper.ShowNormalProgress((Activity) mContext, false);
      mPresenter.getVehicleCaterory(deviceId);
    } else {
      Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
    }

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
    mFragmentListener = (WardListeners.FragmentChangeListener) context;
    // Unlocking here and in onResume undoes the lock that VehicleDetailFragment applies.
    mFragmentListener.unlockDrawer();

  }

  @Override
  public void onResume() {
    super.onResume();
    mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.vehicle));
    mFragmentListener.unlockDrawer();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
    ButterKnife.bind(this, view);
    mVehicleTypeList = new ArrayList<>();
    initUI();
    registerListeners();
    return view;
  }

  @Override
  public void onVehicleListSuccess(VehicleCategoryListResponse vehicleCategoryListResponse) {
    DisplayHelper.dismissProgressDialog((Activity) mContext);
    // This replaces the list rather than appending to it. Click positions always index the latest
    // response, and a refresh needs no clear. A response without data gives an empty list.
    mVehicleTypeList = vehicleCategoryListResponse.getData() != null ? vehicleCategoryListResponse.getData() : new ArrayList<>();
    if (mVehicleTypeList != null && mVehicleTypeList.size() > 0) {
      if (tvNoData.getVisibility() == View.VISIBLE) {
        tvNoData.setVisibility(View.GONE);
      }
      setAdapter(mVehicleTypeList);
    } else if (Objects.requireNonNull(mVehicleTypeList).size() == 0) {
      tvNoData.setVisibility(View.VISIBLE);
      mVehicleTypeList.clear();
      setAdapter(mVehicleTypeList);
    }
    setAdapter(mVehicleTypeList);
  }

  /**
   * Every call creates a fresh adapter, so the grid is rebuilt from the given list.
   */
  private void setAdapter(ArrayList<VehicleCategoryData> list) {
    mAdapter = new VehicleListAdapter(mContext, list, this);
    mVehicleRv.setAdapter(mAdapter);
  }

  @Override
  public void onCallButtonClick(String phone) {
    //not used
  }

  @Override
  public void onRecyclerViewClick(int position) {

    // The keys match those VehicleDetailFragment.onAttach reads.
    String categoryName = mVehicleTypeList.get(position).getTitle();
    VehicleDetailFragment mVehicleDetailFragment = new VehicleDetailFragment();
    Bundle mBundle = new Bundle();
    mBundle.putString("vechiletype", categoryName);
    mBundle.putString("vechileTypeId", mVehicleTypeList.get(position).getId());
    mVehicleDetailFragment.setArguments(mBundle);
    mFragmentListener.onFragmentChangeListener(mVehicleDetailFragment, true);
  }

  @Override
  public void onVehicleListDBSuccess(ArrayList<VehicleCategoryData> list) {
    // Cached rows are used only offline and are appended to what is already listed.
    if (!Utlities.getInstance().haveNetworkConnection(mContext)) {
      if (list != null && list.size() > 0) {
        if (tvNoData.getVisibility() == View.VISIBLE) {
          tvNoData.setVisibility(View.INVISIBLE);
        }
        mVehicleTypeList.addAll(list);
        //setting adapter
        mAdapter = new VehicleListAdapter(mContext, mVehicleTypeList, this);
        mVehicleRv.setAdapter(mAdapter);
      }
    }
    // The no-data text appears whenever the list is still empty, online or not.
    if (mVehicleTypeList.size() == 0) {
      tvNoData.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onVehicleDetailListSuccess(VehicleDetailListResponse vehicleDetailListResponse) {
    //not used
  }

  @Override
  public void onVehicleDetailDBSuccess(ArrayList<VehicleDetailData> list) {
    //not used
  }

  @Override
  public void onVehicleFailure(String message) {
    // isAdded guards against a callback after detach, when getResources and the views cannot be
    // used. Offline failures show no message.
    if (isAdded()) {
      DisplayHelper.dismissProgressDialog((Activity) mContext);
      if (Utlities.getInstance().haveNetworkConnection(mContext)) {
        DisplayHelper.showMessage(getResources().getString(R.string.server_error));
        if (mVehicleTypeList.size() == 0) {
          tvNoData.setVisibility(View.VISIBLE);
        }
      }
    }
  }


  @Override
  public void registerListeners() {
    mSwipeRefreshLayout.setOnRefreshListener(() -> {
          if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            // Offline a refresh sends nothing and only stops the spinner.
            mPresenter.getVehicleCaterory(deviceId);
          }
          mSwipeRefreshLayout.setRefreshing(false);
        }
    );
  }
}
