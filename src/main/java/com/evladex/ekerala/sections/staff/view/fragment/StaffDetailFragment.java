/*
 * Shows one staff member's name, designation, phone and photo, fetched through StaffPresenter with
 * the staff id from the arguments, and lets the user call that number. onAttach takes the host as
 * the fragment-change listener and creates the permission helper; onCreateView configures that
 * helper for the call permission and then starts the request, whose result arrives in
 * onSuccessStaffDetails or onFailure. A tap on the call icon places the call when permission is
 * held, otherwise requests it, and onRequestPermissionsResult then dials the number remembered at
 * the tap or opens the app's settings screen.
 */
package com.evladex.ekerala.sections.staff.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.staff.staffdetail.StaffDetailResponse;
import com.evladex.ekerala.models.response.staff.stafflist.StaffListResponse;
import com.evladex.ekerala.sections.staff.presenter.StaffPresenter;
import com.evladex.ekerala.sections.staff.view.StaffListener;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Represents {@code StaffDetailFragment}
 *
 */
public class StaffDetailFragment extends BaseFragment implements StaffListener.IStaffView {

    @BindView(R.id.tv_staffName)
    AppCompatTextView mStaffName;
    @BindView(R.id.iv_staffImage)
    ImageView mStaffImage;
    @BindView(R.id.tv_staffDesignation)
    AppCompatTextView mStaffDesignation;
    @BindView(R.id.tv_staffPhone)
    AppCompatTextView mStaffPhone;
    @BindView(R.id.iv_staffPhone)
    ImageView mStaffCallImage;

    private Context mContext;
    private WardListeners.FragmentChangeListener mFragmentListener;
    /**
     * Created in onAttach and configured in onCreateView; both must run before a tap on the call
     * icon uses it.
     */
    private PermissionUtils mPermissionUtils = null;
    /**
     * Number from the last call tap, kept so the permission callback can dial it after access is
     * granted.
     */
    private String mPhoneNumber;

    public StaffDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
        // The host activity must implement FragmentChangeListener; otherwise this cast throws
        // ClassCastException when the fragment is attached.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;

        mPermissionUtils = new PermissionUtils(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and detach both put the toolbar in back-button mode with the staff title.
        mFragmentListener.onShowBackButton(getResources().getString(R.string.staff_title));

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.staff_title));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_staff_detail, container, false);

        ButterKnife.bind(this, v);

        // Only the phone-call permission is needed; the request code ties the later permission
        // result to this request.
        String permissionArray[] = {Manifest.permission.CALL_PHONE};
        mPermissionUtils.setPermissionsRequestCode(1012);
        mPermissionUtils.setNeededPermissions(permissionArray);

        // Runs after binding, because the reply it requests writes into the bound views.
        initUI();

        return v;
    }

    @Override
    public void initUI() {
        StaffPresenter mStaffPresenter = new StaffPresenter(this);

        // mStaffId stays null when no arguments were passed; with arguments but no staffId key it
        // becomes "0", which passes the empty check below.
        String mDeviceId = BaseActivity.getDeviceId(mContext), mStaffId = null;
        if (getArguments() != null) {
            mStaffId = getArguments().getString("staffId", "0");
        }

        if (mDeviceId != null && !mDeviceId.isEmpty()) {
            if (mStaffId != null && !mStaffId.isEmpty()) {
                // The progress dialog shown here is closed in onSuccessStaffDetails or onFailure.
                DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                mStaffPresenter.getStaffDetails(mDeviceId, mStaffId);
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
    public void onSuccessStaffList(StaffListResponse staffListResponse) {

    }

    @Override
    public void onRecyclerClick(int position) {

    }

    @Override
    public void onSuccessStaffDetails(StaffDetailResponse resp) {
        // A reply that arrives after the fragment is detached is dropped, as in onFailure: its
        // activity may be destroyed, and Glide refuses to load for it.
        if (!isAdded()) return;

        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Only the first entry of the reply is shown; a missing or empty list, or a null first
        // entry, shows the no-data message and leaves the views as they were.
        if (resp != null && resp.getData() != null && !resp.getData().isEmpty()) {
            if (resp.getData().get(0) != null) {
                mStaffName.setText(resp.getData().get(0).getName());
                mStaffDesignation.setText(resp.getData().get(0).getDesignation());
                // For example, a phone value of 9876543210 is shown as "+91 9876543210"; the
                // prefix is added as text, and the value itself is not checked.
                mStaffPhone.setText(String.format("%s %s", "+91", resp.getData().get(0).getPhone()));

                //setting image to imageview
                ArrayList<MediaItem> mStaffMedia = resp.getData().get(0).getMedia();
                // The photo is the first media item's thumbnail path appended to a fixed base
                // address; any missing piece falls back to the placeholder drawable, and every
                // branch applies a circular crop.
                if (mStaffMedia != null && mStaffMedia.size() != 0 && mStaffMedia.get(0) != null) {
                    String mediaPath = mStaffMedia.get(0).getMediaThumbUri();
                    if (mediaPath != null && !mediaPath.isEmpty()) {

                        Glide.with(mContext)
                                .load("http://media.example" + mediaPath)
                                .apply(RequestOptions.circleCropTransform())
                                .into(mStaffImage);

                    } else {

                        Glide.with(mContext)
                                .load(R.drawable.place_holder_detail)
                                .apply(RequestOptions.circleCropTransform())
                                .into(mStaffImage);

                    }
                } else {

                    Glide.with(mContext)
                            .load(R.drawable.place_holder_detail)
                            .apply(RequestOptions.circleCropTransform())
                            .into(mStaffImage);

                }
            } else {
                DisplayHelper.showMessage(R.string.no_data);
            }
        } else {
            DisplayHelper.showMessage(R.string.no_data);
        }

        // The listener is set even when no data was shown; it checks the reply again at tap time
        // and shows the no-data message instead of calling.
        mStaffCallImage.setOnClickListener(view -> {
            if (resp != null && resp.getData() != null && !resp.getData().isEmpty()
                    && resp.getData().get(0) != null) {
                // Saved to the field before any permission request, so the permission callback
                // dials the same number.
                mPhoneNumber = resp.getData().get(0).getPhone();
                if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
                    Utlities.getInstance().placeACall(mPhoneNumber, mContext);
                } else {
                    // The user's answer comes back through onRequestPermissionsResult.
                    Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
                }
            } else {
                DisplayHelper.showMessage(R.string.no_data);
            }

        });

    }

    /**
     * Places the call once the permissions are granted, or opens the app settings
     * when the user has chosen not to be asked again
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted result dials the number saved at the last tap; when the helper's
        // don't-ask-again check holds instead, the app details screen is opened so the permission
        // can be changed there.
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            Utlities.getInstance().placeACall(mPhoneNumber, mContext);
        } else if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {

            Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Settings screen for this package, named by a fixed string.
            Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
            in.setData(uri);
            // A failure to open the settings screen is printed and otherwise ignored.
            try {
                mContext.startActivity(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(String message) {
        // Ignored once the fragment is detached. The server-error message appears only while a
        // network connection exists; an offline failure just closes the progress dialog.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            if (Utlities.getInstance().haveNetworkConnection(mContext))
                DisplayHelper.showMessage(R.string.server_error);
        }
    }
}
