/*
 * Hosts the login-by-OTP flow in one frame container. On a fresh start it adds the mobile-number
 * screen, which later replaces itself with the OTP screen on the back stack. Back presses are
 * routed by that back stack, and with nothing stacked, back leaves for LoginActivity.
 */
package com.evladex.ekerala.sections.loginotp.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.login.view.activity.LoginActivity;
import com.evladex.ekerala.sections.loginotp.view.fragment.LoginOtpFragment;
import com.evladex.ekerala.sections.loginotp.view.fragment.OtpVerifyFragment;

public class LoginOtpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        mContext = this;

        setupToolbar(getString(R.string.login_with_otp), true, 1);
        // A recreated activity gets its fragments and back stack back from the saved state.
        if (savedInstanceState == null) {
            initUI();
        }
    }

    @Override
    public void initUI() {
        loadLoginFragment();
    }

    private void loadLoginFragment() {
        LoginOtpFragment loginOtpFragment = new LoginOtpFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, loginOtpFragment)
                .commit();
    }

    @Override
    public void registerListeners() {

    }

    /**
     * With an entry stacked, back pops it only when the OTP screen fills the container, which
     * returns to the number screen; any other stacked screen swallows the press. With no entries
     * the number screen is showing, so the activity opens LoginActivity and finishes itself.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof OtpVerifyFragment) { // if current fragment is OtpVerifyFragment
                super.onBackPressed();
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            finish();
        }
    }
}
