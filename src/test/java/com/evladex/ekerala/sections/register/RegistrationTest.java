/*
 * Robolectric tests of registration. fill() types a name, mobile, password and confirmation into
 * RegisterActivity and presses register. The OtpScreen helpers then read the SMS code for that
 * mobile and submit it. The tests cover a sign-up checked by a real login call, a password
 * mismatch, an already registered number, a refused final step, the progress dialog, a turn, and
 * leaving or closing the screen while waiting. Each test registers its own mobile number, and
 * latestCode looks codes up by that number.
 */
package com.evladex.ekerala.sections.register;

import android.app.Dialog;
import android.widget.EditText;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.request.login.User;
import com.evladex.ekerala.models.response.Login.LoginResponse;
import com.evladex.ekerala.sections.loginotp.OtpScreen;
import com.evladex.ekerala.sections.loginotp.view.fragment.OtpVerifyFragment;
import com.evladex.ekerala.sections.register.view.activity.RegisterActivity;
import com.evladex.ekerala.sections.register.view.fragment.RegisterFragment;
import com.evladex.ekerala.utilis.Utlities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RegistrationTest {

    /**
     * Kept in a field so the lifecycle tests can pause, recreate or close the same activity that
     * fill() typed into.
     */
    private ActivityController<RegisterActivity> controller;
    private RegisterActivity activity;

    @Before
    public void setUp() {
        StandIn.server();
        // Called before setUp() builds the activity, so it is in place before any code is sent.
        OtpScreen.listen();
        controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Sets all four fields on every call, so a second call in one test overwrites what the first
     * left, then presses register.
     */
    private void fill(String name, String phone, String password, String confirmation) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText(confirmation);
        activity.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registersWithTheSmsCodeAndTheNewUserCanSignIn() throws IOException {
        fill("Meera", "9895012345", "meera@12", "meera@12");
        // The code is sent asynchronously, so latestCode stays null until it arrives.
        StandIn.await("the SMS", () -> OtpScreen.latestCode("9895012345") != null);
        OtpScreen.submit(activity, OtpScreen.latestCode("9895012345"));

        // Success shows as the activity finishing; the toast is read only after that.
        StandIn.await("the registered message", () -> activity.isFinishing());
        assertEquals("Registered successfully, please sign in", ShadowToast.getTextOfLatestToast());
        // Logs in through the services the app itself uses; a non-error status and the stored name
        // show that the new user was saved.
        LoginResponse login = Utlities.getServices().loginUser(new User("9895012345", "meera@12", "device-1")).execute().body();
        assertFalse(login.getStatus().isError());
        assertEquals("Meera", login.getData().get(0).getName());
    }

    @Test
    public void aMismatchOrARegisteredNumberKeepsTheForm() {
        // The confirmation differs by one character, so the error is set on the confirmation
        // field.
        fill("Meera", "9895012346", "meera@12", "meera@13");
        EditText confirmation = activity.findViewById(R.id.et_confirm_password);
        assertEquals(activity.getString(R.string.password_mismatch), confirmation.getError().toString());

        // This number is already held by the server; the refusal message shows and the register
        // form stays on top.
        fill("Anu", "9876543210", "anu@1234", "anu@1234");
        StandIn.await("the refusal", () -> "This mobile number is already registered".equals(StandIn.message(activity)));
        assertTrue(StandIn.top(activity) instanceof RegisterFragment);
    }

    @Test
    public void backLeavesTheProgressUpUntilTheOtpIsSent() {
        fill("Meera", "9895012347", "meera@12", "meera@12");
        Dialog progress = ShadowDialog.getLatestDialog();
        // Back on the progress dialog does not dismiss it; it stays up until the OTP screen is on
        // top and is hidden then.
        progress.onBackPressed();
        assertTrue(progress.isShowing());
        StandIn.await("the OTP screen", () -> StandIn.top(activity) instanceof OtpVerifyFragment);
        assertFalse(progress.isShowing());
    }

    @Test
    public void aServerInTroubleAtTheLastStepIsToldOnTheOtpScreen() {
        fill("Meera", "9895012348", "meera@12", "meera@12");
        StandIn.await("the SMS", () -> OtpScreen.latestCode("9895012348") != null);
        // Only the final POST registration is refused with 500, after the code has arrived; the
        // error_server text shows and the activity does not finish.
        StandIn.refusing("POST registration", 500, () -> {
            OtpScreen.submit(activity, OtpScreen.latestCode("9895012348"));
            StandIn.await("the server error", () -> activity.getString(R.string.error_server).equals(StandIn.message(activity)));
        });
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTurnKeepsOneForm() {
        OtpScreen.assertOneFormAfterATurn(controller);
    }

    @Test
    public void theOtpScreenWaitsWhileTheUserIsAwayAndAClosedFormDropsTheAnswer() {
        fill("Meera", "9895012349", "meera@12", "meera@12");
        // Checks that the OTP screen is still waiting after the user comes back; a new activity
        // with another number is then closed before its answer arrives.
        OtpScreen.assertOtpScreenOnReturn(controller);

        controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        activity = controller.get();
        fill("Meera", "9895012350", "meera@12", "meera@12");
        OtpScreen.closeBeforeTheAnswer(controller);
    }
}
