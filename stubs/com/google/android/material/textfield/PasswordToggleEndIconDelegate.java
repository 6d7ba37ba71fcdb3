package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Stand-in for material's password toggle end icon, with the members ActionClickListener uses:
 * the served library keeps them to its own package. The icon is checked while the password shows.
 */
public class PasswordToggleEndIconDelegate {

    public EditText editText;
    public boolean iconChecked;

    public void refreshIconState() {
        iconChecked = editText != null
                && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
