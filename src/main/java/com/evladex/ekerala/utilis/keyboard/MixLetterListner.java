/*
 * Keyboard action callbacks plus one more for a long-pressed key.
 */
package com.evladex.ekerala.utilis.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

public interface MixLetterListner extends KeyboardView.OnKeyboardActionListener {
    void onLetterPressed(Keyboard.Key key);
}
