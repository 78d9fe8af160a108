/*
 * Wraps Android runtime permission checks for either an activity or a fragment, whichever
 * constructor was used. Callers set the permission list and request code first, then check or
 * request. requestNeededPermissions asks only for permissions not yet granted, sometimes after a
 * rationale dialog. The host forwards its permission result callback to
 * processPermissionsRequestResult, which shows a toast and returns whether every permission was
 * granted.
 */
package com.evladex.ekerala.utilis;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public final String TAG = "Permission";

    private Activity mActivity;
    private Fragment mFragment;
    private Context mContext;
    /**
     * Must be set before any check or request, because iterating a null array throws a
     * NullPointerException. requestNeededPermissions also reads element 0, so the array must be
     * non-empty.
     */
    private String[] NEEDED_PERMISSIONS;
    private int PERMISSION_REQUEST_CODE;
    /**
     * Stored as a field so the rationale dialog's OK handler can request the same list after
     * requestNeededPermissions has returned.
     */
    private String[] strRemainingNeededPermissions;

    public PermissionUtils(Activity activity){
        mActivity = activity;
        mContext = activity;
    }

    /**
     * mContext is the fragment's activity at construction time, so the fragment should already be
     * attached.
     */
    public PermissionUtils(Fragment fragment){
        mFragment = fragment;
        mContext =  fragment.getActivity();
    }

    public void setNeededPermissions(String[] permissions){
        NEEDED_PERMISSIONS = permissions;
    }

    public void setPermissionsRequestCode(int requestCode){
        PERMISSION_REQUEST_CODE = requestCode;
    }

    public Boolean allRequiredPermissionsGranted() {
        for (String permission:NEEDED_PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestNeededPermissions() {
        List<String> remainingNeededPermissions = new ArrayList<String>();

        for (String permission:NEEDED_PERMISSIONS) {
            Log.d(TAG, "[request]NEEDED_PERMISSIONS: " + permission);
            if (ActivityCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                remainingNeededPermissions.add(permission);
            }
        }

        Log.d(TAG, "remaining permissions to grant: " + remainingNeededPermissions.toString());

        // toArray fills the pre-sized array. For {CAMERA, STORAGE} with CAMERA already granted,
        // this holds {STORAGE}.
        strRemainingNeededPermissions = new String[remainingNeededPermissions.size()];
        strRemainingNeededPermissions = remainingNeededPermissions.toArray(strRemainingNeededPermissions);

        // Only the first needed permission decides whether a rationale is shown. With the
        // rationale, the request waits for OK in a dialog that cannot be cancelled. Otherwise the
        // request is made right away.
        if ((mActivity != null && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, NEEDED_PERMISSIONS[0]))
                || (mFragment != null && ActivityCompat.shouldShowRequestPermissionRationale(mFragment.getActivity(), NEEDED_PERMISSIONS[0])) )
        {
            Log.d(TAG, "should show rationale for " + NEEDED_PERMISSIONS[0]);

            AlertDialog.Builder builder = null;
            if (mActivity != null)
                builder = new  AlertDialog.Builder(mActivity);
            else if (mFragment != null)
                builder = new  AlertDialog.Builder(mFragment.getActivity());

            if (builder != null) {
                builder.setMessage("To continue, please \"allow\" the required  permissions.")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Log.d(TAG, "OK is clicked in dialog");
                                doRequestPermission(strRemainingNeededPermissions);
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        }
        else {
            Log.d(TAG, "should NOT show rationale for " + NEEDED_PERMISSIONS[0]);
            doRequestPermission(strRemainingNeededPermissions);
        }
    }

    /**
     * Activity hosts go through ActivityCompat and fragments through Fragment.requestPermissions,
     * so the result arrives in the matching host's callback.
     */
    private void doRequestPermission(String[] permissionsToRequest) {
        if (mActivity != null)
            ActivityCompat.requestPermissions(mActivity, permissionsToRequest, PERMISSION_REQUEST_CODE);
        else if (mFragment != null)
            mFragment.requestPermissions(permissionsToRequest, PERMISSION_REQUEST_CODE);
    }

    public boolean processPermissionsRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean allPermissionsGranted;

        // check results
        allPermissionsGranted = verifyPermissionsResult(grantResults);
        if (allPermissionsGranted) {
            Log.d(TAG, "allPermissionsGranted? TRUE");
            Toast.makeText(mContext, "Permission(s) granted. Please proceed.", Toast.LENGTH_SHORT).show();
            return true;
        }
        else {
            Log.d(TAG, "allPermissionsGranted? FALSE");
            Toast.makeText(mContext, "Please grant all permissions to proceed.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * An empty results array counts as not granted. Otherwise a single denial is enough to return
     * false.
     */
    public static boolean verifyPermissionsResult(int[] grantResults) {
        // check if granted
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // let's check again if user clicked "DON'T ASK ME AGAIN"
    public boolean processPermissionsRequestResultForDontAskAgain(int requestCode, String[] permissions, int[] grantResults)
    {
        boolean retries = false;

        // Returns false as soon as any requested permission would still show a rationale for the
        // host, and returns true only when none does and the array is non-empty. For an activity
        // host with {CAMERA, STORAGE} and no rationale for either, the loop ends with retries
        // true. An empty array gives false.
        for (String permission : permissions)
        {
            if ((mActivity == null || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission))
                    && (mFragment == null || ActivityCompat.shouldShowRequestPermissionRationale(mFragment.getActivity(), permission)))
            {
                return false;
            }
            retries = true;
        }

        return retries;
    }
}
