package com.evladex.ekerala.base.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: keeps the context they attach to and names the two set-up steps
 * each one runs.
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public abstract void initUI();

    public abstract void registerListeners();
}
