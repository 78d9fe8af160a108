/*
 * Robolectric tests of password sign-in. setUp builds a LoginActivity and a LoginPresenter on the
 * LoginFragment on top, and most tests call validateAndLogin directly instead of filling the form.
 * Shared OtpScreen checks confirm the stored session and the opened complaints screen, the
 * dropping of an answer that arrives after the screen is destroyed, and a single form after a
 * recreate. A separate test checks that the screen's own buttons answer with toasts and start no
 * activity.
 */
package com.evladex.ekerala.sections.login;

import android.widget.EditText;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Password sign-in runs through LoginPresenter.validateAndLogin with the login screen as its view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PasswordSignInTest {

    /**
     * Kept so that tests can destroy or recreate the same screen the presenter was built on.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;
    private LoginPresenter presenter;

    @Before
    public void setUp() {
        StandIn.server();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        LoginFragment screen = (LoginFragment) StandIn.top(activity);
        // The presenter is built here, so its view is the fragment that was on top at setup time.
        presenter = new LoginPresenter(activity, screen);
    }

    @Test
    public void signsInStoresTheTokenAndOpensComplaints() {
        presenter.validateAndLogin("9876543210", "anu@123", "device-1");

        OtpScreen.assertAnuSignedInAndComplaintsOpen(activity);
    }

    @Test
    public void aBadNumberOrPasswordIsRefusedAndAWrongPasswordGetsTheServersMessage() {
        // A five-digit number is rejected with an error on the mobile field, and a too-short
        // password with an error on the password field.
        presenter.validateAndLogin("98765", "anu@123", "device-1");
        assertEquals(activity.getString(R.string.valid_number), ((EditText) activity.findViewById(R.id.et_mobile)).getError());
        presenter.validateAndLogin("9876543210", "anu", "device-1");
        assertEquals(activity.getString(R.string.valid_password), ((EditText) activity.findViewById(R.id.et_password)).getError());

        // A well-formed number with the wrong password reaches the server, and the server's own
        // message must be shown.
        presenter.validateAndLogin("9876543210", "wrong-1", "device-1");
        StandIn.await("the refusal", () -> "Incorrect password".equals(StandIn.message(activity)));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SharedPreferenceHelper.getInstance().getBoolean("islogin", false));
    }

    @Test
    public void theGatesButtonsStillAnswerAndOpenNothing() {
        // With the form still empty, the sign-in button must answer with the invalid toast.
        activity.findViewById(R.id.btn_sign_in).performClick();
        assertEquals(activity.getString(R.string.invalid), ShadowToast.getTextOfLatestToast());
        // Each of the other three buttons must show the upgrade toast.
        for (int id : new int[]{R.id.btn_otp_login, R.id.tv_register, R.id.tv_forgot_password}) {
            activity.findViewById(id).performClick();
            assertEquals(activity.getString(R.string.upgrade), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSignInAnsweredAfterTheScreenClosedIsDropped() {
        // The request is sent, then the screen is destroyed before settle lets the answer through,
        // so no activity may start.
        presenter.validateAndLogin("9876543210", "anu@123", "device-1");
        OtpScreen.closeBeforeTheAnswer(controller);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTurnKeepsOneSignInForm() {
        OtpScreen.assertOneFormAfterATurn(controller);
    }
}
