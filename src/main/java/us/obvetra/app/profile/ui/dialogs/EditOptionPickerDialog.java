/*
 * The dialog's view is an empty RadioGroup built in onCreateDialog. The options arrive afterward
 * as a non-sticky event, so they must be posted while the dialog is started.
 */
package us.obvetra.app.profile.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.core.event.settings.RadioButtonDataEvent;
import us.obvetra.app.core.ui.dialogs.base.BaseDialogFragment;

/**
 * Shows the options that a RadioButtonDataEvent brings, one radio button each.
 */
public class EditOptionPickerDialog extends BaseDialogFragment {
    private RadioGroup radioGroup;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        radioGroup = new RadioGroup(requireContext());
        return new AlertDialog.Builder(requireContext()).setView(radioGroup).create();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDataEvent(RadioButtonDataEvent event) {
        for (String option : event.getOptions()) {
            RadioButton radioButton = new RadioButton(requireContext());
            radioButton.setText(option);
            radioGroup.addView(radioButton);
        }
        // RadioGroup gives added buttons generated ids, so getId is usable here; with options kg
        // and lb and position 1, lb is checked. A position outside the list makes getChildAt
        // return null and this line throw, and a second event appends its buttons after the first
        // set.
        radioGroup.check(radioGroup.getChildAt(event.getCheckedPosition()).getId());
    }
}
