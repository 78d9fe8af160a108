/*
 * Hosts the forgot-password screen: it sets a frame layout with a titled toolbar and places
 * ForgotPswdFragment in the layout's container.
 */
package com.evladex.ekerala.sections.forgotPassword.view.activity;

import android.os.Bundle;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.forgotPassword.view.fragment.ForgotPswdFragment;

public class ForgotPswdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        // mContext is inherited from BaseActivity and is set right after the layout, before the
        // later steps run.
        mContext = this;

        setupToolbar(getString(R.string.forgot_Password), true, 1);

        initUI();
        registerListeners();

        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            loadFragment();
        }

    }

    @Override
    public void initUI() {

    }

    @Override
    public void registerListeners() {

    }

    private void loadFragment() {

        ForgotPswdFragment fragment = new ForgotPswdFragment();

        // add is used rather than replace because the container is empty on first creation, which
        // is the only time this runs.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
    }
}
