package pl.lanvovio.dietandtraining.ui.components;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

/**
 * Watches an e-mail field: keeps the last typed text and tells whether it is a valid address.
 */
public class EmailTextWatcher implements TextWatcher {
    private String text = "";

    public String getText() {
        return text;
    }

    public boolean isValid() {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        text = s.toString();
    }
}
