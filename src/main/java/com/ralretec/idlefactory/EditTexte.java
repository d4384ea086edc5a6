/*
 * Replaces key dispatch for a text field and never calls super.dispatchKeyEvent, so the field does
 * no key processing of its own. DELETE key-down edits the text directly, ENTER is eaten in both
 * directions, digit releases become what-1 messages to GLView.uiHandler, and other events return
 * false.
 */
package com.ralretec.idlefactory;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText that handles delete itself, swallows ENTER and forwards
 * released digit keys to {@link GLView#uiHandler}.
 */
public class EditTexte extends EditText {

	public EditTexte(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A null event is reported as handled without further work.
		if (event == null) {
			return true;
		}

		int keyCode = event.getKeyCode();

		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_DEL) {
			// Deletion works from the selection end, so with a range selected only the character
			// before its end goes. For example, text "1234" with end 4 removes "4".
			int cursorPos = getSelectionEnd();
			int textLength = getText().length();
			if (textLength > 0) {
				// This skips position 0, the -1 returned when there is no selection, and any end
				// beyond the text.
				if (cursorPos > 0 && cursorPos <= textLength) {
					getText().delete(cursorPos - 1, cursorPos);
				}
			}
			// DELETE key-down is consumed even when nothing was removed. DELETE key-up falls
			// through to the release branch and returns false.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// ENTER is consumed without effect.
			return true;
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			// One Message is obtained per release. Since a key code matches at most one digit test
			// below, it is sent at most once.
			Message msg = GLView.uiHandler.obtainMessage();
			msg.what = 1;
			msg.obj = "NONE";
			if (event.getKeyCode() == KeyEvent.KEYCODE_0) {
				msg.obj = "0";
				GLView.uiHandler.sendMessage(msg);
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_1) {
				msg.obj = "1";
				GLView.uiHandler.sendMessage(msg);
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_2) {
				msg.obj = "2";
				GLView.uiHandler.sendMessage(msg);
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_3) {
				msg.obj = "3";
				GLView.uiHandler.sendMessage(msg);
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_4) {
				msg.obj = "4";
				GLView.uiHandler.sendMessage(msg);
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_5) {
				msg.obj = "5";
				GLView.uiHandler.sendMessage(msg);
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_6) {
				msg.obj = "6";
				GLView.uiHandler.sendMessage(msg);
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_7) {
				msg.obj = "7";
				GLView.uiHandler.sendMessage(msg);
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_8) {
				msg.obj = "8";
				GLView.uiHandler.sendMessage(msg);
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_9) {
				msg.obj = "9";
				GLView.uiHandler.sendMessage(msg);
			}
			// This is a reference comparison with the same interned "NONE" literal. It differs
			// only when a digit branch replaced obj, so digit releases report handled and other
			// releases do not.
			if (msg.obj != "NONE") {
				return true;
			} else {
				return false;
			}
		} else {
			// Key-down of anything but DELETE and ENTER, digits included, returns false.
			return false;
		}
	}

}
