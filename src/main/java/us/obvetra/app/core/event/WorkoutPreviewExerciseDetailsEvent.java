/*
 * Carries an exercise name and description, which WorkoutPreviewFragment shows as the title and
 * message of an alert dialog while started.
 */
package us.obvetra.app.core.event;

public class WorkoutPreviewExerciseDetailsEvent {
    private final String name;
    private final String description;

    public WorkoutPreviewExerciseDetailsEvent(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
