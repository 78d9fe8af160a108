/*
 * Collects a mobile number, checks it locally, and asks LoginPresenter to send a login OTP for
 * that number along with the device id. The presenter answers through the SignInView callbacks. On
 * success this screen is swapped for OtpVerifyFragment with the number in its arguments, on
 * failure the server message is shown, and a bad number marks the input field. onViewCreated calls
 * registerListeners, which builds the presenter and then sets the click handler, so the presenter
 * exists before submit can be pressed.
 */
package com.evladex.ekerala.sections.loginotp.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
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
import com.evladex.ekerala.models.response.Login.DataItem;
import com.evladex.ekerala.sections.login.LoginInterface;
import com.evladex.ekerala.sections.login.presenter.LoginPresenter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.List;
import java.util.Objects;

public class LoginOtpFragment extends BaseFragment implements View.OnClickListener,
        LoginInterface.SignInView {

    /**
     * Created in registerListeners with this fragment as its view, so each new view gets a fresh
     * presenter.
     */
    LoginPresenter mPresenter;

    @BindView(R.id.et_mobile)
    EditText mEtMobileNumber;
    /**
     * Read at submit time and kept, so onSignInSuccess passes the number that was actually sent
     * even if the field changes while the request runs.
     */
    String mMobileNumber;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_otp, container, false);
        // Fills the @BindView fields from the inflated view. They stay null until this runs, which
        // is why listeners are set later, in onViewCreated.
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
        mPresenter = new LoginPresenter(getContext(), this);
        mBtnSubmit.setOnClickListener(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The stored context is cast to Activity for the progress dialog calls, so the host must
        // be an Activity.
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                hideKeyboard();
                mMobileNumber = mEtMobileNumber.getText().toString();
                // Empty input short-circuits before isValidMobile is called. Either failing case
                // puts an error on the field, and no request or progress dialog follows.
                if (mMobileNumber.isEmpty() || !Utlities.getInstance().isValidMobile(mMobileNumber)) {
                    onInvalidMobile(getString(R.string.valid_number));
                } else {
                    if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                        // The dialog stays up until onSignInSuccess or onSignInFailure dismisses
                        // it.
                        DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                        // requireNonNull throws if the fragment has lost its activity by the time
                        // of the click.
                        mPresenter.validateLoginOtp(mMobileNumber, BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));
                    } else {
                        DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
                    }
                }
                break;
        }
    }

    @Override
    public void onSignInSuccess(String message, List<DataItem> data) {
        // A reply after the fragment was removed is dropped, as in onSignInFailure.
        if (!isAdded()) {
            return;
        }
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        Bundle bundle = new Bundle();
        // "login" is neither "REGISTRATION" nor "RESET", so OtpVerifyFragment takes its login
        // branch once the code is verified.
        bundle.putString("flag", "login");
        bundle.putString("phone", mMobileNumber);
        Fragment fragment = new OtpVerifyFragment();
        fragment.setArguments(bundle);
        // The back stack entry lets back return here, and LoginOtpActivity's back handling counts
        // on it. The reply may come while the screen is stopped, so the OTP screen waits there.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment, "LoginOtpFragment")
                .addToBackStack(null).commitAllowingStateLoss();

    }

    @Override
    public void onSignInFailure(String message) {
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(message);
        }
    }

    @Override
    public void onInvalidMobile(String message) {
        // Shows the message as an error on the number field itself.
        mEtMobileNumber.setError(message);
    }

    /**
     * Left empty: this screen has no password field.
     */
    @Override
    public void onInvalidPassword(String message) {

    }
}
