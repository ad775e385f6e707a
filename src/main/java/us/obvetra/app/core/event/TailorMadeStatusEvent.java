/*
 * Carries a message that MainActivity toasts once, removing the sticky copy first.
 */
package us.obvetra.app.core.event;

public class TailorMadeStatusEvent {
    private final String message;

    public TailorMadeStatusEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
