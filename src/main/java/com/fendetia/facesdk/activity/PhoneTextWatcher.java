/*
 * Caps edited text at 20 width units, counting each character in U+4E00 to U+9FA5 as two and any
 * other character as one.
 */
package com.fendetia.facesdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {
	PhoneTextWatcher(Aty_EditUserinfo activity) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void afterTextChanged(Editable s) {
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.toString().substring(i, i + 1).matches("[\u4E00-\u9FA5]")) {
				count += 2;
			} else {
				count++;
			}
			// Everything from the overflowing character on is removed; for example, ten such
			// characters fill the cap, so an eleventh is cut.
			if (count > 20) {
				s.delete(i, s.length());
			}
		}
	}
}
