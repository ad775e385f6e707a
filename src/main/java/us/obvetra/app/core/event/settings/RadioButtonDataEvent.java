/*
 * Carries option labels and the index to check. EditOptionPickerDialog adds one radio button per
 * label and checks the one at that index, so the index must lie within the list.
 */
package us.obvetra.app.core.event.settings;

import java.util.List;

public class RadioButtonDataEvent {
    private final List<String> options;
    private final int checkedPosition;

    public RadioButtonDataEvent(List<String> options, int checkedPosition) {
        this.options = options;
        this.checkedPosition = checkedPosition;
    }

    public List<String> getOptions() {
        return options;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }
}
