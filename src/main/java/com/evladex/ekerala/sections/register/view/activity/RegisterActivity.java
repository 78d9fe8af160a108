/*
 * Hosts the registration form. It sets the shared frame layout and the toolbar, then puts a
 * RegisterFragment into fl_container on first creation only.
 */
package com.evladex.ekerala.sections.register.view.activity;

import android.os.Bundle;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.register.view.fragment.RegisterFragment;

public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        mContext = this;
        setupToolbar(getString(R.string.register), true, 1);
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            initUI();
        }
    }

    @Override
    public void initUI() {
        loadRegisterFragment();
    }

    @Override
    public void registerListeners() {
    }

    private void loadRegisterFragment() {
        RegisterFragment fragment = new RegisterFragment();
        // The fragment is added without a back-stack entry, so Back from the form leaves the
        // activity; the OTP screen later replaces this fragment in the same container.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }
}
