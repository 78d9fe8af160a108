/*
 * A KeyboardView that passes long presses to a MixLetterListner and stores an InputConnection for
 * other code to read back. init must supply the listener before any long press arrives. The
 * connection stays null until setInputConnection is called.
 */
package com.evladex.ekerala.utilis.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.inputmethod.InputConnection;

public class CustomKeyboardView extends KeyboardView {
    MixLetterListner listner;
    InputConnection inputConnection;

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // The listener hears of the key first, then default long-press handling runs and its
        // result is returned; without init, listner is null and this throws.
        listner.onLetterPressed(key);
        return super.onLongPress(key);
    }


    /**
     * The view is made VISIBLE and the animation started, since a hidden view is not drawn and
     * would never run it.
     */
    public void showWithAnimation(Animation anim) {
        // This listener replaces any already set on anim.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sets VISIBLE again once the animation ends.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setVisibility(VISIBLE);
        startAnimation(anim);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void init(MixLetterListner listner) {
        this.listner = listner;
    }

    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    public InputConnection getInputConnection() {
        return this.inputConnection;
    }

}
