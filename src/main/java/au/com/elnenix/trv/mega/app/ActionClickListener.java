/*
 * One click listener handles several widgets: the integer action picks the behaviour and the
 * target is cast to the type that branch expects. Action 0 leaves the result screen for the start
 * screen, 1 confirms a date picker, 2 clears a text field, 3 shows or hides a dropdown, and every
 * other value toggles password visibility. Action and target must be paired to match, since a
 * mismatched target fails its cast with a ClassCastException when clicked.
 */
package au.com.elnenix.trv.mega.app;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import au.com.elnenix.trv.mega.app.service.AudioService;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; 0 to 3 have their own branches and any other value falls to the
     * password toggle.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            // ResultActivity
            case 0: {
                // Opens the start screen, then finishes this activity so the result screen does
                // not stay on the back stack.
                ResultActivity activity = (ResultActivity) target;
                AudioService.playFeedback();
                activity.startActivity(new Intent(activity, StartActivity.class));
                activity.finish();
                break;
            }
            // Confirm the date picker: with no date selector, there is no selection to hand on.
            case 1: {
                ((MaterialDatePicker) target).getDateSelector();
                break;
            }
            // Clear the text
            case 2: {
                // The field can be null when no EditText is attached, in which case the click does
                // nothing.
                ClearTextEndIconDelegate etc = ((ClearTextEndIconDelegate) target);
                EditText et = etc.editText;
                if (et != null) {
                    Editable text = et.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Refreshed after clearing so the end icon reflects the now-empty text.
                    etc.refreshIconState();
                }
                break;
            }
            // Opens the dropdown if hidden and hides it if shown.
            case 3: {
                ((DropdownMenuEndIconDelegate) target).showHideDropdown();
                break;
            }
            // Toggle password visibility
            default: {
                // Reached for any action other than 0 to 3.
                PasswordToggleEndIconDelegate c = (PasswordToggleEndIconDelegate) target;
                TextView tv = c.editText;
                if (tv != null) {
                    // The cursor position is saved before the transformation method changes and
                    // put back afterwards.
                    final int selStart = tv.getSelectionEnd();
                    TextView current = c.editText;
                    // Masked text is unmasked by removing the transformation; any other method,
                    // including none, is replaced by password masking.
                    if (current != null
                            && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        c.editText.setTransformationMethod(null);
                    } else {
                        c.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative value means the view has no selection, so there is no position to
                    // restore.
                    if (selStart >= 0) {
                        c.editText.setSelection(selStart);
                    }
                    c.refreshIconState();
                }
                break;
            }
        }
    }
}
