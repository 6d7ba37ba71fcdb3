package com.google.android.material.datepicker;

/**
 * Stand-in for material's date picker, with the one member ActionClickListener calls: the served
 * library keeps getDateSelector to its own package. This stand-in holds no date selector.
 */
public class MaterialDatePicker {

    public Object getDateSelector() {
        return null;
    }
}
