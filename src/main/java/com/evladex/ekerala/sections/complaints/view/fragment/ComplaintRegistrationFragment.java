/*
 * Runs a form that sends either an advice or a complaint. It loads the subject list for the
 * current category, lets the user pick a subject from a popup menu or type one under "Others",
 * checks the fields and passes a JSON body to ComplaintPresenter. The presenter callbacks then
 * reset the form. The text fields never show the system keyboard: focusing one binds it to an
 * on-screen CustomKeyboardView, and the inner listener types characters from keyBoardMap and swaps
 * between the primary, secondary and number layouts. The toggle handlers, the submit path and the
 * presenter callbacks all read and reset the same state: the mode views, mCategory, mSubject and
 * mDataList.
 */
package com.evladex.ekerala.sections.complaints.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.complaints.ComplaintRegisterResponse;
import com.evladex.ekerala.models.response.complaints.ComplaintSubjectData;
import com.evladex.ekerala.models.response.complaints.ComplaintsSubjectResponse;
import com.evladex.ekerala.sections.complaints.presenter.ComplaintPresenter;
import com.evladex.ekerala.sections.complaints.view.ComplaintListener;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.SharedPreferenceHelper;
import com.evladex.ekerala.utilis.Utlities;
import com.evladex.ekerala.utilis.keyboard.CustomKeyboardView;
import com.evladex.ekerala.utilis.keyboard.MixLetterListner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ComplaintRegistrationFragment extends BaseFragment implements ComplaintListener.IComplainView {
    @BindView(R.id.complaintadvice_submit_btn)
    Button mSubmitBtn;

    /**
     * Which of these two views is shown marks the mode. The advice view is shown at start with
     * category ADVICE, and each toggle handler acts only while the other mode's view is shown.
     */
    @BindView(R.id.layout_toggle_background_inactive)
    View mComplaintsActiveLayout;
    @BindView(R.id.layout_toggle_background_active)
    View mAdvicesActiveLayout;
    @BindView(R.id.ll_toogle)
    LinearLayout mToggleLayout;

    @BindView(R.id.view_popUp_spinner)
    View mSpinnerView;
    @BindView(R.id.tl_other_data)
    TextInputLayout mOtherLayout;

    @BindView(R.id.complaintadvice_name_et)
    TextInputEditText mUserName;
    @BindView(R.id.complaintadvice_placeward_et)
    TextInputEditText mPlaceWard;
    @BindView(R.id.complaintadvice_title_et)
    TextInputEditText mTitle;
    @BindView(R.id.complaintadvice_description_et)
    TextInputEditText mDescription;
    @BindView(R.id.complaintadvice_spinner_et)
    TextInputEditText mSubjectEt;
    @BindView(R.id.complaintadvice_other_et)
    TextInputEditText mOtherDataEt;
    @BindView(R.id.complaint_scrollview)
    ScrollView mScrollView;
    /**
     * Host activity, cast in onAttach; it gets the screen title on every resume.
     */
    private WardListeners.FragmentChangeListener mFragmentListener;

    private ComplaintPresenter mComplaintPresenter;
    /**
     * mToken is "Bearer " plus the stored login token. mUserId and mName come from the stored
     * login. mCategory is either "ADVICE" or "COMPLAINT" and goes into both the subject request
     * and the registration body.
     */
    private String mToken, mUserId, mCategory, mDeviceId, mName;
    /**
     * Subjects for the popup menu. Once a subject response has been handled, "---Select---" is
     * first and "Others" is last. Cleared on each mode switch.
     */
    private ArrayList<ComplaintSubjectData> mDataList;
    /**
     * Subject sent with a registration. It is set by picking a listed subject, or read from the
     * Others field at submit time. It is null until a pick and again after each mode switch,
     * result or failure, and a null value blocks submit.
     */
    String mSubject;
    /**
     * Found with findViewById rather than ButterKnife; stays GONE until a text field takes focus.
     */
    CustomKeyboardView mKeyboardView;


    public ComplaintRegistrationFragment() {

    }

    /**
     * The host context must implement WardListeners.FragmentChangeListener or the cast throws
     * ClassCastException. The context is also kept in the inherited mContext, which the toasts,
     * network checks and keyboard layouts all use.
     */
    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        mFragmentListener = (WardListeners.FragmentChangeListener) mContext;
        this.mContext = mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.complaints_Title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_complaint_registeration, container, false);
        mKeyboardView = view.findViewById(R.id.keyboardView);
        // Binding must come after inflation and before initUI, which writes to the bound name
        // field.
        ButterKnife.bind(this, view);
        // Keeps the system keyboard hidden for the window when the form opens; typing goes through
        // the custom keyboard instead.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Hiding the complaints view starts the form in advice mode, matching the ADVICE category
        // set two lines below.
        mComplaintsActiveLayout.setVisibility(View.GONE);
        // The list and the category must exist before initUI, since initUI sends the category in
        // the subject request whose callback fills this list.
        mDataList = new ArrayList<>();
        mCategory = "ADVICE";
        initUI();
        // The key map is filled before any field can take focus and type through it.
        createHashMap();
        setupListeners();
        mKeyboardView.setVisibility(View.GONE);
        // The menu is rebuilt from mDataList on each tap, so it shows whatever the latest subject
        // response left there. With no network only a message is shown.
        mSpinnerView.setOnClickListener(v -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                PopupMenu popupMenu = new PopupMenu(mContext, v);
                for (int i = 0; i < mDataList.size(); i++) {
                    popupMenu.getMenu().add(mDataList.get(i).getTitle());
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Picking Others shows the free-text field and clears the shown subject;
                        // mSubject is then read from that field at submit. Picking ---Select---
                        // changes nothing and keeps any earlier pick.
                        if (item.getTitle().equals("Others")) {
                            mOtherLayout.setVisibility(View.VISIBLE);
                            mSubjectEt.setText("");
                        } else if (item.getTitle().equals("---Select---")) {

                        } else {
                            // Any listed subject hides the Others field, so
                            // registerComplaintOrAdvice sends this title instead of the field
                            // text.
                            if (mOtherLayout.getVisibility() == View.VISIBLE)
                                mOtherLayout.setVisibility(View.GONE);
                            mSubject = item.getTitle().toString();
                            mSubjectEt.setText(mSubject);
                        }
                        return true;
                    }
                });
                popupMenu.show();
            } else {
                DisplayHelper.showMessage(R.string.no_network);
            }
        });

        // Submit needs a network connection. It hides the on-screen keyboard and clears field
        // focus before validating and sending.
        mSubmitBtn.setOnClickListener(v -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                hideCustomKeyboard();
                registerComplaintOrAdvice();
            } else {
                DisplayHelper.showMessage(R.string.no_network);
            }
        });
        // Fills the name from the stored login name, or with empty text when none was stored.
        mUserName.setText(SharedPreferenceHelper.getInstance().getString("loginUsername", ""));
        return view;
    }

    /**
     * Switches to complaint mode only while the advice view is shown, so a repeated tap does
     * nothing. The subject choice and list are reset and the COMPLAINT subjects are requested.
     * Place, title, subject and description are cleared while the name is kept; the Others field
     * keeps its visibility but its text is cleared.
     */
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.layout_toggle_background_inactive)
    public void onClickComplaints() {
        if (mAdvicesActiveLayout.isShown()) {
            mAdvicesActiveLayout.setVisibility(View.GONE);
            mComplaintsActiveLayout.setVisibility(View.VISIBLE);
            mCategory = "COMPLAINT";
            mSubject = null;
            mDataList.clear();
            getSubjectList();
            mPlaceWard.setText("");
            mTitle.setText("");
            mSubjectEt.setText("");
            mDescription.setText("");
            if (mOtherLayout.getVisibility() == View.VISIBLE) {
                mOtherDataEt.setText("");
            }
            mUserName.setFocusable(true);
        }

    }

    /**
     * Mirror of onClickComplaints: switches to ADVICE only while the complaint view is shown,
     * resets the same fields and requests the ADVICE subjects.
     */
    @OnClick(R.id.layout_toggle_background_active)
    public void onClickAdvices() {
        if (mComplaintsActiveLayout.isShown()) {
            mComplaintsActiveLayout.setVisibility(View.GONE);
            mAdvicesActiveLayout.setVisibility(View.VISIBLE);
            mCategory = "ADVICE";
            mSubject = null;
            mDataList.clear();
            getSubjectList();
            mPlaceWard.setText("");
            mTitle.setText("");
            mSubjectEt.setText("");
            mDescription.setText("");
            if (mOtherLayout.getVisibility() == View.VISIBLE) {
                mOtherDataEt.setText("");
            }
            mUserName.setFocusable(true);
        }
    }

    /**
     * Reads the fields and builds the request body first, then checks them in a fixed order and
     * shows the toast for the first failure. The order is name, place, Others text when that field
     * is visible, title, description, then a subject. Only when all pass is the body sent with the
     * bearer token. For example, an empty place with a filled name shows only the place toast, and
     * a filled form with no subject ever picked fails the last check because mSubject is still
     * null.
     */
    private void registerComplaintOrAdvice() {
        String title = Objects.requireNonNull(mTitle.getText()).toString();
        String name = Objects.requireNonNull(mUserName.getText()).toString();
        String description = Objects.requireNonNull(mDescription.getText()).toString();
        String place = Objects.requireNonNull(mPlaceWard.getText()).toString();
        // While Others is visible, the typed text replaces any subject picked earlier.
        if (mOtherLayout.getVisibility() == View.VISIBLE) {
            mSubject = Objects.requireNonNull(mOtherDataEt.getText()).toString();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("category", mCategory);
        jsonObject.addProperty("subjectName", mSubject);
        jsonObject.addProperty("createdBy", mUserId);
        jsonObject.addProperty("title", title);
        jsonObject.addProperty("place", place);
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("description", description);
        jsonObject.addProperty("deviceId", mDeviceId);
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mContext, R.string.toast_name_nullcheck, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(place)) {
            Toast.makeText(mContext, R.string.toast_place_nullcheck, Toast.LENGTH_SHORT).show();
        } else if (mOtherDataEt.isShown() && TextUtils.isEmpty(mSubject)) {
            Toast.makeText(mContext, R.string.toast_other_nullcheck, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(title)) {
            Toast.makeText(mContext, R.string.toast_title_nullcheck, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(description)) {
            Toast.makeText(mContext, R.string.toast_description_nullcheck, Toast.LENGTH_SHORT).show();
        } else if (mSubject == null) {
            Toast.makeText(mContext, R.string.toast_other_nullcheck, Toast.LENGTH_SHORT).show();
        } else {
            mComplaintPresenter.registerComplaint_Advice(mToken, jsonObject);
        }

    }

    /**
     * Builds the presenter and loads login data from shared preferences, with "0" as the token and
     * user id when none is stored. The token always starts with "Bearer ", so it is never empty
     * and the subject list is always requested here. On the onCreateView path the category check
     * passes because ADVICE is set first. A missing device id only shows a toast.
     */
    @Override
    public void initUI() {
        mComplaintPresenter = new ComplaintPresenter(this);
        mDeviceId = BaseActivity.getDeviceId(mContext);
        mToken = "Bearer " + SharedPreferenceHelper.getInstance().getString("logintoken", "0");
        mUserId = SharedPreferenceHelper.getInstance().getString("loginId", "0");
        mName = SharedPreferenceHelper.getInstance().getString("loginUsername", "");
        if (!mName.isEmpty()) {
            mUserName.setText(mName);
        }
        if (mDeviceId == null || mDeviceId.isEmpty()) {
            Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
        }
        if (mCategory == null || mCategory.isEmpty()) {
            Toast.makeText(getActivity(), R.string.select_a_category, Toast.LENGTH_SHORT).show();
        }
        if (mToken == null || mToken.isEmpty()) {
            Toast.makeText(getActivity(), R.string.token_required, Toast.LENGTH_SHORT).show();
        } else {
            getSubjectList();
        }
    }

    /**
     * One focus listener serves the five typed fields. It ignores hasFocus, so losing focus runs
     * it too. Each call hides the system keyboard for that field, points the custom keyboard at
     * the field and shows it. The subject field gets no listener here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        View.OnFocusChangeListener onFocusChangeListener = (view, hasFocus) -> {

            InputConnection ic;
            disableDefaultKeyboard(view);
            // The connection picked here is replaced by the one selectKeyboard makes for the same
            // view. The default branch is not reached by the five registered fields.
            switch (view.getId()) {
                case R.id.complaintadvice_name_et:
                    ic = mUserName.onCreateInputConnection(new EditorInfo());
                    break;
                case R.id.complaintadvice_other_et:
                    ic = mOtherDataEt.onCreateInputConnection(new EditorInfo());
                    break;
                case R.id.complaintadvice_placeward_et:
                    ic = mPlaceWard.onCreateInputConnection(new EditorInfo());
                    break;
                case R.id.complaintadvice_title_et:
                    ic = mTitle.onCreateInputConnection(new EditorInfo());
                    break;
                case R.id.complaintadvice_description_et:
                    ic = mDescription.onCreateInputConnection(new EditorInfo());
                    break;
                default:
                    ic = mUserName.onCreateInputConnection(new EditorInfo());
                    break;
            }
            mKeyboardView.setInputConnection(ic);
            selectKeyboard((TextInputEditText) view);

        };
        mUserName.setOnFocusChangeListener(onFocusChangeListener);
        mPlaceWard.setOnFocusChangeListener(onFocusChangeListener);
        mOtherDataEt.setOnFocusChangeListener(onFocusChangeListener);
        mTitle.setOnFocusChangeListener(onFocusChangeListener);
        mDescription.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Binds the keyboard to the given field, loads the primary layout and gives it a new action
     * listener for that field, so later typing goes to this field. showKeyboardWithAnimation runs
     * before the view is made visible because it animates only while the keyboard is still GONE;
     * in the other order the slide-in would be skipped.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void selectKeyboard(TextInputEditText view) {

        // create instances of the keyboard class
        InputConnection ic = view.onCreateInputConnection(new EditorInfo());
        mKeyboardView.setInputConnection(ic);
        mKeyboardView.setPreviewEnabled(false);
        Keyboard keyboard = new Keyboard(mContext, R.xml.keyboard_view_malayalam);

        showKeyboardWithAnimation();
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);
        ComplaintRegistrationFragment.BasicOnKeyboardActionListener keyboardActionListener = new BasicOnKeyboardActionListener(mContext, view, mKeyboardView);
        mKeyboardView.setOnKeyboardActionListener(keyboardActionListener);

    }

    /**
     * Plays the slide-from-bottom animation only when the keyboard is fully gone; a keyboard
     * already shown is left as it is.
     */
    @SuppressLint("RestrictedApi")
    private void showKeyboardWithAnimation() {
        if (mKeyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_from_bottom);
            mKeyboardView.showWithAnimation(animation);
        }
    }


    /**
     * Maps custom key codes to the single character each key types: codes from 5000 and from 6000
     * up, plus 32 for space. onPress commits text from it, and setKeyboardAfterBackSpace searches
     * it by value to pick the layout.
     */
    public HashMap<Integer, Character> keyBoardMap = new HashMap<>();

    /**
     * Puts a fresh map in place on each call, discarding the one from the field initializer.
     * Lookups go by Integer key, so a code missing here types nothing.
     */
    private void createHashMap() {
        keyBoardMap = new HashMap<>();
        keyBoardMap.put(6000, 'ക');
        keyBoardMap.put(6001, 'ഖ');
        keyBoardMap.put(6002, 'ഗ');
        keyBoardMap.put(6004, 'ഘ');
        keyBoardMap.put(6005, 'ങ');
        keyBoardMap.put(6006, 'ച');
        keyBoardMap.put(6007, 'ഛ');
        keyBoardMap.put(6008, 'ജ');
        keyBoardMap.put(6009, 'ഝ');
        keyBoardMap.put(6010, 'ഞ');
        keyBoardMap.put(6011, 'ട');
        keyBoardMap.put(6012, 'ഠ');
        keyBoardMap.put(6013, 'ഡ');
        keyBoardMap.put(6014, 'ഢ');
        keyBoardMap.put(6015, 'ണ');
        keyBoardMap.put(6016, 'യ');
        keyBoardMap.put(6017, 'ര');
        keyBoardMap.put(6018, 'ല');
        keyBoardMap.put(6019, 'വ');
        keyBoardMap.put(6020, 'ത');
        keyBoardMap.put(6021, 'ഥ');
        keyBoardMap.put(6022, 'ദ');
        keyBoardMap.put(6023, 'ധ');
        keyBoardMap.put(6024, 'ന');
        keyBoardMap.put(6025, 'ശ');
        keyBoardMap.put(6026, 'ഷ');
        keyBoardMap.put(6027, 'സ');
        keyBoardMap.put(6028, 'ഹ');
        keyBoardMap.put(6029, 'പ');
        keyBoardMap.put(6030, 'ഫ');
        keyBoardMap.put(6031, 'ബ');
        keyBoardMap.put(6032, 'ഭ');
        keyBoardMap.put(6033, 'മ');
        keyBoardMap.put(6034, 'ള');
        keyBoardMap.put(6035, 'ഴ');
        keyBoardMap.put(6036, 'റ');

        keyBoardMap.put(5000, 'അ');
        keyBoardMap.put(5001, 'ആ');
        keyBoardMap.put(5002, 'ഇ');
        keyBoardMap.put(5003, 'ഈ');
        keyBoardMap.put(5004, 'ഉ');
        keyBoardMap.put(5005, 'ഊ');
        keyBoardMap.put(5006, 'എ');
        keyBoardMap.put(5007, 'ഏ');
        keyBoardMap.put(5008, 'ഐ');
        keyBoardMap.put(5009, 'ഒ');
        keyBoardMap.put(5010, 'ഓ');
        keyBoardMap.put(5011, 'ഔ');
        keyBoardMap.put(5012, 'ർ');
        keyBoardMap.put(5013, 'ഋ');
        keyBoardMap.put(5014, 'ൻ');
        keyBoardMap.put(5015, 'ൺ');
        keyBoardMap.put(5016, 'ൽ');
        keyBoardMap.put(5017, 'ൾ');
        keyBoardMap.put(5018, '്');

        keyBoardMap.put(5019, 'ാ');
        keyBoardMap.put(5020, 'ി');
        keyBoardMap.put(5021, 'ീ');
        keyBoardMap.put(5022, 'ു');
        keyBoardMap.put(5023, 'ൂ');
        keyBoardMap.put(5024, 'െ');
        keyBoardMap.put(5025, 'േ');
        keyBoardMap.put(5026, 'ൈ');
        keyBoardMap.put(5027, 'െ');
        keyBoardMap.put(5028, 'ൊ');
        keyBoardMap.put(5029, 'ോ');
        keyBoardMap.put(5030, 'ൃ');
        keyBoardMap.put(32, ' ');

    }

    /**
     * Links the custom keyboard to one text field. The constructor registers it with the keyboard
     * view through init; onPress types mapped characters and picks the layout; onKey handles
     * delete, done and layout-switch codes; onText inserts whole strings at the cursor. It uses
     * the outer fragment's keyBoardMap, mKeyboardView and getActivity, and a new instance is made
     * each time a field is selected.
     */
    public class BasicOnKeyboardActionListener extends InputMethodService implements MixLetterListner {

        private Context mTargetActivity;
        TextInputEditText editText;
        CustomKeyboardView displayKeyboardView;

        protected BasicOnKeyboardActionListener(Context targetActivity, TextInputEditText editText, CustomKeyboardView displayKeyboardView) {
            this.mTargetActivity = targetActivity;
            this.editText = editText;
            this.displayKeyboardView = displayKeyboardView;
            this.displayKeyboardView.init(this);
        }

        /**
         * Handles the key event after onPress has already typed any mapped character. Delete is
         * sent as a single key-down event through the activity so the focused field removes a
         * character, and then the layout is picked from the character now before the cursor. Done
         * hides the keyboard, -123 opens the number layout, and -456 or space return to the
         * primary layout; other codes do nothing here.
         */
        @Override
        public void onKey(int keyCode, int[] keyCodes) {
            switch (keyCode) {
                case -105:
                    displayKeyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.keyboard_view_malayalam));
                    // falls through to forward the key event as well
                case KeyEvent.KEYCODE_DEL:
                    long eventTime = System.currentTimeMillis();
                    KeyEvent event = new KeyEvent(eventTime, eventTime,
                            KeyEvent.ACTION_DOWN, keyCode, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    Objects.requireNonNull(getActivity()).dispatchKeyEvent(event);
                    setKeyboardAfterBackSpace();
                    break;
                case Keyboard.KEYCODE_DONE:
                    if (mKeyboardView != null && mKeyboardView.getVisibility() == View.VISIBLE)
                        hideCustomKeyboard();
                    break;
                case -123:
                    displayKeyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.number));
                    break;
                case -456:
                    displayKeyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.keyboard_view_malayalam));
                    break;
                case 32:
                    displayKeyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.keyboard_view_malayalam));
                    break;
                default:
                    break;
            }
        }

        /**
         * Inserts the text at the field's selection end and moves the cursor one place right. For
         * example, with "abc" and the cursor at 1, typing "x" gives "axbc" with the cursor at 2.
         * If the new cursor position falls outside the text, setSelection throws and the field is
         * put back to its earlier text, with the cursor at its end or at 0 when it is empty.
         */
        @Override
        public void onText(CharSequence charSequence) {
            int index = editText.getSelectionEnd();
            String inputText = editText.getText().toString();
            String firstPart;
            String secondPart = "";
            if (index < inputText.length()) {
                firstPart = inputText.substring(0, index);
                secondPart = inputText.substring(index);
            } else {
                firstPart = inputText;
            }
            try {
                editText.setText(firstPart + charSequence + secondPart);
                editText.setSelection(index + 1);
            } catch (IndexOutOfBoundsException exception) {
                editText.setText(inputText);
                if (inputText.length() > 0) {
                    editText.setSelection(inputText.length());
                } else {
                    editText.setSelection(0);
                }
            }
        }

        /**
         * Text is committed on press, not on release, and only for codes present in keyBoardMap;
         * other codes type nothing here. The code range then picks the next layout: 5000–5999 go
         * back to the primary layout, 6000–6999 switch to the secondary one and space (32) resets to
         * primary. The number pad (-123) opens in onKey only: a switch here, while KeyboardView still
         * handles the press, would have it index the smaller pad with the pressed key's index.
         */
        @Override
        public void onPress(int keyCode) {
            // The text goes through the keyboard view's current connection, which selectKeyboard
            // set for the focused field.
            InputConnection inputConnection = mKeyboardView.getInputConnection();
            if ((keyBoardMap.size() > 0) && (keyBoardMap.get(keyCode)) != null)
                inputConnection.commitText(String.valueOf(keyBoardMap.get(keyCode)), 1);
            if (keyCode >= 5000 && keyCode < 6000) {
                displayKeyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.keyboard_view_malayalam));
            } else if (keyCode >= 6000 && keyCode < 7000) {
                displayKeyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.keyboard_view_malayalam_secondary));
            } else if (keyCode == 32) {
                displayKeyboardView.setKeyboard(new Keyboard(mTargetActivity, R.xml.keyboard_view_malayalam));
            }
        }

        /**
         * This and the following overrides do nothing, since typing happens on press.
         */
        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }

        @Override
        public void onLetterPressed(Keyboard.Key key) {

        }

    }

    /**
     * Stops the system keyboard for a text field. From Lollipop on, the field is told not to show
     * it on focus, and on any version a system keyboard already open for the window is hidden.
     * Other view types are ignored.
     */
    public void disableDefaultKeyboard(View view) {
        if (view instanceof TextInputEditText) {
            TextInputEditText edittext = (TextInputEditText) view;
            // disable showing the keyboard by this EditText
            int currentVersion = Build.VERSION.SDK_INT;
            if (currentVersion >= Build.VERSION_CODES.LOLLIPOP) {
                edittext.setShowSoftInputOnFocus(false);
            }
            // hide the keyboard if it's shown
            InputMethodManager inputMethodManager =
                    (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Runs after a delete to pick the layout from what is now before the cursor. While the name
     * field has focus and its whole text is only Latin letters, or empty, the name is cleared
     * entirely. A character found in keyBoardMap picks primary for codes 5000 to 5999 and
     * secondary for 6000 to 6999. Empty text or a space before the cursor picks primary, and any
     * other character leaves the layout as it is.
     */
    private void setKeyboardAfterBackSpace() {
        if (mKeyboardView != null) {
            CharSequence textBeforeCursor = mKeyboardView.getInputConnection().getTextBeforeCursor(1, 1);
            // The connection must be a BaseInputConnection for this cast to read the whole field
            // text.
            String fieldText = ((BaseInputConnection) mKeyboardView.getInputConnection())
                    .getEditable().toString();
            if (!(fieldText.matches(".*[^a-zA-Z].*")) &&
                    mUserName.hasFocus()) {
                Objects.requireNonNull(mUserName.getText()).clear();
            }
            if (!textBeforeCursor.toString().equals("") && !textBeforeCursor.toString().equals(" ")) {
                int keyCode = 0;
                boolean isValueContains = false;
                if (keyBoardMap != null && keyBoardMap.size() > 0) {
                    // If a character sits under more than one code, the last one met in HashMap
                    // order wins. The one repeated character in the map has both its codes in the
                    // 5000 range, so the layout is the same either way.
                    for (Integer key : keyBoardMap.keySet()) {
                        char mapValue = keyBoardMap.get(key);
                        String mapValueString = String.valueOf(mapValue);
                        if (mapValueString.equals(String.valueOf(textBeforeCursor))) {
                            keyCode = key;
                            isValueContains = true;
                        }
                    }
                    if (isValueContains) {
                        if (keyCode >= 5000 && keyCode < 6000) {
                            mKeyboardView.setKeyboard(new Keyboard(mContext, R.xml.keyboard_view_malayalam));
                        } else if (keyCode >= 6000 && keyCode < 7000) {
                            mKeyboardView.setKeyboard(new Keyboard(mContext, R.xml.keyboard_view_malayalam_secondary));
                        }
                    }
                }
            } else
                mKeyboardView.setKeyboard(new Keyboard(mContext, R.xml.keyboard_view_malayalam));
        }
    }


    /**
     * Sends mDeviceId and mCategory with the token. Nothing is cleared here, so callers clear
     * mDataList first when the category changes.
     */
    private void getSubjectList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId", mDeviceId);
        jsonObject.addProperty("category", mCategory);
        mComplaintPresenter.getSubjectList(mToken, jsonObject);
    }

    /**
     * Fills the popup list. On a good response whose first subject is not null, the response list
     * becomes mDataList with "---Select---" put first and "Others" last; for example, three
     * subjects give five menu items. On an error status, a null response or null data, the two
     * fixed entries are added only when the list is empty, so an earlier list is kept. A good
     * response with no subjects leaves mDataList unchanged.
     */
    @Override
    public void onSubjectListSuccess(ComplaintsSubjectResponse response) {
        if (response != null && response.getData() != null) {
            if (response.getStatus().getError()) {
                if (mDataList.size() == 0) {
                    ComplaintSubjectData subjectData = new ComplaintSubjectData("644d324444452656", "---Select---");
                    mDataList.add(0, subjectData);
                    ComplaintSubjectData complaintSubjectData = new ComplaintSubjectData("gdhgdyqdgdydgy322223", "Others");
                    mDataList.add(mDataList.size(), complaintSubjectData);
                }
            } else {
                if (response.getData().size() > 0 && !response.getData().isEmpty()) {
                    if (response.getData().get(0) != null) {
                        ComplaintSubjectData subjectData = new ComplaintSubjectData("644d324444452656", "---Select---");
                        mDataList = response.getData();
                        mDataList.add(0, subjectData);
                        ComplaintSubjectData complaintSubjectData = new ComplaintSubjectData("gdhgdyqdgdydgy322223", "Others");
                        mDataList.add(mDataList.size(), complaintSubjectData);
                    }
                }
            }
        } else {
            if (mDataList.size() == 0) {
                ComplaintSubjectData subjectData = new ComplaintSubjectData("644d324444452656", "---Select---");
                mDataList.add(0, subjectData);
                ComplaintSubjectData complaintSubjectData = new ComplaintSubjectData("gdhgdyqdgdydgy322223", "Others");
                mDataList.add(mDataList.size(), complaintSubjectData);
            }
        }
    }

    /**
     * A status that reports an error, such as an expired token, is shown and clears the form. On a
     * "Success" message the form is cleared and the stored login name is put back.
     */
    @Override
    public void onRegisterSuccess(ComplaintRegisterResponse response) {
        if (response != null && response.getStatus() != null) {
            if (response.getStatus().getError()) {
                DisplayHelper.showMessage("Token Expires");
                mSubject = null;
                mUserName.setText("");
                mPlaceWard.setText("");
                mTitle.setText("");
                mSubjectEt.setText("");
                mDescription.setText("");
                if (mOtherLayout.getVisibility() == View.VISIBLE) {
                    mOtherDataEt.setText("");
                }
                mUserName.setFocusable(true);
            } else {
                // Any reply without an error hides the Others field; a message other than Success
                // changes nothing else.
                mOtherLayout.setVisibility(View.GONE);
                if (response.getStatus().getMessage().equalsIgnoreCase("Success")) {
                    DisplayHelper.showMessage(R.string.register_successfully);
                    mSubject = null;
                    mUserName.setText("");
                    mPlaceWard.setText("");
                    mTitle.setText("");
                    mSubjectEt.setText("");
                    mDescription.setText("");
                    if (mOtherLayout.getVisibility() == View.VISIBLE) {
                        mOtherDataEt.setText("");
                    }
                    mUserName.setText(mName);
                    mUserName.setFocusable(true);
                }
            }
        }
    }

    /**
     * Clears the subject choice and every text field, including the name, which is not restored
     * from mName. The server error message is shown only when a network connection is present;
     * offline the form is cleared without a message.
     */
    @Override
    public void onFailure(String message) {
        mSubject = null;
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            mUserName.setText("");
            mPlaceWard.setText("");
            mTitle.setText("");
            mSubjectEt.setText("");
            if (mOtherLayout.getVisibility() == View.VISIBLE) {
                mOtherDataEt.setText("");
            }
            mDescription.setText("");
            mUserName.setFocusable(true);
            DisplayHelper.showMessage(R.string.server_error);
        } else {
            mUserName.setText("");
            mPlaceWard.setText("");
            mTitle.setText("");
            mSubjectEt.setText("");
            if (mOtherLayout.getVisibility() == View.VISIBLE) {
                mOtherDataEt.setText("");
            }
            mDescription.setText("");
            mUserName.setFocusable(true);
        }

    }

    /**
     * True only when the keyboard exists and it and all its ancestors are visible.
     */
    public boolean getKeyboardVisibility() {

        return mKeyboardView != null && mKeyboardView.isShown();
    }

    /**
     * Clears focus from whichever field holds it before hiding. Clearing focus runs the shared
     * focus listener, which makes the keyboard visible again, so setting GONE must stay the last
     * step.
     */
    public void hideCustomKeyboard() {
        if (mDescription.hasFocus())
            mDescription.clearFocus();
        if (mOtherDataEt.hasFocus())
            mOtherDataEt.clearFocus();
        if (mTitle.hasFocus())
            mTitle.clearFocus();
        if (mPlaceWard.hasFocus())
            mPlaceWard.clearFocus();
        if (mUserName.hasFocus())
            mUserName.clearFocus();
        mKeyboardView.setVisibility(View.GONE);

    }

    /**
     * Does nothing; onCreateView and setupListeners wire the listeners directly.
     */
    @Override
    public void registerListeners() {

    }

}
