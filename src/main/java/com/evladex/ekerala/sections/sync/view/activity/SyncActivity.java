/*
 * Runs a fixed chain of eight data syncs, one at a time, and shows the state of each step in a
 * list. initUI builds the rows and an adapter over that same list, then startSync sends the
 * request for row 0. Results come back through onSyncSuccess or onSyncFailure with the row's
 * position; each marks that row and starts the next one. After the last row, or when the skip text
 * is tapped, HomeActivity opens and this screen finishes. The list, the adapter and mCount are
 * shared by all these steps, so initUI must run before any callback arrives.
 */
package com.evladex.ekerala.sections.sync.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.models.sync.SyncData;
import com.evladex.ekerala.sections.home.view.activity.HomeActivity;
import com.evladex.ekerala.sections.sync.presenter.SyncPresenter;
import com.evladex.ekerala.sections.sync.view.SyncInterface;
import com.evladex.ekerala.sections.sync.view.adapter.SyncAdapter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;

public class SyncActivity extends BaseActivity implements SyncInterface.ISyncData {
    /**
     * Read once in initUI; depending on the row it goes inside the JSON body or is passed as a
     * plain argument.
     */
    private String mDeviceId;
    private SyncPresenter mPresenter;
    @BindView(R.id.rv_sync_data)
    RecyclerView mSyncRecycler;
    @BindView(R.id.tv_skip_text)
    AppCompatTextView mSkipText;
    private SyncAdapter mAdapter;
    /**
     * The adapter holds this same list, so status changes made here show once the adapter is
     * notified.
     */
    private ArrayList<SyncData> mSyncDataList;
    /**
     * Index of the item currently syncing. startSync and the onSync callbacks set it to their
     * position argument.
     */
    private int mCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        Log.e("SyncOnCreate", "....");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A sync under way goes on through its callbacks, so the list is built and the sync
        // started from the first item only while no row has started (no network before).
        if (mSyncDataList == null || mSyncDataList.get(0).getmSyncStatus().equals("INITIAL")) {
            initUI();

            registerListeners();
        }
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this);
        mPresenter = new SyncPresenter(this);
        mDeviceId = getDeviceId(this);
        mSyncRecycler.setLayoutManager(new LinearLayoutManager(this));
        mSyncDataList = new ArrayList<>();

        //sync_items
        String[] titles = new String[]{getResources().getString(R.string.news_title),
                getResources().getString(R.string.decision_title),
                getResources().getString(R.string.emp_title),
                getResources().getString(R.string.phone),
                getResources().getString(R.string.medical),
                getResources().getString(R.string.vehicle),
                getResources().getString(R.string.employees),
                getResources().getString(R.string.education_title)};


        int[] drawables = new int[]{R.drawable.ic_iv_news,
                R.drawable.ic_iv_decision,
                R.drawable.ic_iv_rural_emp,
                R.drawable.ic_agenda,
                R.drawable.ic_stethoscopegreen,
                R.drawable.ic_volkswagengreen,
                R.drawable.ic_workergreen,
                R.drawable.ic_universitygreen};

        String[] api = new String[]{"NEWS",
                "DECISION",
                "RURAL",
                "PHONE",
                "MEDICAL",
                "VEHICLE",
                "EMPLOYEE",
                "EDUCATION"};


        // titles, drawables and api are parallel arrays: row i takes entry i from each, so all
        // three must keep the same length and order, since only titles bounds the loop. Every row
        // starts as INITIAL, which onResume checks on row 0.
        for (int i = 0; i < titles.length; i++) {
            SyncData data = new SyncData(api[i], titles[i], drawables[i], "INITIAL");
            mSyncDataList.add(data);
        }

        mAdapter = new SyncAdapter(mSyncDataList);
        mSyncRecycler.setAdapter(mAdapter);


        //Starting sync for first item
        if (Utlities.getInstance().haveNetworkConnection(this)) {
            startSync(0);
        } else {
            DisplayHelper.showMessage(R.string.no_network);
        }
    }

    /**
     * Builds a new body on each call, so no two requests share one object; blockCount is sent as a
     * string, not a number.
     */
    private JsonObject getJsonData() {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("blockCount", "10");
        jsonBody.addProperty("lastUpdatedAt", "");
        jsonBody.addProperty("isBelowList", true);
        jsonBody.addProperty("deviceId", mDeviceId);
        return jsonBody;
    }

    /**
     * Marks the row PROCESSING and refreshes the whole list before the request goes out, so the
     * progress indicator shows while it runs. The position travels with the request so the
     * callback can say which row finished.
     */
    private void startSync(int position) {
        mCount = position;
        mSyncDataList.get(position).setmSyncStatus("PROCESSING");
        mAdapter.notifyDataSetChanged();
        // NEWS, DECISION and RURAL take the JSON body; the other five take only the device id.
        switch (mSyncDataList.get(position).getMsyncApi()) {
            case "NEWS":
                mPresenter.getNewsList(getJsonData(), mCount);
                break;
            case "DECISION":
                mPresenter.getDecisionList(getJsonData(), mCount);
                break;
            case "RURAL":
                mPresenter.getEmployment(getJsonData(), mCount);
                break;
            case "PHONE":
                mPresenter.getPhoneList(mDeviceId, mCount);
                break;
            case "MEDICAL":
                mPresenter.getMedicalList(mDeviceId, mCount);
                break;
            case "VEHICLE":
                mPresenter.getVehicleList(mDeviceId, mCount);
                break;
            case "EMPLOYEE":
                mPresenter.getEmployeeList(mDeviceId, mCount);
                break;
            case "EDUCATION":
                mPresenter.getEducationList(mDeviceId, mCount);
                break;
        }
    }

    @Override
    public void registerListeners() {
        // Skipping leaves the chain unfinished and goes straight to HomeActivity; finish() takes
        // this screen off the back stack.
        mSkipText.setOnClickListener(view -> {
            startActivity(new Intent(this, HomeActivity.class));
            overridePendingTransition(R.anim.side_in, R.anim.slide_out);
            finish();
        });
    }

    @Override
    public void onSyncSuccess(int position) {
        // With eight rows: success at 3 marks row 3 INSERTED, mCount becomes 4 and row 4 starts;
        // success at 7 makes mCount 8, equal to the size, so HomeActivity opens. A position at or
        // past the size is ignored.
        mCount = position;
        if (mCount < mSyncDataList.size()) {
            mSyncDataList.get(mCount).setmSyncStatus("INSERTED");
            mAdapter.notifyItemChanged(mCount);
            mCount++;
            if (mCount == mSyncDataList.size()) {
                startActivity(new Intent(this, HomeActivity.class));
                overridePendingTransition(R.anim.side_in, R.anim.slide_out);
                finish();
            } else {
                startSync(mCount);
            }
        }
    }

    @Override
    public void onSyncFailure(int position) {
        // Works like onSyncSuccess but marks the row INSERTION_FAILED; a failed row does not stop
        // the chain, and the next row still starts.
        mCount = position;
        if (mCount < mSyncDataList.size()) {
            mSyncDataList.get(mCount).setmSyncStatus("INSERTION_FAILED");
            mAdapter.notifyItemChanged(mCount);
            mCount++;
            if (mCount == mSyncDataList.size()) {
                startActivity(new Intent(this, HomeActivity.class));
                overridePendingTransition(R.anim.side_in, R.anim.slide_out);
                finish();
            } else {
                startSync(mCount);
            }
        }
    }
}
