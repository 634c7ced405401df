package com.daltabex.instructions.s1563;

import android.text.Editable;
import android.text.TextWatcher;

import com.daltabex.common.OverAllVariable;

/**
 * Upper-cases the licence and, once it has its six characters, checks the plate for a duplicate.
 */
class LicenceTextWatcher implements TextWatcher {
	/**
	 * Held to reach the licence and prefix fields and the duplicate check of the add screen.
	 */
	private final AddweizhangActivity activity;

	LicenceTextWatcher(AddweizhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().toUpperCase();
		if (!text.equals(s.toString())) {
			// Setting the text calls this again with the upper-cased licence.
			activity.licenceEdit.setText(text);
			// Keeps the cursor after the last character once the whole text is replaced, so typing
			// goes on at the end.
			activity.licenceEdit.setSelection(text.length());
			return;
		}
		// As in onClick with a licence typed: only a new car is checked.
		if (text.length() == 6 && activity.editIndex == null && OverAllVariable.wzclist != null) {
			// The plate checked is the prefix followed by the six characters, e.g. 粤 + A12345.
			activity.checkSamePaiForEdit(activity.prefixText.getText() + text);
		}
	}
}
