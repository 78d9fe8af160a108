/*
 * Collects a mobile number and a new password, checks them, and asks for a reset OTP through
 * ForgotPswdPresenter, which calls ForgotPswdInteractor. validateResetPassword stores the number
 * and password in fields and shows a progress dialog before the request. Later, onSuccessGetOtp
 * reads those fields to hand them to OtpVerifyFragment, and each callback dismisses the dialog
 * when it acts. mContext is set in onAttach and is cast to Activity for the dialog helpers.
 */
package com.evladex.ekerala.sections.forgotPassword.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.sections.forgotPassword.ForgotPswdListener;
import com.evladex.ekerala.sections.forgotPassword.presenter.ForgotPswdPresenter;
import com.evladex.ekerala.sections.loginotp.view.fragment.OtpVerifyFragment;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.Objects;

public class ForgotPswdFragment extends BaseFragment implements ForgotPswdListener.ForgotPswdViewListener {

    @BindView(R.id.et_mobile) EditText mEdtMobileNumber;
    @BindView(R.id.et_confirm_password) EditText mEdtConfirmPassword;
    @BindView(R.id.et_password) EditText mEdtPassword;
    @BindView(R.id.btn_reset) Button mBtnReset;


    /**
     * Created in registerListeners, where the button listener is also set, so any click that
     * reaches validateResetPassword finds it.
     */
    ForgotPswdPresenter mPresenter;

    /**
     * Filled by validateResetPassword and read again in onSuccessGetOtp, so they hold the values
     * that were sent.
     */
    String mMobileNumber;
    String mPassword;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_pswd, container, false);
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
    public void initUI() {

    }

    @Override
    public void registerListeners() {

        mPresenter = new ForgotPswdPresenter(this);


        mBtnReset.setOnClickListener(v -> {
            hideKeyboard();
            validateResetPassword();
        });
        mEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text outside 6 to 12 characters is flagged: abc (3 characters)
                // sets the error, abcdef (6) does not, and an empty field is left alone.
                if (s.length() > 0) {
                    if (s.length() > 12 || s.length() < 6) {
                        mEdtPassword.setError(getString(R.string.valid_password));
                    }
                }
            }
        });

    }

    /**
     * Checks run in order: mobile number, password, confirmation present, match, then network. The
     * first failing check focuses its field and shows an error, and the request is sent only when
     * all of them pass.
     */
    private void validateResetPassword() {
        mMobileNumber = mEdtMobileNumber.getText().toString();
        mPassword = mEdtPassword.getText().toString();
        String mConfirmPswd = mEdtConfirmPassword.getText().toString();

        if (!mMobileNumber.isEmpty() && Utlities.getInstance().isValidMobile(mMobileNumber)) {
            // The blank test uses trim but the length test does not. Six spaces are rejected as
            // blank, while three spaces plus abc (6 characters) passes.
            if (TextUtils.isEmpty(mPassword.trim()) || (mPassword.length() > 12) || (mPassword.length() < 6)) {
                mEdtPassword.requestFocus();
                mEdtPassword.setError(getString(R.string.valid_password));
            } else if (TextUtils.isEmpty(mConfirmPswd.trim())) {
                mEdtConfirmPassword.requestFocus();
                mEdtConfirmPassword.setError(getString(R.string.valid_confirm_pswd));
            } else if (!TextUtils.equals(mPassword, mConfirmPswd)) {
                mEdtConfirmPassword.requestFocus();
                mEdtConfirmPassword.setError(getString(R.string.password_mismatch));
            } else {
                if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                    // The dialog is shown before the call so that each callback has a dialog to
                    // dismiss.
                    DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                    // getDeviceId is a static BaseActivity helper. requireNonNull throws if the
                    // fragment is detached when the click is handled.
                    mPresenter.getResetPswdOtp(mMobileNumber, BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));
                } else {
                    DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
                }
            }
        } else {
            mEdtMobileNumber.requestFocus();
            mEdtMobileNumber.setError(getString(R.string.valid_number));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the network check and for the dialog helpers, which cast it to Activity.
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFailureGetOtp(String message) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        DisplayHelper.showMessage(message);
    }

    @Override
    public void onSuccessGetOtp(String message) {
        // A reply after the fragment was removed is dropped, as in onFailure.
        if (!isAdded()) {
            return;
        }

        DisplayHelper.dismissProgressDialog((Activity) mContext);

        Bundle mBundle = new Bundle();
        // flag, phone and password are the keys OtpVerifyFragment receives. RESET marks this flow,
        // and phone and password come from the fields set in validateResetPassword.
        mBundle.putString("flag", "RESET");
        mBundle.putString("phone", mMobileNumber);
        mBundle.putString("password", mPassword);

        Fragment mFragment = new OtpVerifyFragment();
        mFragment.setArguments(mBundle);

        // addToBackStack lets Back return to this form from the OTP screen. The reply may come
        // while the screen is stopped, so the OTP screen waits there for the user's return.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager()
                .beginTransaction().replace(R.id.fl_container, mFragment, "ForgotPswdFragment")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onFailure() {
        // Dropped when the fragment is detached, since getString and the cast context need it to
        // be attached.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(getString(R.string.error_server));
        }

    }
}
