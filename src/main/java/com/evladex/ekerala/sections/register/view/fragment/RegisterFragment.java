/*
 * Collects name, mobile number, password and confirmation, checks them when Register is tapped,
 * and asks the presenter to send an OTP for the number with the device ID. Text watchers flag bad
 * mobile and password input while typing, but only validateRegister decides whether a request goes
 * out. The progress dialog shown before the request is dismissed by whichever callback arrives. On
 * success the form values go to OtpVerifyFragment, which replaces this fragment, and callbacks
 * that arrive after the fragment is detached are ignored.
 */
package com.evladex.ekerala.sections.register.view.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.sections.loginotp.view.fragment.OtpVerifyFragment;
import com.evladex.ekerala.sections.register.RegisterListener;
import com.evladex.ekerala.sections.register.presenter.RegisterPresenter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.Objects;

public class RegisterFragment extends BaseFragment implements RegisterListener.RegisterViewListener {

    @BindView(R.id.et_mobile)
    EditText mEdtMobileNumber;
    @BindView(R.id.et_confirm_password)
    EditText mEdtConfirmPassword;
    @BindView(R.id.et_password)
    EditText mEdtPassword;
    @BindView(R.id.et_name)
    EditText mEdtName;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_sign_in)
    TextView mBtnSignIn;
    /**
     * These three are filled by validateRegister and read by onSuccessSendOTP, so they hold the
     * values from the most recent tap of Register.
     */
    String mMobileNumber;
    String mName;
    String mPassword;

    /**
     * Created in registerListeners, so it is null until onViewCreated has run.
     */
    private RegisterPresenter mPresenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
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
        // The progress dialog, network check and messages all use mContext, and the callbacks cast
        // it to Activity, so those casts rely on it being the host activity.
        this.mContext = context;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void registerListeners() {
        // A new presenter is made each time the view is created; a reply to an earlier presenter
        // still reaches this same fragment.
        mPresenter = new RegisterPresenter(this);
        mEdtMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text skips the checks, so clearing the field shows no error.
                if (s.length() > 0) {
                    // For example, "0987654321" is flagged for its leading zero, and an 11-digit
                    // entry is flagged for its length, but "98765" passes here because only the
                    // upper length is checked.
                    if (s.toString().startsWith("0") || s.length() > 10) {
                        mEdtMobileNumber.setError(getString(R.string.valid_phone_number_message));
                    }
                }
            }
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
                if (s.length() > 0) {

                    // Lengths from 6 to 12 inclusive pass; a 5-character or a 13-character entry
                    // is flagged.
                    if (s.length() > 12 || s.length() < 6) {
                        mEdtPassword.setError(getString(R.string.valid_password));
                    }
                }
            }
        });
        mBtnRegister.setOnClickListener(v -> validateRegister());
        // Sign in only finishes the host activity, returning to whatever screen opened
        // registration.
        mBtnSignIn.setOnClickListener(v -> Objects.requireNonNull(getActivity()).finish());
    }

    /**
     * Fields are checked in this order: name, mobile, password, confirmation, then the match. The
     * first failure focuses that field, sets its error and stops. Only when every check passes and
     * a network connection exists is the request sent.
     */
    private void validateRegister() {
        hideKeyboard();
        mName = mEdtName.getText().toString();
        mMobileNumber = mEdtMobileNumber.getText().toString();
        mPassword = mEdtPassword.getText().toString();
        String mConfirmPassword = mEdtConfirmPassword.getText().toString();
        // The trim makes a name of only spaces fail, but the stored mName keeps any surrounding
        // spaces.
        if (TextUtils.isEmpty(mName.trim())) {
            mEdtName.requestFocus();
            mEdtName.setError(getString(R.string.enter_your_name));
            return;
        }
        if (TextUtils.isEmpty(mMobileNumber.trim()) || !Utlities.getInstance().isValidMobile(mMobileNumber)) {
            mEdtMobileNumber.requestFocus();
            mEdtMobileNumber.setError(getString(R.string.valid_number));
            return;
        }
        // Applies the same 6 to 12 rule as the watcher; eight spaces pass the length check but
        // fail the trimmed-empty check.
        if (TextUtils.isEmpty(mPassword.trim()) || mPassword.length() > 12 || mPassword.length() < 6) {
            mEdtPassword.requestFocus();
            mEdtPassword.setError(getString(R.string.valid_password));
            return;
        }
        if (TextUtils.isEmpty(mConfirmPassword.trim())) {
            mEdtConfirmPassword.requestFocus();
            mEdtConfirmPassword.setError(getString(R.string.valid_confirm_pswd));
            return;
        }
        // The comparison uses the untrimmed strings, so a single trailing space in one field
        // counts as a mismatch.
        if (!TextUtils.equals(mPassword, mConfirmPassword)) {
            mEdtConfirmPassword.requestFocus();
            mEdtConfirmPassword.setError(getString(R.string.password_mismatch));
            return;
        }
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            // The dialog is shown before the request, and each of the three callbacks below
            // dismisses it.
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            mPresenter.getRegisterOtp(mMobileNumber, BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));
        } else {
            // Without a connection, no request is made and no progress dialog is shown.
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
        }
    }

    @Override
    public void onFailureSendOTP(String message) {
        // The isAdded check keeps the dialog and message calls from running once the fragment has
        // left its activity.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(message);
        }
    }

    @Override
    public void onSuccessSendOTP(String message) {
        // A reply after the fragment was removed is dropped, as in onFailure.
        if (!isAdded()) {
            return;
        }
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        Bundle args = new Bundle();
        // Name and password were not part of the OTP request, so they reach the next screen only
        // through these arguments.
        args.putString("flag", "REGISTRATION");
        args.putString("phone", mMobileNumber);
        args.putString("name", mName);
        args.putString("password", mPassword);
        Fragment fragment = new OtpVerifyFragment();
        fragment.setArguments(args);
        // Puts the OTP screen on the back stack, so Back returns to this form. The reply may come
        // while the screen is stopped, so the OTP screen waits there for the user's return.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment, "RegisterFragment")
                .addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void onFailure() {
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            // No server message exists on this path, so a fixed server-error string is shown
            // instead.
            DisplayHelper.showMessage(getString(R.string.error_server));
        }
    }
}
