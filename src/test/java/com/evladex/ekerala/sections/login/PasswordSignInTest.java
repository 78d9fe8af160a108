package com.evladex.ekerala.sections.login;

import android.content.Intent;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.complaints.view.activity.ComplaintActivity;
import com.evladex.ekerala.sections.login.presenter.LoginPresenter;
import com.evladex.ekerala.sections.login.view.activity.LoginActivity;
import com.evladex.ekerala.sections.login.view.fragment.LoginFragment;
import com.evladex.ekerala.sections.loginotp.OtpScreen;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password sign-in runs through LoginPresenter.validateAndLogin with the login screen as its view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PasswordSignInTest {

    private LoginActivity activity;
    private LoginPresenter presenter;

    @Before
    public void setUp() {
        StandIn.server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginFragment screen = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        presenter = new LoginPresenter(activity, screen);
    }

    @Test
    public void signsInStoresTheTokenAndOpensComplaints() {
        presenter.validateAndLogin("9876543210", "anu@123", "device-1");

        StandIn.await("complaints to open", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
        assertTrue(prefs.getBoolean("islogin", false));
        assertFalse(prefs.getString("logintoken", "").isEmpty());
        assertEquals("u1", prefs.getString("loginId", null));
        assertEquals("Anu", prefs.getString("loginUsername", null));
    }

    @Test
    public void aWrongPasswordOrABadNumberIsRefusedWithTheServersMessage() {
        presenter.validateAndLogin("9876543210", "wrong-1", "device-1");
        StandIn.await("the refusal", () -> "Incorrect password".equals(OtpScreen.message(activity)));

        presenter.validateAndLogin("98765", "anu@123", "device-1");
        StandIn.await("the refusal", () -> "Please enter a valid mobile number".equals(OtpScreen.message(activity)));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SharedPreferenceHelper.getInstance().getBoolean("islogin", false));
    }

    @Test
    public void theGatesButtonsStillAnswerAndOpenNothing() {
        activity.findViewById(R.id.btn_sign_in).performClick();
        assertEquals(activity.getString(R.string.invalid), ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.btn_otp_login, R.id.tv_register, R.id.tv_forgot_password}) {
            activity.findViewById(id).performClick();
            assertEquals(activity.getString(R.string.upgrade), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
