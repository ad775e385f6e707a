/*
 * Carries a failure message that MainActivity and any started fitness page each toast.
 */
package us.obvetra.app.core.event.fitness;

public class FitnessDataFailureEvent {
    private final String message;

    public FitnessDataFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
