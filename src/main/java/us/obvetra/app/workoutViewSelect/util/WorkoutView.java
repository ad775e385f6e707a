/*
 * Has one constant, UNDEFINED, whose value string equals its name and is what getValue returns.
 */
package us.obvetra.app.workoutViewSelect.util;

public enum WorkoutView {
    UNDEFINED("UNDEFINED");

    private final String value;

    WorkoutView(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
