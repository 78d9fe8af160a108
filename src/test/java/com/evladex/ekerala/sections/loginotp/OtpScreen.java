package com.evladex.ekerala.sections.loginotp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.sections.complaints.view.activity.ComplaintActivity;
import com.evladex.ekerala.sections.loginotp.view.fragment.OtpVerifyFragment;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;

import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the sign-in tests share: the stand-in server's SMS (a line on its console, read here as
 * the user reads the message), the OTP screen, and what a sign-in leaves behind.
 */
public final class OtpScreen {

    private static final StringBuffer CONSOLE = new StringBuffer();
    private static boolean listening;

    private OtpScreen() {
    }

    /**
     * Starts copying the console, where the stand-in server prints each SMS it sends; each test
     * starts with none, so an earlier test's code is not taken for the one it waits for.
     */
    public static synchronized void listen() {
        CONSOLE.setLength(0);
        if (!listening) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    CONSOLE.append((char) b);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    out.write(b, off, len);
                    CONSOLE.append(new String(b, off, len, StandardCharsets.ISO_8859_1));
                }
            }, true));
            listening = true;
        }
    }

    /** The code of the latest SMS sent to the number. */
    public static String latestCode(String phone) {
        Matcher sms = Pattern.compile("to " + phone + ": your OTP is (\\d{6})").matcher(CONSOLE);
        String code = null;
        while (sms.find()) {
            code = sms.group(1);
        }
        return code;
    }

    /** Waits for the OTP screen to take the form's place, then submits the given code on it. */
    public static void submit(FragmentActivity activity, String code) {
        StandIn.await("the OTP screen", () -> StandIn.top(activity) instanceof OtpVerifyFragment);
        ((TextView) activity.findViewById(R.id.pinView)).setText(code);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    /** Checks that Anu (u1) is signed in with a token stored, and that the screen gave way to complaints. */
    public static void assertAnuSignedInAndComplaintsOpen(Activity activity) {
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

    /** The user turns the device: the screen is made again from its saved state, one form in it. */
    public static void assertOneFormAfterATurn(ActivityController<? extends FragmentActivity> screen) {
        screen.recreate();
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.fl_container)).getChildCount());
    }

    /** The user leaves the screen while a code is asked for and comes back: the OTP screen waits. */
    public static void assertOtpScreenOnReturn(ActivityController<? extends FragmentActivity> screen) {
        screen.pause().stop();
        StandIn.await("the OTP screen", () -> StandIn.top(screen.get()) instanceof OtpVerifyFragment);
        screen.restart().resume();
        assertTrue(screen.get().findViewById(R.id.pinView).isShown());
    }

    /** The user closes the screen before the server answers, and the answer comes. */
    public static void closeBeforeTheAnswer(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        StandIn.settle();
    }
}
