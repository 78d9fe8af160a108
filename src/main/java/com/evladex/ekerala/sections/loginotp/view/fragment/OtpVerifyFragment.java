/*
 * Takes the OTP typed for a phone number and sends it, or a resend request, through OtpPresenter,
 * then acts on the result according to the "flag" argument. With "REGISTRATION" or "RESET", the
 * token from a verified OTP is passed to doRegister, and that call's success closes the activity.
 * Any other flag, such as "login" from LoginOtpFragment, is handled as a login: it saves the
 * token, id and name to shared preferences and opens ComplaintActivity. initUI reads the arguments
 * before registerListeners runs, so the click handlers see the phone number and mode.
 */
package com.evladex.ekerala.sections.loginotp.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.otp.OtpResponse;
import com.evladex.ekerala.sections.complaints.view.activity.ComplaintActivity;
import com.evladex.ekerala.sections.loginotp.OtpListener;
import com.evladex.ekerala.sections.loginotp.presenter.OtpPresenter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.Objects;

public class OtpVerifyFragment extends BaseFragment implements OtpListener.OtpVerifyListener {
    @BindView(R.id.pinView)
    PinView mPinView;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.tv_resend)
    TextView mTvResend;

    /**
     * Copied from the arguments in initUI. Name and password are used only in the doRegister call.
     */
    private String mPhoneNumber;
    private String mFlag;
    /**
     * Passed unchanged to verifyOtp and resendOtp. It turns false only when the flag is exactly
     * "REGISTRATION", so "RESET" and "login" both send true.
     */
    private boolean isRegister = true;
    private String mName;
    private String mPassword;

    private OtpPresenter mPresenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        registerListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void initUI() {
        // A fresh presenter for each view, whose replies come back through the OtpVerifyListener
        // methods below.
        mPresenter = new OtpPresenter(this);
        if (getArguments() != null) {
            mFlag = getArguments().getString("flag");
            mPhoneNumber = getArguments().getString("phone");
            mName = getArguments().getString("name");
            mPassword = getArguments().getString("password");

            if (mFlag != null && TextUtils.equals(mFlag, "REGISTRATION")) {
                isRegister = false;
            }
        }
    }

    @Override
    public void registerListeners() {
        mBtnSubmit.setOnClickListener(view -> {
            hideKeyboard();
            // Only emptiness is checked here, so any non-empty text, even a partial code, is sent.
            if (TextUtils.isEmpty(mPinView.getText())) {
                DisplayHelper.showMessage(getString(R.string.valid_otp));
            } else {
                if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                    DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                    // The argument order differs from resendOtp: the device id comes first here,
                    // then the code and the phone number.
                    mPresenter.verifyOtp(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), Objects.requireNonNull(mPinView.getText()).toString(), mPhoneNumber, isRegister);
                } else {
                    DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
                }
            }
        });
        mTvResend.setOnClickListener(view -> {
            hideKeyboard();
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                // The resend reuses the phone number and mode from the arguments.
                // onSuccessResendOtp or onFailureResendOtp dismisses the dialog.
                mPresenter.resendOtp(mPhoneNumber, BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), isRegister);
            } else {
                DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onFailureVerifyOtp(String message) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        DisplayHelper.showMessage(message);
    }

    /**
     * Both known flags show the server message, and an absent or unknown flag shows nothing.
     */
    @Override
    public void onFailureRegister(String message) {
        if (mFlag != null) {
            switch (mFlag) {
                case "REGISTRATION":
                    DisplayHelper.showMessage(message);
                    break;

                case "RESET":
                    DisplayHelper.showMessage(message);

                    break;
            }
        }
    }

    /**
     * For either known flag, a long toast shows the message and the host activity finishes,
     * leaving the OTP flow. With no flag, nothing happens.
     */
    @Override
    public void onSuccessRegister(String message) {
        // A reply after the fragment was removed is dropped, as in onFailure.
        if (!isAdded()) {
            return;
        }
        if (mFlag != null) {
            switch (mFlag) {
                case "REGISTRATION":
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    Objects.requireNonNull(getActivity()).finish();
                    break;

                case "RESET":
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    Objects.requireNonNull(getActivity()).finish();
                    break;
            }
        }
    }

    @Override
    public void onSuccessVerifyOtp(OtpResponse response) {
        // A reply after the fragment was removed is dropped, as in onFailure.
        if (!isAdded()) {
            return;
        }
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // If the data list is missing or empty, the dialog is still dismissed but nothing else
        // happens, and the user stays on this screen.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            // Only the first data item is read. Its token either feeds registration or is stored
            // for login.
            String token = response.getData().get(0).getToken();
            if (mFlag != null && (TextUtils.equals(mFlag, "REGISTRATION") || TextUtils.equals(mFlag, "RESET"))) {
                // Starts a second request, whose result arrives in onSuccessRegister or
                // onFailureRegister.
                mPresenter.doRegister(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), mName, mPhoneNumber, mPassword, token, mFlag);
            } else {
                DisplayHelper.showMessage(getString(R.string.login_success));
                // Login state is written before leaving this screen. The token is written only
                // when present, so a null token leaves any stored value untouched.
                SharedPreferenceHelper.getInstance().putBoolean("islogin", true);
                if (token != null) {
                    SharedPreferenceHelper.getInstance().putString("logintoken", token);
                }
                SharedPreferenceHelper.getInstance().putString("loginId", response.getData().get(0).getId());
                SharedPreferenceHelper.getInstance().putString("loginUsername", response.getData().get(0).getName());

                startActivity(new Intent(getActivity(), ComplaintActivity.class));
                // The transition override follows startActivity so that it applies to this launch.
                // Finishing then drops the login activity from the task.
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.side_in, R.anim.slide_out);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onFailureResendOtp(String message) {
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(message);
        }
    }

    @Override
    public void onSuccessResendOtp(String message) {
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(message);
        }
    }

    /**
     * A failure with no server message shows the generic server-error string. The isAdded check
     * keeps getString from running on a detached fragment.
     */
    @Override
    public void onFailure() {
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(getString(R.string.error_server));
        }
    }

}
