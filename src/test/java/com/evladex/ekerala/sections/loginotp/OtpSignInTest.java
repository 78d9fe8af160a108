/*
 * Robolectric tests of OTP sign-in on LoginOtpActivity. A number is typed and submitted, OtpScreen
 * reads the server's SMS back from the console, and the code is entered on the OtpVerifyFragment
 * that replaces the number form. setUp calls OtpScreen.listen before the activity starts, so the
 * console copy is empty and in place before any SMS is printed. The tests cover right and wrong
 * codes, bad and unregistered numbers, server errors on verify and on resend, recreation, leaving
 * and returning, and answers that arrive after the screen is destroyed.
 */
package com.evladex.ekerala.sections.loginotp;

import android.widget.EditText;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.loginotp.view.activity.LoginOtpActivity;
import com.evladex.ekerala.sections.loginotp.view.fragment.LoginOtpFragment;
import com.evladex.ekerala.sections.loginotp.view.fragment.OtpVerifyFragment;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OtpSignInTest {

    private ActivityController<LoginOtpActivity> controller;
    private LoginOtpActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        OtpScreen.listen();
        controller = Robolectric.buildActivity(LoginOtpActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Fills the number field and presses submit on the number form, which asks the server to send
     * a code.
     */
    private void sendOtpTo(String phone) {
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(phone);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void theSmsCodeSignsInStoresTheUserAndOpensComplaints() {
        sendOtpTo("9876543210");
        // The code is polled from the console, because the SMS line can appear after the click
        // returns.
        StandIn.await("the SMS", () -> OtpScreen.latestCode("9876543210") != null);
        OtpScreen.submit(activity, OtpScreen.latestCode("9876543210"));

        OtpScreen.assertAnuSignedInAndComplaintsOpen(activity);
    }

    @Test
    public void aWrongCodeIsRefusedAndNobodySignsIn() {
        sendOtpTo("9876543210");
        StandIn.await("the SMS", () -> OtpScreen.latestCode("9876543210") != null);
        String code = OtpScreen.latestCode("9876543210");
        // Only the last digit changes, and 9 wraps to 0: a final 4 becomes 5 and a final 9 becomes
        // 0, so the wrong code always differs from the real one.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        OtpScreen.submit(activity, wrong);

        StandIn.await("the refusal", () -> "Invalid OTP".equals(StandIn.message(activity)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SharedPreferenceHelper.getInstance().getBoolean("islogin", false));
    }

    @Test
    public void aBadOrUnregisteredNumberStaysOnTheNumberScreen() {
        sendOtpTo("0123456789");
        EditText number = activity.findViewById(R.id.et_mobile);
        // A number starting with 0 fails validation and sets the field error.
        assertEquals(activity.getString(R.string.valid_number), number.getError().toString());

        sendOtpTo("9895000000");
        // A well-formed but unregistered number gets the server's refusal, keeps the number form
        // on top and gets no SMS.
        StandIn.await("the refusal", () -> "This mobile number is not registered".equals(StandIn.message(activity)));
        assertTrue(StandIn.top(activity) instanceof LoginOtpFragment);
        assertNull(OtpScreen.latestCode("9895000000"));
    }

    /** Asks for a code for Anu's number and submits the one the SMS brings. */
    private void submitTheSmsCode() {
        sendOtpTo("9876543210");
        StandIn.await("the SMS", () -> OtpScreen.latestCode("9876543210") != null);
        OtpScreen.submit(activity, OtpScreen.latestCode("9876543210"));
    }

    private void awaitServerError() {
        StandIn.await("the server error", () -> activity.getString(R.string.error_server).equals(StandIn.message(activity)));
    }

    @Test
    public void aServerInTroubleWithTheCodeIsToldOnTheOtpScreen() {
        // Only verify-otp is refused, so the SMS arrives normally and the failure comes only after
        // the code is submitted.
        StandIn.refusing("POST verify-otp", 500, () -> {
            submitTheSmsCode();
            awaitServerError();
        });
        assertTrue(StandIn.top(activity) instanceof OtpVerifyFragment);
        assertFalse(SharedPreferenceHelper.getInstance().getBoolean("islogin", false));
    }

    @Test
    public void aServerInTroubleWithTheResendIsToldOnTheOtpScreen() {
        sendOtpTo("9876543210");
        StandIn.await("the OTP screen", () -> StandIn.top(activity) instanceof OtpVerifyFragment);
        // Only the resend is refused, after the first code has already been sent.
        StandIn.refusing("POST send-otp", 500, () -> {
            activity.findViewById(R.id.tv_resend).performClick();
            awaitServerError();
        });
        assertTrue(StandIn.top(activity) instanceof OtpVerifyFragment);
    }

    @Test
    public void aTurnOnTheOtpScreenKeepsItAndBackReturnsToTheNumber() {
        sendOtpTo("9876543210");
        StandIn.await("the OTP screen", () -> StandIn.top(activity) instanceof OtpVerifyFragment);
        controller.recreate();
        // recreate replaces the activity, so the field is reassigned before it is used again.
        activity = controller.get();
        assertTrue(StandIn.top(activity) instanceof OtpVerifyFragment);
        activity.onBackPressed();
        // Idling the main looper lets the back-stack pop finish before the top fragment is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(StandIn.top(activity) instanceof LoginOtpFragment);
    }

    @Test
    public void theOtpScreenWaitsWhileTheUserIsAwayAndAClosedScreenDropsTheAnswer() {
        sendOtpTo("9876543210");
        OtpScreen.assertOtpScreenOnReturn(controller);

        // A fresh screen is built for the second half, which sends a code and is destroyed before
        // the answer arrives.
        controller = Robolectric.buildActivity(LoginOtpActivity.class).setup();
        activity = controller.get();
        sendOtpTo("9876543210");
        OtpScreen.closeBeforeTheAnswer(controller);
    }

    @Test
    public void aCodeAnsweredAfterTheScreenClosedSignsNobodyIn() {
        submitTheSmsCode();
        // The screen is destroyed before the verify answer is handled, so no session may be
        // stored.
        OtpScreen.closeBeforeTheAnswer(controller);
        assertFalse(SharedPreferenceHelper.getInstance().getBoolean("islogin", false));
    }
}
