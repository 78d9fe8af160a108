/*
 * Shows the eight blood groups as a three-column grid and, when one is picked, opens a
 * BloodBankDetailFragment that carries the group's text under the "bloodgroup" argument. onAttach
 * takes the host activity as the FragmentChangeListener. onResume uses that listener to show the
 * title with a back button, and loadDetail uses it to swap in the detail screen. onCreateView
 * binds the views, creates the list, and then runs initUI before registerListeners. The adapter
 * receives this fragment as its IBloodView, and onBloodGroupSelected turns a position back into a
 * group; the other view callbacks do nothing here.
 */
package com.evladex.ekerala.sections.bloodbank.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailData;
import com.evladex.ekerala.models.response.bloodbank.BloodBankDetailResponse;
import com.evladex.ekerala.sections.bloodbank.BloodBankInterface;
import com.evladex.ekerala.sections.bloodbank.view.adapter.BloodBankListAdapter;
import com.evladex.ekerala.sections.ward.view.WardListeners;

import java.util.ArrayList;

public class BloodBankCategoryFragment extends BaseFragment implements BloodBankInterface.IBloodView {

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mBloodGroupsRv;
    @BindView(R.id.tvNoData)
    AppCompatTextView mNoData;

    private WardListeners.FragmentChangeListener mFragmentListener;
    private ArrayList<String> mBloodTypeList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // FragmentChangeListener; onResume and loadDetail both rely on the listener being set
        // here.
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.blood_bank_title));
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_recyclerview, container, false);
        ButterKnife.bind(this, view);
        // The list must exist before initUI adds to it, and creating it anew for each view keeps a
        // recreated view from holding sixteen entries.
        mBloodTypeList = new ArrayList<>();
        initUI();
        registerListeners();
        return view;
    }

    @Override
    public void initUI() {
        // Three columns lay the eight groups out in rows of 3, 3 and 2.
        mBloodGroupsRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // This order must match the cases in onBloodGroupSelected: index 0 is "A+" and index 7 is
        // "O-".
        mBloodTypeList.add("A+");
        mBloodTypeList.add("A-");
        mBloodTypeList.add("B+");
        mBloodTypeList.add("B-");
        mBloodTypeList.add("AB+");
        mBloodTypeList.add("AB-");
        mBloodTypeList.add("O+");
        mBloodTypeList.add("O-");
        BloodBankListAdapter adapter = new BloodBankListAdapter(mBloodTypeList, this);
        mBloodGroupsRv.setAdapter(adapter);

    }

    @Override
    public void registerListeners() {
        // Pull-to-refresh just hides the spinner at once, because the grid is fixed and there is
        // nothing to reload.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mSwipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public void onSuccess(BloodBankDetailResponse body) {

    }

    @Override
    public void onFailure(String failureMessage) {

    }

    @Override
    public void onSuccessDB(ArrayList<BloodBankDetailData> bloodBankLocalData) {

    }

    @Override
    public void onCallButtonClick(String phoneNumber) {

    }

    @Override
    public void onBloodGroupSelected(int position) {
        // Maps a grid position back to its group text; for example, position 4 opens "AB+". Any
        // position outside 0 to 7 falls to default and opens nothing.
        switch (position) {
            case 0:
                loadDetail("A+");
                break;

            case 1:
                loadDetail("A-");
                break;
            case 2:
                loadDetail("B+");
                break;
            case 3:
                loadDetail("B-");
                break;
            case 4:
                loadDetail("AB+");
                break;
            case 5:
                loadDetail("AB-");
                break;
            case 6:
                loadDetail("O+");
                break;
            case 7:
                loadDetail("O-");
                break;
            default:

                break;

        }
    }

    /**
     * The group is stored under the key "bloodgroup", so the detail screen must read that same key
     * to know which group to load.
     */
    private void loadDetail(String type) {
        BloodBankDetailFragment fragment = new BloodBankDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bloodgroup", type);
        fragment.setArguments(bundle);
        mFragmentListener.onFragmentChangeListener(fragment, true);
    }
}
