/*
 * Shows the splash logo and decides where the app goes next. On each resume, initUI reads the
 * stored firstrun flag. On a first run the device is registered with its push token, waiting for a
 * device_registration broadcast if no token is stored yet, and only a successful registration
 * starts the timed move to SyncActivity. Otherwise the end of the fade-in starts the timed move to
 * HomeActivity. On Android 6.0 and later both moves go through a write-storage permission check,
 * and the permission callback finishes the move whether or not it is granted.
 */
package com.evladex.ekerala.sections.splash.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.sections.home.view.activity.HomeActivity;
import com.evladex.ekerala.sections.splash.SplashInterface;
import com.evladex.ekerala.sections.splash.presenter.SplashPresenter;
import com.evladex.ekerala.sections.sync.view.activity.SyncActivity;
import com.evladex.ekerala.utilis.ConstantValues;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;
import com.evladex.ekerala.utilis.Utlities;

public class SplashActivity extends BaseActivity implements SplashInterface.ISplashView {

    @BindView(R.id.splash_logo_iv)
    ImageView mIvLogo;
    /**
     * Holds the stored firstrun flag as read by initUI. True routes through device registration to
     * SyncActivity; false goes straight to HomeActivity after the delay.
     */
    private boolean isFirst;
    private SplashPresenter mPresenter;
    /**
     * Push token from the fcmtoken preference; null or empty means registration must wait for the
     * broadcast.
     */
    private String mFcmToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        isFirst = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen makes a new presenter and, while
        // the token is awaited, registers the receiver that onPause unregistered.
        initUI();
    }

    /**
     * At the end of the fade-in, a first run navigates nowhere and only warns when there is no
     * network, because navigation then waits for onDeviceRegistrationSuccess. Later runs start the
     * timed hand-off.
     */
    private void startSplash(){
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
        mIvLogo.startAnimation(myFadeInAnimation);
        myFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationEnd(Animation animation) {
                if(isFirst){
                    if(!Utlities.getInstance().haveNetworkConnection(SplashActivity.this))
                        DisplayHelper.showOkAlert(SplashActivity.this,"",getString(R.string.pls_connect_your_internet));
                }else
                    startDelay();

            }
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationStart(Animation animation) {}
        });
    }
    /**
     * Reads isFirst only when the delay expires. After a successful registration only the stored
     * preference is cleared and isFirst stays true in memory, so that path opens SyncActivity.
     */
    private void startDelay(){
        new Handler().postDelayed(() -> {
            if(isFirst)
                navigateToSync();
            else
                navigateToHome();
        },ConstantValues.StringValues.SPLASH_DISPLAY_LENGTH);
    }

    /**
     * On Android 6.0 and later it leaves only if permission is already granted. Otherwise the
     * request is started and onRequestPermissionsResult does the navigation. finish removes the
     * splash screen from the back stack.
     */
    private void navigateToSync(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isWriteStoragePermissionGranted()) {
                Intent intent = new Intent(SplashActivity.this, SyncActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.side_in, R.anim.slide_out);
            }
        }
        else {
            Intent intent = new Intent(SplashActivity.this, SyncActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.side_in, R.anim.slide_out);
        }
    }

    /**
     * Rebuilds the presenter and rereads both preferences on every call. On a first run,
     * registration starts now if a token is stored, or later from mReceiver. On later runs no
     * registration happens.
     */
    @Override
    public void initUI() {
        mPresenter = new SplashPresenter(this);
        isFirst = SharedPreferenceHelper.getInstance().getBoolean("firstrun",true);
        mFcmToken = SharedPreferenceHelper.getInstance().getString("fcmtoken", null);
        if(isFirst) {
            if (TextUtils.isEmpty(mFcmToken))
                registerReceiver(mReceiver, new IntentFilter("device_registration"));
            else
                doDeviceRegistration();
        }
        startSplash();
    }

    @Override
    public void registerListeners() {
    }


    /**
     * Rereads the token from preferences, so a token saved just before the broadcast is picked up.
     * Without a network it only shows an alert and stays put. With a network, the progress dialog
     * it shows is dismissed by onDeviceRegistrationSuccess or onFailure.
     */
    public void doDeviceRegistration(){
        if(isFirst) {
            String deviceId = getDeviceId(this);
            String osVersion = getDeviceOSVersion();
            String deviceModel = getDeviceModel();
            mFcmToken = SharedPreferenceHelper.getInstance().getString("fcmtoken", null);
            if (Utlities.getInstance().haveNetworkConnection(this)) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("deviceId", deviceId);
                jsonObject.addProperty("osVersion", osVersion);
                jsonObject.addProperty("deviceModel", deviceModel);
                jsonObject.addProperty("fcmToken", mFcmToken);
                DisplayHelper.ShowNormalProgress((Activity) mContext, false);
                mPresenter.registerDevice(jsonObject);
            } else
                DisplayHelper.showOkAlert(this, "", getString(R.string.pls_connect_your_internet));
        }else
            startSplash();

    }

    public void navigateToHome(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isWriteStoragePermissionGranted()) {
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.side_in, R.anim.slide_out);
            }
        }
        else {
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.side_in, R.anim.slide_out);
        }
    }

    /**
     * The broadcast only triggers registration, which fetches the token itself, so the intent's
     * contents are unused.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            doDeviceRegistration();
        }
    };

    /**
     * Returns true at once below Android 6.0 or when the permission is granted. Otherwise it fires
     * request code 1 and returns false, leaving navigation to onRequestPermissionsResult.
     */
    public  boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted, denied or interrupted with an empty result, the target is the same, chosen by
        // isFirst. A denial therefore never keeps the user on the splash screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(isFirst) {
                    Intent intent = new Intent(SplashActivity.this, SyncActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.side_in, R.anim.slide_out);
                }else {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.side_in, R.anim.slide_out);
                }
            }
            else {
                if(isFirst) {
                    Intent intent = new Intent(SplashActivity.this, SyncActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.side_in, R.anim.slide_out);
                }else{
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.side_in, R.anim.slide_out);
                }

            }
        }
    }

    /**
     * Clearing the stored flag makes the next launch skip registration. The response body itself
     * is not read.
     */
    @Override
    public void onDeviceRegistrationSuccess(JsonObject jsonObject) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        SharedPreferenceHelper.getInstance().putBoolean("firstrun",false);
        startDelay();
    }

    /**
     * Only hides the dialog, so the user stays on the splash screen until a later resume reruns
     * initUI.
     */
    @Override
    public void onFailure() {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Throws IllegalArgumentException when the receiver was not registered, which
            // happens whenever a token already existed or it was not a first run.
            unregisterReceiver(mReceiver);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }
}
