/*
 * Static UI helpers that show and hide a shared progress dialog, short messages and alert dialogs
 * for an activity. All state lives in static fields. One progress dialog is reused while it is
 * showing. One alert slot is emptied by every alert method, which dismisses any showing alert
 * before creating its own. The last toast is cancelled by each message call. Messages go to a
 * black-backed Snackbar when a view is available and otherwise fall back to a Toast on the
 * application context.
 */
package com.evladex.ekerala.utilis;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evladex.ekerala.MeppadiApplication;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;

public final class DisplayHelper {

    /**
     * Shared by all three progress methods. A showing instance is returned instead of a new one.
     * After dismissal the reference stays until the next show replaces it.
     */
    private static ProgressDialog sProgressDialog;
    /**
     * Holds the alert most recently created by any alert method. Each alert method dismisses it if
     * it is showing before overwriting it, so only one tracked alert is visible at a time.
     */
    private static AlertDialog sAlertDailog;
    private static Snackbar sSnackbar;
    /**
     * Kept so the next message call can cancel this toast before showing its own.
     */
    private static Toast sToast;

    /**
     * Resolves the string resource and delegates to the String overload. Returns null when
     * activity is null, without reading the resource.
     */
    @UiThread
    public static ProgressDialog showProgressDialog(Activity activity, @StringRes int msg, boolean isCancelable) {
        ProgressDialog mProgressDialog = null;
        if (activity != null) {
            String message = activity.getString(msg);
            mProgressDialog = showProgressDialog(activity, message, isCancelable);
        }
        return mProgressDialog;
    }

    /**
     * When a progress dialog is already showing, only its message is replaced and the same
     * instance is returned, so isCancelable is ignored in that case. Otherwise a new dialog is
     * created and stored. It is shown only if the activity is not finishing, but it is returned
     * either way.
     */
    @UiThread
    public static ProgressDialog showProgressDialog(@NonNull Activity activity, String message, boolean isCancelable) {
        if (activity != null) {
            if (sProgressDialog != null && sProgressDialog.isShowing()) {
                sProgressDialog.setMessage(message);
                return sProgressDialog;
            }
            sProgressDialog = new ProgressDialog(activity);
            sProgressDialog.setMessage(message);
            sProgressDialog.setCancelable(isCancelable);
            if (!activity.isFinishing()) {
                sProgressDialog.show();
            }
            return sProgressDialog;
        }
        return null;
    }


