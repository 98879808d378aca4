/*
 * Validates an EditText after every change to its text and reports the id of that view with a pass
 * or fail result to a callback. The chosen TextChangedType selects the rule, and phone and
 * password checks are delegated to PayUtils.
 */
package com.melnenia.aggregatepay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.MelleMex.Utils.Utils;
import com.melnenia.aggregatepay.Enum.TextChangedType;
import com.melnenia.aggregatepay.callback.ValueCallback2;

public class InputValidator {
    /**
     * Each call adds another watcher, so binding the same field twice makes the callback fire
     * twice per edit.
     */
    public static void bindValidator(final EditText editText, final TextChangedType type, final ValueCallback2 callback) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                if (type ==  TextChangedType.NAME_PHONE) {
                    // Passes when the text is exactly 11 characters long, for example 12345678901.
                    callback.onResult(editText.getId(), PayUtils.isValidPhone(value));
                } else if (type == TextChangedType.PASSWORD) {
                    callback.onResult(editText.getId(), PayUtils.isValidPassword(value));
                } else if (type == TextChangedType.VALUES) {
                    // Passes for any text that Utils.isEmpty does not reject.
                    callback.onResult(editText.getId(), !Utils.isEmpty(value) );
                }else if (type == TextChangedType.IDCARD) {
                    // Passes only for text of exactly 18 characters; a 17- or 19-character entry
                    // gives false.
                    callback.onResult(editText.getId(), !Utils.isEmpty(value) && value.length() == 18);
                } else {
                    // Types not listed above always report false.
                    callback.onResult(editText.getId(), false);
                }
            }
        });
    }
}
