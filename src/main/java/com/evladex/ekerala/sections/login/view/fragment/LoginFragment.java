/*
 * Presents a sign-in screen whose views ButterKnife binds in onCreateView, after which
 * onViewCreated attaches a LoginPresenter and click handling. Taps on the four controls only show
 * toasts, and the presenter reports back through the SignInView callbacks. A successful reply with
 * at least one user record saves login state through SharedPreferenceHelper and replaces the host
 * activity with ComplaintActivity. Failures and field-validation errors leave the user on this
 * screen.
 */
package com.evladex.ekerala.sections.login.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.Login.DataItem;
import com.evladex.ekerala.sections.complaints.view.activity.ComplaintActivity;
import com.evladex.ekerala.sections.login.LoginInterface;
import com.evladex.ekerala.sections.login.presenter.LoginPresenter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;

import java.util.List;
import java.util.Objects;

public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginInterface.SignInView {
    LoginPresenter mPresenter;
    @BindView(R.id.et_mobile)
    EditText mEtMobileNumber;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_sign_in)
    Button mBtnSignIn;
    @BindView(R.id.tv_forgot_password)
    TextView mTvForgotPassword;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.btn_otp_login)
    Button mBtnOtpLogin;

    public LoginFragment() {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Fills the @BindView fields from the inflated layout, and every later method that touches
        // a view relies on this having run.
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so the views are already bound when listeners are
        // attached.
        initUI();
        registerListeners();
    }


    @Override
    public void initUI() {


    }

    @Override
    public void registerListeners() {
        // The presenter gets this fragment as its SignInView, so its results come back to the
        // callbacks below. getContext() is set here because onAttach has already run.
        mPresenter = new LoginPresenter(getContext(), this);

        mBtnOtpLogin.setOnClickListener(this);
        mBtnSignIn.setOnClickListener(this);
        mTvForgotPassword.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
    }


    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Keeps the host context for the sign-in callbacks, which cast it to Activity to dismiss
        // the progress dialog.
        mContext = ctx;
    }


    @Override
    public void onClick(View v) {
        // Picks the toast by the id of the tapped view, and an id not listed does nothing.
        switch (v.getId()) {
            case R.id.btn_sign_in:
                Toast.makeText(getActivity(), R.string.invalid, Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_forgot_password:
                Toast.makeText(getActivity(), R.string.upgrade, Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_otp_login:
                Toast.makeText(getActivity(), R.string.upgrade, Toast.LENGTH_SHORT).show();
                // falls through
            case R.id.tv_register:
                Toast.makeText(getActivity(), R.string.upgrade, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onSignInSuccess(String message, List<DataItem> signInResponse) {
        // A reply after the fragment was removed is dropped, as in onSignInFailure.
        if (!isAdded()) {
            return;
        }

        // The dialog is dismissed and the message shown before the list check, so a null or empty
        // list leaves the user here with only the message.
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        DisplayHelper.showMessage(message);
        if (signInResponse != null) {
            if (signInResponse.size() > 0) {
                // Only the first record is read. Its id and name are always written, while a null
                // token skips the write and leaves any earlier logintoken value untouched.
                SharedPreferenceHelper.getInstance().putBoolean("islogin", true);
                if (signInResponse.get(0).getToken() != null) {
                    SharedPreferenceHelper.getInstance().putString("logintoken", signInResponse.get(0).getToken());
                }
                SharedPreferenceHelper.getInstance().putString("loginId", signInResponse.get(0).getId());
                SharedPreferenceHelper.getInstance().putString("loginUsername", signInResponse.get(0).getName());
                Intent intent = new Intent(getActivity(), ComplaintActivity.class);
                startActivity(intent);
                // The transition override follows startActivity so it applies to that launch, and
                // finish() removes the host so Back does not return to the login screen.
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.side_in, R.anim.slide_out);
                getActivity().finish();

            }
        }


    }


    @Override
    public void onSignInFailure(String message) {

        if (isAdded()) {
            DisplayHelper.dismissProgressDialog(((Activity) mContext));
            DisplayHelper.showMessage(message);
        }
    }

    @Override
    public void onInvalidMobile(String message) {
        // Focusing first moves the cursor to this field, so the setError popup appears beside the
        // input being corrected.
        mEtMobileNumber.requestFocus();
        mEtMobileNumber.setError(message);
    }

    @Override
    public void onInvalidPassword(String message) {
        mEtPassword.requestFocus();
        mEtPassword.setError(message);
    }
}
