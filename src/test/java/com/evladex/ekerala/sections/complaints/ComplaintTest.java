/*
 * Tests of the complaint form built from what setUp stores after a real sign-in call to the test
 * server. Helpers open the subject popup once the server's subjects are loaded, pick a subject
 * through the popup's click listener, and focus a field so the in-app keyboard attaches. Another
 * helper touches that keyboard's keys by code. The tests cover a full submission and what the
 * server stored, validation messages, the keyboard's layout switching, choosing a subject again
 * after a switch or a submit, an expired token, a server error, back over an opened screen and a
 * rotation.
 */
package com.evladex.ekerala.sections.complaints;

import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.evladex.ekerala.R;
import com.evladex.ekerala.StandIn;
import com.evladex.ekerala.models.request.login.User;
import com.evladex.ekerala.models.response.Login.DataItem;
import com.evladex.ekerala.sections.complaints.view.activity.ComplaintActivity;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;
import com.evladex.ekerala.utilis.Utlities;
import com.evladex.ekerala.utilis.keyboard.CustomKeyboardView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** ComplaintActivity as password sign-in leaves it: the user's token, id and name stored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ComplaintTest {

    /**
     * Kept so that the rotation test can recreate the activity in place.
     */
    private ActivityController<ComplaintActivity> controller;
    private ComplaintActivity activity;
    /**
     * The activity's own keyboard view; tap and showing read its current layout's keys, which
     * change as keys are pressed.
     */
    private CustomKeyboardView keyboard;

    @Before
    public void setUp() throws IOException {
        StandIn.server();
        // execute runs the sign-in call synchronously, so the user's token is known before the
        // activity is built.
        DataItem user = Utlities.getServices().loginUser(new User("9876543210", "anu@123", "device-1")).execute().body().getData().get(0);
        SharedPreferenceHelper prefs = SharedPreferenceHelper.getInstance();
        prefs.putBoolean("islogin", true);
        prefs.putString("logintoken", user.getToken());
        prefs.putString("loginId", user.getId());
        prefs.putString("loginUsername", user.getName());
        // The sign-in values are stored before the activity is built, so it starts signed in.
        controller = Robolectric.buildActivity(ComplaintActivity.class).setup();
        activity = controller.get();
        keyboard = activity.findViewById(R.id.keyboardView);
    }

    /** Opens the subject list once the server's subjects are in it, and returns its titles. */
    private List<String> openSubjects() {
        // Subjects arrive from the server after setup, so the spinner is tapped again on each poll
        // until the latest popup has more than two entries. An earlier popup can hold only the two
        // fixed entries, as the expired-token test shows.
        StandIn.await("the subjects", () -> {
            activity.findViewById(R.id.view_popUp_spinner).performClick();
            return ShadowPopupMenu.getLatestPopupMenu().getMenu().size() > 2;
        });
        List<String> titles = new ArrayList<>();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            titles.add(popup.getMenu().getItem(i).getTitle().toString());
        }
        return titles;
    }

    private void choose(String subject) {
        // Calls the listener directly instead of touching a shown popup; every item with a
        // matching title is clicked, and none if the title is absent.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(subject)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
    }

    private EditText field(int id) {
        EditText field = activity.findViewById(id);
        // Focusing the field and idling the looper lets the activity attach the keyboard to that
        // field before any key is tapped.
        field.requestFocus();
        shadowOf(getMainLooper()).idle();
        return field;
    }

    /** Touches the key with the code (a digit key's code is its label's character) on the shown layout. */
    private void tap(int code) {
        // Takes the first key whose primary code matches on the current layout and touches its
        // centre, offset by the view's padding, because the view maps touches to keys by position.
        // For example, a key at x 0 with width 40 and a left padding of 8 is touched at x 28.
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                long time = SystemClock.uptimeMillis();
                keyboard.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                // A down and an up 40 ms apart make one tap. Idling afterwards runs the text
                // change and any layout switch before the next key.
                keyboard.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        // A code that is absent from the shown layout fails the test, which is how the layout
        // asserts catch a wrong layout.
        fail("no key " + code + " on the shown layout");
    }

    /**
     * Tells which layout is up by looking for a key with the code on it.
     */
    private boolean showing(int code) {
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return true;
            }
        }
        return false;
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aComplaintTypedInMalayalamIsSentWithTheTokenAndTheFormClears() {
        // The list is the server's record of complaints; the test reads its size before the submit
        // and its last row after it.
        List<JsonObject> kept = StandIn.server().rows("complaints");
        int before = kept.size();
        // The complaints button changes the subject list from the one shown at start, as the next
        // test's list shows.
        activity.findViewById(R.id.btn_complaints).performClick();
        assertEquals(Arrays.asList("---Select---", "Water", "Street light", "Waste disposal", "Others"), openSubjects());
        choose("Water");
        // Each field is focused before typing so the keys go into it; the place, title and
        // description checked below are what these taps typed.
        field(R.id.complaintadvice_placeward_et);
        tap(6017);
        field(R.id.complaintadvice_title_et);
        tap(6000);
        tap(5019);
        field(R.id.complaintadvice_description_et);
        tap(5000);
        activity.findViewById(R.id.complaintadvice_submit_btn).performClick();

        StandIn.await("the submitted message",
                () -> activity.getString(R.string.register_successfully).equals(StandIn.message(activity)));
        // The new row is the last one; category COMPLAINT and createdBy u1 show that the button's
        // mode and the signed-in user's id were sent.
        JsonObject complaint = kept.get(kept.size() - 1);
        assertEquals(before + 1, kept.size());
        assertEquals("COMPLAINT", complaint.get("category").getAsString());
        assertEquals("Water", complaint.get("subjectName").getAsString());
        assertEquals("ര", complaint.get("place").getAsString());
        assertEquals("കാ", complaint.get("title").getAsString());
        assertEquals("അ", complaint.get("description").getAsString());
        assertEquals("u1", complaint.get("createdBy").getAsString());
        // After a success the name stays filled with the signed-in name, while place, title,
        // description and subject are all emptied.
        assertEquals("Anu", text(R.id.complaintadvice_name_et));
        assertEquals("", text(R.id.complaintadvice_placeward_et) + text(R.id.complaintadvice_title_et)
                + text(R.id.complaintadvice_description_et) + text(R.id.complaintadvice_spinner_et));
    }

    @Test
    public void aComplaintWithoutASubjectOrAFieldIsHeldWithItsMessage() {
        assertEquals(Arrays.asList("---Select---", "Roads", "Tourism", "Others"), openSubjects());
        ((EditText) activity.findViewById(R.id.complaintadvice_placeward_et)).setText("Ward 2");
        ((EditText) activity.findViewById(R.id.complaintadvice_title_et)).setText("Bus stop");
        ((EditText) activity.findViewById(R.id.complaintadvice_description_et)).setText("A shelter");
        View submit = activity.findViewById(R.id.complaintadvice_submit_btn);

        // With only the placeholder subject selected, the submit gives the same message as a
        // missing "other" text.
        submit.performClick();
        assertEquals(activity.getString(R.string.toast_other_nullcheck), ShadowToast.getTextOfLatestToast());
        // Choosing Others shows the extra text field, and submitting without that text still gives
        // the same message.
        choose("Others");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tl_other_data).getVisibility());
        submit.performClick();
        assertEquals(activity.getString(R.string.toast_other_nullcheck), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.complaintadvice_other_et)).setText("Bus shelter");
        ((EditText) activity.findViewById(R.id.complaintadvice_description_et)).setText("");
        // With the other text filled and the description empty, the message changes to the
        // description one, so the description is checked after the other text.
        submit.performClick();
        assertEquals(activity.getString(R.string.toast_description_nullcheck), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keysTypeTheirLettersAndSwitchTheLayoutAsTheCodeSays() {
        EditText title = field(R.id.complaintadvice_title_et);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        // Focusing the field brings the keyboard up on the letters layout, the one that has the
        // 5000 key.
        assertTrue(showing(5000));

        tap(6000);
        assertEquals("ക", title.getText().toString());
        assertTrue("a consonant leads to the vowel signs", showing(5019));
        tap(5019);
        assertEquals("കാ", title.getText().toString());
        assertTrue("a sign leads back to the letters", showing(5000));
        tap(6000);
        // After tap(-123) the key '3' is on the layout, since tap would fail otherwise, and it
        // types the digit 3.
        tap(-123);
        tap('3');
        assertEquals("കാക3", title.getText().toString());
        tap(-456);
        assertTrue(showing(5000));
        // tap(67) removes the last character, the 3, as the assert after it shows.
        tap(67);
        assertEquals("കാക", title.getText().toString());
        assertTrue("a consonant before the cursor brings the vowel signs back", showing(5019));
        // tap(-4) hides the keyboard.
        tap(-4);
        assertEquals(View.GONE, keyboard.getVisibility());
    }

    /** Fills the place, title and description and submits the form. */
    private void submit(String place, String title, String description) {
        ((EditText) activity.findViewById(R.id.complaintadvice_placeward_et)).setText(place);
        ((EditText) activity.findViewById(R.id.complaintadvice_title_et)).setText(title);
        ((EditText) activity.findViewById(R.id.complaintadvice_description_et)).setText(description);
        // setText fills the fields without focusing them, so the keyboard plays no part here.
        activity.findViewById(R.id.complaintadvice_submit_btn).performClick();
    }

    @Test
    public void aSubjectIsChosenAgainAfterASwitchOrASubmit() {
        List<JsonObject> kept = StandIn.server().rows("complaints");
        int before = kept.size();
        // Roads is chosen from the list shown at start, then the button switches lists; the held
        // submit shows that the switch cleared the choice.
        openSubjects();
        choose("Roads");
        activity.findViewById(R.id.btn_complaints).performClick();
        submit("Ward 2", "Bus stop", "A shelter");
        assertEquals(activity.getString(R.string.toast_other_nullcheck), ShadowToast.getTextOfLatestToast());

        openSubjects();
        choose("Water");
        // A subject from the new list submits once. The success clears it, so a second submit
        // without choosing again is held, and the server keeps only one new row.
        submit("Ward 2", "Tap", "No water");
        StandIn.await("the submitted message",
                () -> activity.getString(R.string.register_successfully).equals(StandIn.message(activity)));
        // Reset so the assert below reads a toast from the second submit, not an earlier one.
        ShadowToast.reset();
        submit("Ward 2", "Tap", "No water again");
        assertEquals(activity.getString(R.string.toast_other_nullcheck), ShadowToast.getTextOfLatestToast());
        // settle lets any request the second submit might have sent finish before the row count is
        // checked.
        StandIn.settle();
        assertEquals(before + 1, kept.size());
    }

    @Test
    public void anExpiredSignInIsToldAndTheFormClears() {
        // The token is changed before a new activity is built, so the new activity sends it; its
        // subject list then stays at the two fixed entries.
        SharedPreferenceHelper.getInstance().putString("logintoken", "expired");
        activity = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        StandIn.await("the subjects", () -> {
            activity.findViewById(R.id.view_popUp_spinner).performClick();
            return ShadowPopupMenu.getLatestPopupMenu().getMenu().size() == 2;
        });
        choose("Others");
        ((EditText) activity.findViewById(R.id.complaintadvice_other_et)).setText("Bus shelter");
        // Others needs the other text, which is set above before the submit.
        submit("Ward 2", "Bus stop", "A shelter");

        StandIn.await("the message", () -> "Token Expires".equals(StandIn.message(activity)));
        // The message is the server's "Token Expires" text, and the title field is emptied as
        // well.
        assertEquals("", text(R.id.complaintadvice_title_et));
    }

    @Test
    public void aServerInTroubleIsToldAndTheFormClears() {
        openSubjects();
        choose("Roads");
        // The POST fails with 500 only inside the block; the form must still clear afterwards.
        StandIn.refusing("POST advice-complaints", 500, () -> {
            submit("Ward 2", "Bus stop", "A shelter");
            StandIn.await("the server error",
                    () -> activity.getString(R.string.server_error).equals(StandIn.message(activity)));
        });
        assertEquals("", text(R.id.complaintadvice_title_et));
    }

    @Test
    public void backLeavesAScreenOpenedOverTheForm() {
        Fragment form = StandIn.top(activity);
        // A bare fragment is pushed through the activity's change listener with the flag true.
        // Back must pop it and leave the same form instance on top.
        activity.onFragmentChangeListener(new Fragment(), true);
        shadowOf(getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertSame(form, StandIn.top(activity));
    }

    @Test
    public void aTurnKeepsWhatWasTyped() {
        ((EditText) activity.findViewById(R.id.complaintadvice_title_et)).setText("Bus stop");
        // recreate rebuilds the activity, and the typed title must still be there in the new
        // instance.
        controller.recreate();
        activity = controller.get();
        assertEquals("Bus stop", text(R.id.complaintadvice_title_et));
    }
}
