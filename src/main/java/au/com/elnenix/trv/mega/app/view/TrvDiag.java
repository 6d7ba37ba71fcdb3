/*
 * Builds the exit question as an AlertDialog whose yes and no buttons run the two callbacks, which
 * the owner sets before showing it.
 */
package au.com.elnenix.trv.mega.app.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import au.com.elnenix.trv.mega.app.R;

/**
 * Asks whether to leave the game: yes runs onConfirm, no runs onCancel.
 */
public class TrvDiag extends DialogFragment {

    /**
     * Both callbacks are read when a button is pressed, not when the dialog is built.
     */
    public TrvDiagCallback onConfirm;
    public TrvDiagCallback onCancel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, (dialog, which) -> onConfirm.call())
                .setNegativeButton(R.string.no, (dialog, which) -> onCancel.call())
                .create();
    }
}
