/*
 * Carries a message that MainActivity shows once, removing the sticky copy first.
 */
package us.obvetra.app.core.event;

public class LiveEventNotificationEvent {
    private final String message;

    public LiveEventNotificationEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
