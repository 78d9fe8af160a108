/*
 * Drives the forgot-password screen under Robolectric: each test fills in the mobile number and
 * both password fields, presses reset, and then waits through StandIn for the screen to react. The
 * success path reads the SMS code from OtpScreen and submits it. It then calls the login service
 * to check that the new password signs in and a different one does not. The failure paths check
 * the message shown and that the form fragment is still on top. setUp calls StandIn.server() and
 * OtpScreen.listen() before it builds the activity, so every test starts with both ready.
 */
package com.evladex.ekerala.sections.forgotPassword;

import android.widget.EditText;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.request.login.User;
import com.evladex.ekerala.sections.forgotPassword.view.activity.ForgotPswdActivity;
import com.evladex.ekerala.sections.forgotPassword.view.fragment.ForgotPswdFragment;
import com.evladex.ekerala.sections.loginotp.OtpScreen;
import com.evladex.ekerala.utilis.Utlities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PasswordResetTest {

    private ActivityController<ForgotPswdActivity> controller;
    private ForgotPswdActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        OtpScreen.listen();
        controller = Robolectric.buildActivity(ForgotPswdActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Both password fields get the same value, so the confirmation always matches and only the
     * phone number and password vary between tests.
     */
    private void reset(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText(password);
        activity.findViewById(R.id.btn_reset).performClick();
    }

    /**
     * Calls the login service synchronously with a fixed device id and returns true when the
     * response status is not an error; a null body would throw instead of returning false.
     */
    private static boolean signsIn(String phone, String password) throws IOException {
        return !Utlities.getServices().loginUser(new User(phone, password, "device-1")).execute().body().getStatus().isError();
    }

    @Test
    public void theSmsCodeSavesTheNewPassword() throws IOException {
        reset("9847012345", "biju@789");
        // The code is read only after this wait, because latestCode gives null until a code for
        // that number has arrived.
        StandIn.await("the SMS", () -> OtpScreen.latestCode("9847012345") != null);
        OtpScreen.submit(activity, OtpScreen.latestCode("9847012345"));

        StandIn.await("the saved message", () -> activity.isFinishing());
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast());
        // Both checks are needed: the first proves the new password works, and the next proves
        // that another password is still refused.
        assertTrue(signsIn("9847012345", "biju@789"));
        assertFalse(signsIn("9847012345", "biju@456"));
    }

    @Test
    public void anUnregisteredNumberIsRefusedOnTheForm() {
        reset("9895000001", "some@123");
        StandIn.await("the refusal", () -> "This mobile number is not registered".equals(StandIn.message(activity)));
        // The form fragment still being on top shows that the refusal did not move on to the OTP
        // step.
        assertTrue(StandIn.top(activity) instanceof ForgotPswdFragment);
    }

    @Test
    public void aServerInTroubleIsToldOnTheForm() {
        // The reset and the wait both run inside the refusing block, so the form sees the 500
        // answer to send-otp; the fragment check runs after the block.
        StandIn.refusing("POST send-otp", 500, () -> {
            reset("9847012345", "biju@789");
            StandIn.await("the server error", () -> activity.getString(R.string.error_server).equals(StandIn.message(activity)));
        });
        assertTrue(StandIn.top(activity) instanceof ForgotPswdFragment);
    }

    @Test
    public void aTurnKeepsOneForm() {
        OtpScreen.assertOneFormAfterATurn(controller);
    }

    @Test
    public void theOtpScreenWaitsWhileTheUserIsAwayAndAClosedFormDropsTheAnswer() {
        reset("9847012345", "biju@789");
        OtpScreen.assertOtpScreenOnReturn(controller);

        // A new controller and activity replace the ones from setUp, so the second half starts
        // from an unused form with another number.
        controller = Robolectric.buildActivity(ForgotPswdActivity.class).setup();
        activity = controller.get();
        reset("9876543210", "anu@1234");
        OtpScreen.closeBeforeTheAnswer(controller);
    }
}
