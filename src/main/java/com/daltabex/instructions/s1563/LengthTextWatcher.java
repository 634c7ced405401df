package com.daltabex.instructions.s1563;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Upper-cases the frame (mode 0) or engine (mode 1) number and keeps it within the length that the
 * city wants, unless that is 0 or 100 (the whole number).
 */
class LengthTextWatcher implements TextWatcher {
	private final AddweizhangActivity activity;
	private final EditText view;
	private final int mode;

	LengthTextWatcher(AddweizhangActivity activity, EditText view, int mode) {
		this.activity = activity;
		this.view = view;
		this.mode = mode;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Read on every change, so a new city's length takes effect at once.
		int length = mode == 0 ? activity.cframeLength : activity.engineLength;
		String text = s.toString().toUpperCase();
		// e.g. length 6 cuts "abc1234" to "ABC123". A length of 0 or 100 only upper-cases.
		if (length != 0 && length != 100 && text.length() > length) {
			text = text.substring(0, length);
		}
		// Setting the text calls this again, which then finds nothing to change.
		if (!text.equals(s.toString())) {
			view.setText(text);
			// Keeps the cursor at the end after the text is replaced.
			view.setSelection(text.length());
		}
	}
}
