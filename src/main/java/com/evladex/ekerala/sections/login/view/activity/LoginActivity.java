/*
 * Hosts the sign-in screen. It sets the layout and toolbar, then puts a LoginFragment in
 * fl_container only on a first start.
 */
package com.evladex.ekerala.sections.login.view.activity;

import android.os.Bundle;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.login.view.fragment.LoginFragment;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);

        setupToolbar(getString(R.string.sign_in), true, 1);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            initUI();
        }

    }

    @Override
    public void initUI() {

        loadLoginFragment();
    }

    @Override
    public void registerListeners() {
    }

    private void loadLoginFragment() {

        LoginFragment mLoginFragment = new LoginFragment();
        // The fragment is placed with add, not replace, so two calls would stack two
        // LoginFragments; the savedInstanceState check in onCreate prevents this.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mLoginFragment).commit();

    }

}
