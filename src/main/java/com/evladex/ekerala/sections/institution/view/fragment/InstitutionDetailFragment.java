/*
 * Shows one institution's title, address, phone numbers, email and map marker, and lets the user
 * call the first number or write to the email address. Arguments supply the title and the
 * institution id. initUI sends the id with the device id through an InstitutionPresenter, and
 * onDetailSuccess fills the views from the first data item. The map and the detail reply can
 * arrive in either order, so both onMapReady and onDetailSuccess go through setUpMap, which draws
 * only once mMap and mMapPosition are both set. While attached, the fragment shows a back button
 * and keeps the host's drawer locked.
 */
package com.evladex.ekerala.sections.institution.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.common.PhoneDetail;
import com.evladex.ekerala.models.response.institution.institutiondetail.InstitutionDetailData;
import com.evladex.ekerala.models.response.institution.institutiondetail.InstitutionDetailResponse;
import com.evladex.ekerala.models.response.institution.institutionlist.InstitutionListResponse;
import com.evladex.ekerala.sections.institution.presenter.InstitutionPresenter;
import com.evladex.ekerala.sections.institution.view.InstitutionListener;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InstitutionDetailFragment extends BaseFragment implements InstitutionListener.IInstitutionView, OnMapReadyCallback {

    @BindView(R.id.institution_address_tv)
    AppCompatTextView mAddressTv;
    @BindView(R.id.institution_email_tv)
    AppCompatTextView mEmailTv;
    @BindView(R.id.institution_phone_tv)
    AppCompatTextView mPhoneTv;
    @BindView(R.id.institution_title_tv)
    AppCompatTextView mTitleTv;
    @BindView(R.id.institution_single_phone_iv)
    ImageView mPhoneCallIv;
    private String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    private String mInstitutionName;
    /**
     * Null until a detail reply arrives and empty when that reply has no data. The call button
     * acts only on its first entry.
     */
    private ArrayList<PhoneDetail> mPhoneDetailList;
    private ArrayList<InstitutionDetailData> mDetailData;
    private WardListeners.FragmentChangeListener mFragmentListener;
    private GoogleMap mMap;
    /**
     * Set only when the reply has both coordinates; setUpMap does nothing while it is null.
     */
    private LatLng mMapPosition;
    private PermissionUtils mPermissionUtils = null;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host must implement FragmentChangeListener, or this cast throws ClassCastException.
        mFragmentListener = (WardListeners.FragmentChangeListener) mContext;
        mFragmentListener.lockDrawer();
        // Created here so that it exists before onCreateView configures it and the call button
        // uses it.
        mPermissionUtils = new PermissionUtils(this);
        if (getArguments() != null) {
            // A missing title falls back to the text "0".
            mInstitutionName = getArguments().getString("institution_name", "0");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.relatedInstitutions));
        mFragmentListener.lockDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.relatedInstitutions));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_institution_detail, container, false);
        ButterKnife.bind(this, rootView);
        String[] permission = {Manifest.permission.CALL_PHONE};

        // The request code and the CALL_PHONE list are set here, before any tap can reach
        // requestNeededPermissions.
        mPermissionUtils.setPermissionsRequestCode(1000);
        mPermissionUtils.setNeededPermissions(permission);


        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.google_map_fragment_container);
        if (mapFragment != null) {
            // The map arrives later in onMapReady, possibly after the detail reply.
            mapFragment.getMapAsync(this);
        }

        // initUI runs after ButterKnife.bind because it writes to mTitleTv.
        initUI();

        mPhoneCallIv.setOnClickListener(view -> {

            // The phone list stays null until the detail response has arrived
            if (mPhoneDetailList != null && mPhoneDetailList.size() != 0) {

                if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
                    // Only the first number is dialled, although the text view lists all of them.
                    Utlities.getInstance().placeACall(mPhoneDetailList.get(0).getPhoneNumber(), mContext);
                } else {
                    Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
                }
            }
        });

        mEmailTv.setOnClickListener(view -> {

            if (!TextUtils.isEmpty(mEmailTv.getText())) {

                // The text must match emailPattern in full to open the chooser; text containing a
                // space, for example, never matches.
                if (mEmailTv.getText().toString().matches(emailPattern) && mEmailTv.getText().toString().length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                    // email.
                    intent.setData(Uri.parse("mailto:"+mEmailTv.getText().toString()));
                    Intent chooser = Intent.createChooser(intent, "Chooser Title");
                    startActivity(chooser);
                } else {
                    DisplayHelper.showMessage(R.string.invalid_mailId);
                }

            } else {
                DisplayHelper.showMessage(R.string.no_mailId);
            }
        });

        return rootView;

    }

    @Override
    public void initUI() {
        mTitleTv.setText(mInstitutionName);
        InstitutionPresenter mPresenter = new InstitutionPresenter(this);
        mDetailData = new ArrayList<>();
        String mDeviceId = BaseActivity.getDeviceId(mContext);
        // With no arguments the id stays null and no request is sent. A bundle without the key
        // gives "0", which is sent.
        String mInstituionId = null;
        if (getArguments() != null) {
            mInstituionId = getArguments().getString("institutionid","0");
        }


        // The device id is checked first, so when both ids are missing only the device id message
        // shows.
        if (mDeviceId != null && !mDeviceId.isEmpty()) {
            if (mInstituionId != null && !mInstituionId.isEmpty()) {
                // This progress dialog is dismissed in onDetailSuccess or in onFailure.
                DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                mPresenter.getInstitutionDetails(mDeviceId,mInstituionId);
            } else {
                Toast.makeText(getActivity(), R.string.developmentidneeded, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void registerListeners() {

    }

    @Override
    public void onRecyclerClick(int pos) {

    }

    @Override
    public void onSuccess(InstitutionListResponse response) {

    }

    /**
     * Same email handling as the text view's click listener, reached from the email icon instead.
     */
    @OnClick(R.id.institution_email_iv)
    public void onClickEmail() {

        if (!TextUtils.isEmpty(mEmailTv.getText())) {

            if (mEmailTv.getText().toString().matches(emailPattern) && mEmailTv.getText().toString().length() > 0) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"+mEmailTv.getText().toString()));
                Intent chooser = Intent.createChooser(intent, "Chooser Title");
                startActivity(chooser);
            } else {
                DisplayHelper.showMessage(R.string.invalid_mailId);
            }

        } else {
            DisplayHelper.showMessage(R.string.no_mailId);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        setUpMap();
    }

    @SuppressLint("MissingPermission")
    private void setUpMap() {
        if (mMap != null && mMapPosition != null) {
            placeMarkerInPosition(mMapPosition);
            moveCameraToLocation(mMapPosition);
        }
    }

    private void placeMarkerInPosition(LatLng latLng) {
        mMap.addMarker(new MarkerOptions().position(latLng));
    }

    private void moveCameraToLocation(LatLng latLng) {
        // Centres the camera on the marker at zoom level 10, without animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
    }

    @Override
    public void onDetailSuccess(InstitutionDetailResponse institutionDetailResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Resetting the list first means a reply with no data leaves the call button inert rather
        // than keeping older numbers.
        mPhoneDetailList = new ArrayList<>();
        if (institutionDetailResponse != null) {
            if (institutionDetailResponse.getData() != null) {
                if (!institutionDetailResponse.getData().isEmpty()) {

                    mDetailData = institutionDetailResponse.getData();

                    // Both coordinate strings must be non-empty, and LatLng takes latitude first,
                    // so latitude "10.5" and longitude "20.25" give LatLng(10.5, 20.25).
                    if (!mDetailData.get(0).getLongitude().isEmpty() && !mDetailData.get(0).getLatitude().isEmpty()) {
                        mMapPosition = new LatLng(Double.parseDouble(mDetailData.get(0).getLatitude()), Double.parseDouble(mDetailData.get(0).getLongitude()));
                    }

                    // Draws now only if the map is already ready; otherwise onMapReady draws once
                    // it arrives.
                    if (mMap != null) {
                        setUpMap();
                    }

                    mPhoneDetailList = mDetailData.get(0).getPhone();

                    mAddressTv.setText(mDetailData.get(0).getAddress());

                    if (mPhoneDetailList != null && mPhoneDetailList.size() != 0) {
                        List<String> phoneList=new ArrayList<>();
                        for (PhoneDetail phoneDetail : mPhoneDetailList) {
                            // Each number gets the "+91 " prefix and the parts are joined with
                            // commas, so "123" and "456" show as "+91 123,+91 456".
                            phoneList.add("+91 "+phoneDetail.getPhoneNumber());
                        }
                            mPhoneTv.setText(TextUtils.join(",",phoneList));
                    }

                    mEmailTv.setText(mDetailData.get(0).getEmail());

                }
            }
        }

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (mPermissionUtils != null) {
            // A grant following the request made by the call button dials the first number at
            // once.
            if (mPermissionUtils.processPermissionsRequestResult(requestCode, permissions,
                    grantResults)) {
                Utlities.getInstance().placeACall(mPhoneDetailList.get(0).getPhoneNumber(), mContext);
            } else if (mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions,
                    grantResults)) {
                // When the user has chosen not to be asked again, this opens the app's system
                // settings page so the permission can be granted there.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", "com.evladex.ekerala", null));

                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onFailure(String message) {
        // The reply can arrive after the fragment has left its activity, and in that case nothing
        // is shown.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            // With no connection no message is shown here; the server error message appears only
            // while the network is up.
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.showMessage(R.string.server_error);
            }
        }
    }
}
