package com.google.android.material.textfield;

import android.widget.EditText;

/**
 * Stand-in for material's clear-text end icon, with the members ActionClickListener uses: the
 * served library keeps them to its own package. The icon shows while the edit text has text.
 */
public class ClearTextEndIconDelegate {

    public EditText editText;
    public boolean iconVisible;

    public void refreshIconState() {
        iconVisible = editText != null && editText.length() > 0;
    }
}
