/*
 * Shows governing-body members in three RecyclerViews: level 1 as a vertical list, and levels 2
 * and 3 as horizontal rows, with dividers between the levels. initUI sets up the lists and, when
 * the device is online and has a device id, asks GoverningBodyPresenter for the data. The
 * presenter reports back through onSuccessMember or onFailureMember, which fill the adapters or
 * show the no-data text, and swipe-to-refresh repeats the same request. Tapping a level-1 phone
 * icon first checks CALL_PHONE, keeping the number in mPhone until onRequestPermissionsResult can
 * dial it.
 */
package com.evladex.ekerala.sections.governingbodymembers.view.fragment;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.governingbody.GoverningMemberData;
import com.evladex.ekerala.models.response.governingbody.GoverningMemberResponse;
import com.evladex.ekerala.models.response.governingbody.LevelData;
import com.evladex.ekerala.sections.governingbodymembers.presenter.GoverningBodyPresenter;
import com.evladex.ekerala.sections.governingbodymembers.view.GoverningBodyMembersListeners;
import com.evladex.ekerala.sections.governingbodymembers.view.adapter.GoverningBodyAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class GoverningBodyListFragment extends BaseFragment implements GoverningBodyMembersListeners.IMemberView {

    private GoverningBodyPresenter mMemberPresenter;
    @BindView(R.id.rv_level1)
    RecyclerView mMembersLevel1Rv;
    @BindView(R.id.rv_level2)
    RecyclerView mMembersLevel2Rv;
    @BindView(R.id.rv_level3)
    RecyclerView mMembersLevel3Rv;
    @BindView(R.id.tv_NoData)
    AppCompatTextView mNoData;
    @BindView(R.id.viewleve2)
    View mLevel2Divider;
    @BindView(R.id.viewleve1)
    View mLevel1Divider;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String deviceId;
    private WardListeners.FragmentChangeListener mFragmentListener;
    private Context mContext;
    /**
     * Holds the last non-empty response data; its size tells both callbacks whether anything was
     * shown before, so an empty or failed refresh keeps earlier content instead of switching to
     * no-data.
     */
    private ArrayList<GoverningMemberData> mDataList;
    /**
     * The three level lists start empty in initUI and are only ever replaced by non-empty lists
     * from a response, so the size checks in onSuccessMember never meet null.
     */
    private ArrayList<LevelData> mLevel1DataList;
    private ArrayList<LevelData> mLevel2DataList;
    private ArrayList<LevelData> mLevel3DataList;
    private ArrayList<LevelData> mVerticalList;
    private String mPhone;

    private PermissionUtils mPermissionUtils = null;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentChangeListener; otherwise this cast throws
        // ClassCastException on attach.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        // Created here because onCreateView, which runs after onAttach, configures it.
        mPermissionUtils = new PermissionUtils(this);
        mContext =context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host shows this screen's title whenever the fragment
        // returns to the front.
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.governingbody_title));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public GoverningBodyListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_governing_body_list, container, false);
        // Binding has to come before initUI, which uses the bound RecyclerViews and dividers.
        ButterKnife.bind(this, view);
        String[] permissionArray = {Manifest.permission.CALL_PHONE};
        // Request code 1006 links this CALL_PHONE request to onRequestPermissionsResult.
        mPermissionUtils.setPermissionsRequestCode(1006);
        mPermissionUtils.setNeededPermissions(permissionArray);
        initUI();
        registerListeners();
        return view;

    }

    /**
     * @implNote method for initializing the views
     */
    @Override
    public void initUI() {
        // The presenter receives this fragment as its view, so results arrive in onSuccessMember
        // or onFailureMember.
        mMemberPresenter = new GoverningBodyPresenter(this);
        mDataList = new ArrayList<>();
        mLevel1DataList = new ArrayList<>();
        mLevel2DataList = new ArrayList<>();
        mLevel3DataList = new ArrayList<>();
        mVerticalList = new ArrayList<>();

        LinearLayoutManager level1LinearLayoutManager
                = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mMembersLevel1Rv.setLayoutManager(level1LinearLayoutManager);

        LinearLayoutManager level2LinearLayoutManager
                = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mMembersLevel2Rv.setLayoutManager(level2LinearLayoutManager);

        LinearLayoutManager level3LinearLayoutManager
                = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mMembersLevel3Rv.setLayoutManager(level3LinearLayoutManager);

        deviceId = BaseActivity.getDeviceId(mContext);

        // When offline, no request is made, and the no-data text stays until a swipe refresh
        // returns level-1 members.
        if (!Utlities.getInstance().haveNetworkConnection(mContext)) {
            mLevel2Divider.setVisibility(View.GONE);
            mLevel1Divider.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);

        } else {

            mNoData.setVisibility(View.INVISIBLE);
            // Without a device id, nothing is requested; the user gets a toast and the lists stay
            // empty.
            if (deviceId == null || deviceId.isEmpty()) {
                Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
            } else {
                // The dialog shown here is dismissed in onSuccessMember or onFailureMember;
                // mContext must be an Activity for this cast.
                DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                mMemberPresenter.getMemberList(deviceId);
            }

        }

    }

    /**
     * @implNote method for registering listeners
     */
    @Override
    public void registerListeners() {
        // A refresh reuses the device id read in initUI, shows no progress dialog, and does
        // nothing when offline; the spinner stops at once rather than when the response arrives.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                mMemberPresenter.getMemberList(deviceId);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }


    @Override
    public void onSuccessMember(GoverningMemberResponse governingMemberResponse) {
        // The dialog is dismissed before any checks, so every outcome clears it, including an
        // empty response.
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // A null or empty response leaves current content untouched; no-data appears only if
        // nothing was loaded before.
        if (governingMemberResponse == null || governingMemberResponse.getData() == null || governingMemberResponse.getData().isEmpty()) {
            if (mDataList.size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
            }
            return;
        }
        mDataList = governingMemberResponse.getData();
        // Only the first GoverningMemberData entry is read; without level-1 members the screen
        // shows no-data and hides both dividers, whatever levels 2 and 3 hold.
        if (mDataList.get(0)==null || mDataList.get(0).getLevel1() == null || mDataList.get(0).getLevel1().isEmpty()) {
            if (mDataList.size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
                mLevel1DataList.clear();
                mLevel2DataList.clear();
                mLevel3DataList.clear();
                mLevel2Divider.setVisibility(View.GONE);
                mLevel1Divider.setVisibility(View.GONE);
            } else {
                mNoData.setVisibility(View.VISIBLE);
                mLevel1DataList.clear();
                mLevel2DataList.clear();
                mLevel3DataList.clear();
                mLevel2Divider.setVisibility(View.GONE);
                mLevel1Divider.setVisibility(View.GONE);
            }
            return;
        }
        // Level-1 data exists from here on, so a no-data message left by an earlier empty or
        // failed load is removed.
        if (mNoData.getVisibility() == View.VISIBLE) {
            mNoData.setVisibility(View.GONE);
        }
        mLevel1DataList = mDataList.get(0).getLevel1();
        // Level 2 is replaced only when the response has members; otherwise the list from an
        // earlier load, or initUI's empty list, is kept.
        if (mDataList.get(0)!=null && mDataList.get(0).getLevel2() != null && !mDataList.get(0).getLevel2().isEmpty()) {
            mLevel2DataList = mDataList.get(0).getLevel2();
        }

        mVerticalList = mLevel1DataList;
        if (mVerticalList != null && mVerticalList.size() != 0) {
            // A single level-1 member hides both dividers at first; the level-2 step below can
            // show them again.
            if (mVerticalList.size() == 1) {
                mLevel2Divider.setVisibility(View.GONE);
                mLevel1Divider.setVisibility(View.GONE);
            }
            setAdapterVertical(mVerticalList);
        }
        // Any level-2 members show both dividers; the else branch hides only the level-2 divider
        // and leaves level 1's as it was.
        if (mLevel2DataList != null && mLevel2DataList.size() != 0) {
            setAdapterLevel2(mLevel2DataList);
            mLevel2Divider.setVisibility(View.VISIBLE);
            mLevel1Divider.setVisibility(View.VISIBLE);
        } else if (mLevel2DataList == null || mLevel2DataList.size() == 0) {
            mLevel2Divider.setVisibility(View.GONE);
        }
        // When the response has no level-3 members, the adapter from an earlier load stays on
        // mMembersLevel3Rv.
        if (mDataList.get(0)!=null && mDataList.get(0).getLevel3() != null && !mDataList.get(0).getLevel3().isEmpty()) {
            mLevel3DataList = mDataList.get(0).getLevel3();
            setAdapterLevel3(mLevel3DataList);
        }
        // With no level 3, mLevel2Divider is always hidden, and mLevel1Divider is shown only if
        // level 2 has members. Example: sizes 1/0/0 leave both hidden; sizes 1/2/0 show only
        // mLevel1Divider.
        if (mLevel3DataList == null || mLevel3DataList.size() == 0) {
            if (mLevel1DataList.size() == 1 && mLevel2DataList.size() != 0) {
                mLevel1Divider.setVisibility(View.VISIBLE);

            } else if (mLevel1DataList.size() != 1 && mLevel2DataList.size() != 0) {
                mLevel1Divider.setVisibility(View.VISIBLE);
            } else {
                mLevel1Divider.setVisibility(View.GONE);
            }
            mLevel2Divider.setVisibility(View.GONE);
        }
        // With two or more level-1 members and members at levels 2 and 3, both dividers end up
        // visible. Example: sizes 3/2/4 pass this test; sizes 1/2/4 fail it but already had both
        // shown by the level-2 step.
        if (mLevel1DataList.size() != 0 && mLevel1DataList.size() != 1 && mLevel2DataList.size() != 0 && mLevel3DataList.size() != 0) {
            mLevel2Divider.setVisibility(View.VISIBLE);
            mLevel1Divider.setVisibility(View.VISIBLE);
        }
    }

    private void setAdapterLevel2(ArrayList<LevelData> levelDataList) {
        // Level-2 and level-3 rows dial at once through placeACall, without the CALL_PHONE check
        // used for level 1; only onRecyclerViewClick acts in these listeners.
        GoverningBodyAdapter horizontalAdapter = new GoverningBodyAdapter(levelDataList, mContext, false, new GoverningBodyMembersListeners.IMemberView() {
            @Override
            public void onSuccessMember(GoverningMemberResponse governingMemberResponse) {

            }

            @Override
            public void onRecyclerViewClick(int position, String phone) {
                Utlities.getInstance().placeACall(phone, mContext);
            }

            @Override
            public void onFailureMember(String errorMessage) {

            }
        });
        mMembersLevel2Rv.setAdapter(horizontalAdapter);
    }

    private void setAdapterLevel3(ArrayList<LevelData> levelDataList) {
        GoverningBodyAdapter horizontalAdapter = new GoverningBodyAdapter(levelDataList, mContext, false, new GoverningBodyMembersListeners.IMemberView() {
            @Override
            public void onSuccessMember(GoverningMemberResponse governingMemberResponse) {

            }

            @Override
            public void onRecyclerViewClick(int position, String phone) {
                Utlities.getInstance().placeACall(phone, mContext);
            }

            @Override
            public void onFailureMember(String errorMessage) {

            }
        });
        mMembersLevel3Rv.setAdapter(horizontalAdapter);
    }

    private void setAdapterVertical(ArrayList<LevelData> levelData) {
        GoverningBodyAdapter verticalAdapter = new GoverningBodyAdapter(levelData, mContext, true, new GoverningBodyMembersListeners.IMemberView() {
            @Override
            public void onSuccessMember(GoverningMemberResponse governingMemberResponse) {
            }

            @Override
            public void onRecyclerViewClick(int position, String phone) {
                // Saved before the permission check so onRequestPermissionsResult can dial the
                // same number once CALL_PHONE is granted.
                mPhone = phone;
                if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
                    Utlities.getInstance().placeACall(phone, mContext);
                } else {
                    // mPermissionUtils is set in onAttach, so requireNonNull fails only if this
                    // runs before attach.
                    Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
                }

            }

            @Override
            public void onFailureMember(String errorMessage) {

            }
        });
        mMembersLevel1Rv.setAdapter(verticalAdapter);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the result reports a grant, the number saved in mPhone is dialed; if the user chose
        // not to be asked again, the app's system settings page opens so the permission can be
        // enabled there.
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            Utlities.getInstance().placeACall(mPhone, mContext);
        } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            intent.setData(uri);
            // A failure to start the settings screen is caught and only printed.
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailureMember(String errorMessage) {
        // The presenter may answer after the fragment is detached; this guard then skips the
        // dialog and view updates.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            // Offline failures show no server-error message, and the no-data fallback applies only
            // when online with nothing loaded before.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
                if (mDataList.size() == 0) {
                    mLevel2Divider.setVisibility(View.GONE);
                    mLevel1Divider.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Clicks are handled by the per-adapter listeners built in the setAdapter methods, so this
     * fragment-level callback does nothing.
     */
    @Override
    public void onRecyclerViewClick(int position, String phone) {

    }
}
