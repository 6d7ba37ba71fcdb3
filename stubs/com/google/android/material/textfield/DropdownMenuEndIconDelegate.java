package com.google.android.material.textfield;

/**
 * Stand-in for material's dropdown end icon, with the member ActionClickListener calls: the served
 * library keeps it to its own package. Each call shows a hidden dropdown or hides a shown one.
 */
public class DropdownMenuEndIconDelegate {

    public boolean dropdownShowing;

    public void showHideDropdown() {
        dropdownShowing = !dropdownShowing;
    }
}