    /**
     * Shows an indeterminate dialog with the progress_dialog layout on a transparent window and no
     * message. If any progress dialog is already showing, that one is returned unchanged, even one
     * that showProgressDialog created with the standard layout.
     */
    public static ProgressDialog ShowNormalProgress(@NonNull Activity activity, boolean isCancelable) {

        if (activity != null) {
            if (sProgressDialog != null && sProgressDialog.isShowing()) {
                return sProgressDialog;
            }
            sProgressDialog = new ProgressDialog(activity);
            sProgressDialog.setCancelable(isCancelable);
            if (!activity.isFinishing()) {
                sProgressDialog.show();
            }
            if (sProgressDialog.getWindow() != null) {
                sProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            // Set after show() because ProgressDialog installs its own layout when it is first
            // shown, and that would replace a layout set earlier.
            sProgressDialog.setContentView(R.layout.progress_dialog);
            sProgressDialog.setIndeterminate(true);
            // Touches outside do not cancel, but back can still cancel when isCancelable is true.
            sProgressDialog.setCanceledOnTouchOutside(false);


            return sProgressDialog;
        }

        return null;
    }


    /**
     * Does nothing unless the activity is non-null and the stored dialog is currently showing. The
     * activity is used only for that null check.
     */
    public static void dismissProgressDialog(Activity activity) {

        if (activity != null && sProgressDialog != null && sProgressDialog.isShowing()) {
            sProgressDialog.dismiss();
            sProgressDialog.cancel();
        }
    }

    /**
     * Uses BaseActivity's parent view for a long Snackbar with a black background when one is
     * available. Otherwise it shows a long Toast from the application context. Any previous toast
     * is cancelled first so the new text is not queued behind it.
     */
    @UiThread
    public static void showMessage(@NonNull String message) {
        dismissToast();
        if (BaseActivity.getParentView() != null) {
            sSnackbar = Snackbar.make(BaseActivity.getParentView(), message, Snackbar.LENGTH_LONG);
            sSnackbar.getView().setBackgroundColor(ContextCompat.getColor(MeppadiApplication.getContext(), R.color.color_black));
            sSnackbar.show();
        } else {
            sToast = Toast.makeText(MeppadiApplication.getContext(), message, Toast.LENGTH_LONG);
            sToast.show();
        }
    }

    /**
     * Same routing as the String overload, with the text given as a string resource.
     */
    @UiThread
    public static void showMessage(@StringRes int resId) {
        dismissToast();
        if (BaseActivity.getParentView() != null) {
            sSnackbar = Snackbar.make(BaseActivity.getParentView(), resId, Snackbar.LENGTH_LONG);
            sSnackbar.getView().setBackgroundColor(ContextCompat.getColor(MeppadiApplication.getContext(), R.color.color_black));
            sSnackbar.show();
        } else {
            sToast = Toast.makeText(MeppadiApplication.getContext(), resId, Toast.LENGTH_LONG);
            sToast.show();
        }
    }


    /**
     * Targets the given view instead of BaseActivity's parent view. A null view falls back to a
     * Toast.
     */
    @UiThread
    public static void showMessage(View V, @NonNull String message) {
        dismissToast();
        if (V != null) {
            sSnackbar = Snackbar.make(V, message, Snackbar.LENGTH_LONG);
            sSnackbar.getView().setBackgroundColor(ContextCompat.getColor(MeppadiApplication.getContext(), R.color.color_black));
            sSnackbar.show();
        } else {
            sToast = Toast.makeText(MeppadiApplication.getContext(), message, Toast.LENGTH_LONG);
            sToast.show();
        }
    }

    /**
     * Resource-id variant of the view overload, with the same null fallback.
     */
    @UiThread
    public static void showMessage(View V, @StringRes int resId) {
        dismissToast();
        if (V != null) {
            sSnackbar = Snackbar.make(V, resId, Snackbar.LENGTH_LONG);
            sSnackbar.getView().setBackgroundColor(ContextCompat.getColor(MeppadiApplication.getContext(), R.color.color_black));
            sSnackbar.show();
        } else {
            sToast = Toast.makeText(MeppadiApplication.getContext(), resId, Toast.LENGTH_LONG);
            sToast.show();
        }
    }

    private static void dismissToast() {
        if (sToast != null) {
            sToast.cancel();
        }
    }


    /**
     * The retry button opens this app's details page in system settings, and cancel only closes
     * the dialog. If starting the settings activity fails, the exception is caught and printed,
     * and the dialog is dismissed in both cases. An empty title or message leaves that part out.
     */
    public static void showPermissionAlert(@NonNull final Activity activity, String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            alertDialog.setMessage(message);
        }

        alertDialog.setPositiveButton(R.string.retry, (dialog, which) -> {
            try {
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(i);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            dialog.dismiss();
        });
        alertDialog.setNegativeButton(R.string.alert_button_cancel, (dialog, which) -> dialog.dismiss());
        if (sAlertDailog != null && sAlertDailog.isShowing()) {
            sAlertDailog.dismiss();
        }
        sAlertDailog = alertDialog.create();
        sAlertDailog.show();
    }


    /**
     * Skipped entirely when the activity is finishing. The yes button has an empty listener, and
     * since AlertDialog dismisses itself on any button click, yes just closes the dialog.
     */
    @UiThread
    public static void showAlert(@NonNull final Activity activity, String title, String message) {
        if (!activity.isFinishing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            if (!TextUtils.isEmpty(title)) {
                alertDialog.setTitle(title);
            }
            if (!TextUtils.isEmpty(message)) {
                alertDialog.setMessage(message);
            }
            alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            if (sAlertDailog != null && sAlertDailog.isShowing()) {
                sAlertDailog.dismiss();
            }
            sAlertDailog = alertDialog.create();
            sAlertDailog.show();
        }
    }


    /**
     * Yes dismisses the dialog and finishes the activity, and no only dismisses. Only the message
     * is shown. The whole call is skipped for a null activity.
     */
    @UiThread
    public static void showAlertOnBackPress(@NonNull final Activity activity, String message) {
        if (activity != null) {

            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

            if (!TextUtils.isEmpty(message)) {
                alertDialog.setMessage(message);
            }
            alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    sAlertDailog.dismiss();
                    activity.finish();
                }
            });
            alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    sAlertDailog.dismiss();
                }
            });

            if (sAlertDailog != null && sAlertDailog.isShowing()) {
                sAlertDailog.dismiss();
            }
            sAlertDailog = alertDialog.create();
            if (sAlertDailog != null) {
                sAlertDailog.show();
            }


        }

    }

    /**
     * Shows only the message. Yes dismisses and finishes the activity, and no only dismisses.
     * Unlike showAlertOnBackPress, this method has no null check on the activity.
     */
    @UiThread
    public static void showAlertOnDelete(@NonNull final Activity activity, String title, String message) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        if (!TextUtils.isEmpty(message)) {
            alertDialog.setMessage(message);
        }
        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                sAlertDailog.dismiss();
                activity.finish();
            }
        });
        alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sAlertDailog.dismiss();
            }
        });
        if (sAlertDailog != null && sAlertDailog.isShowing()) {
            sAlertDailog.dismiss();
        }
        sAlertDailog = alertDialog.create();
        sAlertDailog.show();
    }

    /**
     * Shows an optional title and message with a single OK button that dismisses the dialog.
     */
    @UiThread
    public static void showOkAlert(@NonNull final Activity activity, String title, String message) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        if (!TextUtils.isEmpty(message)) {
            alertDialog.setMessage(message);
        }
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }
        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sAlertDailog.dismiss();
            }
        });
        if (sAlertDailog != null && sAlertDailog.isShowing()) {
            sAlertDailog.dismiss();
        }
        sAlertDailog = alertDialog.create();
        sAlertDailog.show();
    }

    /**
     * OK calls callback.onPositiveItemClicked(), so callback must be non-null by then, and the
     * dialog then closes as AlertDialog does for any button. Back still dismisses it without
     * calling the callback.
     */
    @UiThread
    public static void showOkAlertWithCallback(@NonNull final Activity activity, String title, String message, final AlertCallback callback) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(message)) {
            alertDialog.setMessage(message);
        }
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setTitle(title);
        }
        alertDialog.setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onPositiveItemClicked());
        if (sAlertDailog != null && sAlertDailog.isShowing()) {
            sAlertDailog.dismiss();
        }
        sAlertDailog = alertDialog.create();
        sAlertDailog.show();
    }

}
