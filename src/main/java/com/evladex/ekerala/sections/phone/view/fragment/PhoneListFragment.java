/*
 * Shows the phone categories and opens a category's contacts when it is tapped. The categories
 * come from the local database and, when the device is online, also from the server. initUI builds
 * the presenter and adapter, then asks for the database copy and, with a network, the server copy
 * too. Results come back through the PhoneListListener callbacks. A server reply replaces what is
 * shown and is passed on for saving. Rows read from the database are appended to
 * mPhoneCategoryLists. A swipe refetches from the server only. The host activity handles the
 * toolbar, the drawer and fragment switching through FragmentChangeListener.
 */
package com.evladex.ekerala.sections.phone.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneCategoryList;
import com.evladex.ekerala.models.response.phone.phoneList.PhoneListResponse;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubCategoryList;
import com.evladex.ekerala.models.response.phone.phoneSubList.PhoneSubListResponse;
import com.evladex.ekerala.sections.phone.PhoneListener;
import com.evladex.ekerala.sections.phone.presenter.PhonePresenter;
import com.evladex.ekerala.sections.phone.view.adapter.PhoneListAdapter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.Objects;

public class PhoneListFragment extends BaseFragment implements PhoneListener.PhoneListListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvNoData)
    AppCompatTextView mTvNoData;
    private PhonePresenter mPresenter;
    private PhoneListAdapter mPhoneListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private PhoneListener.FragmentChangeListener mFragmentListener;
    /**
     * Holds the categories currently shown. It is reset to empty before each load, so onFailure
     * can tell whether anything has been loaded since.
     */
    private ArrayList<PhoneCategoryList> mPhoneCategoryLists;

    public PhoneListFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host activity must implement FragmentChangeListener; otherwise this cast throws
        // ClassCastException at attach.
        this.mFragmentListener = (PhoneListener.FragmentChangeListener) mContext;
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // When the fragment leaves, the toolbar switches to a back arrow and keeps the phone
        // title.
        mFragmentListener.onShowBackButton(getResources().getString(R.string.phone));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs again on every resume, so returning to the list brings back the hamburger icon
        // and an unlocked drawer.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.phone));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void registerListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // Emptying the list first means a failed refresh reaches onFailure with size 0 and
                // shows the server error, even though the old rows stay on screen. The adapter
                // still holds the old list object.
                mPhoneCategoryLists = new ArrayList<>();
                mPresenter.getPhoneList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));
            }
            // The spinner stops at once, not when the reply arrives. Offline, the swipe only hides
            // it.
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        // Binding here fills the view fields before onViewCreated runs initUI and
        // registerListeners, which both use them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        mPresenter = new PhonePresenter(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        setAdapter();
        mPhoneCategoryLists = new ArrayList<>();
        // When online, a progress dialog appears and both sources are asked for; each success
        // callback dismisses the dialog. When offline, only the database is read and no dialog is
        // shown.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            mPresenter.fetchCategoryListFromDb();
            mPresenter.getPhoneList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));
        } else {
            mPresenter.fetchCategoryListFromDb();
        }
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mPhoneListAdapter = new PhoneListAdapter(this);
        mRecyclerView.setAdapter(mPhoneListAdapter);
    }

    @Override
    public void onSuccessPhoneList(PhoneListResponse phoneListResponse) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // An empty reply clears the list and writes the empty list to the database, so the cache
        // holds no categories either.
        if (phoneListResponse != null && phoneListResponse.getData() != null && !phoneListResponse.getData().isEmpty()) {
            mPhoneCategoryLists = phoneListResponse.getData();
            if (mPhoneCategoryLists != null && mPhoneCategoryLists.size() > 0) {
                mTvNoData.setVisibility(View.INVISIBLE);
                mPhoneListAdapter.setPhoneList(mPhoneCategoryLists);
                // A non-empty reply becomes the shown list, replacing any database rows, and is
                // passed to UpdateDb.
                mPresenter.UpdateDb(mPhoneCategoryLists);
            }
        } else {
            // Clears the current list object in place. The same object is then handed to the
            // adapter and to UpdateDb.
            mPhoneCategoryLists.clear();
            mPhoneListAdapter.setPhoneList(mPhoneCategoryLists);
            mTvNoData.setVisibility(View.VISIBLE);
            mPresenter.UpdateDb(mPhoneCategoryLists);
        }
    }

    @Override
    public void onPhoneCallClick(PhoneSubCategoryList subCategoryList) {

    }

    @Override
    public void onItemClickListener(PhoneCategoryList phoneCategoryList) {

        // The tapped category goes to the sub-list screen as a Parcelable under the key "id". The
        // screen is added on top with a back-stack entry, so Back returns here.
        PhoneSubListFragment mPhoneSubListFragment = new PhoneSubListFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("id", phoneCategoryList);
        mPhoneSubListFragment.setArguments(mBundle);
        mFragmentListener.onFragmentChangeListener(mPhoneSubListFragment, true);

    }

    @Override
    public void onSuccessPhoneSubList(PhoneSubListResponse phoneSubListResponse) {

    }

    @Override
    public void onSuccessCategoryListFromDb(ArrayList<PhoneCategoryList> mPhoneCategoryLists) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        if (mPhoneCategoryLists != null && mPhoneCategoryLists.size() > 0) {
            mTvNoData.setVisibility(View.INVISIBLE);
            // Appends the database rows to mPhoneCategoryLists and shows that list. For example,
            // with 3 cached categories and nothing loaded yet, 3 rows appear.
            this.mPhoneCategoryLists.addAll(mPhoneCategoryLists);
            mPhoneListAdapter.setPhoneList(this.mPhoneCategoryLists);

        } else {
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessSubCategoryListFromDb(ArrayList<PhoneSubCategoryList> mphoneSubCategoryLists) {

    }

    @Override
    public void onFailure() {
        // isAdded stops this from running after the fragment has left its activity, where
        // getString would throw. The error shows only when no categories are held, so a failure
        // while rows are already on screen stays silent and the dialog is left as is.
        if (isAdded() && mPhoneCategoryLists.size() == 0) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
