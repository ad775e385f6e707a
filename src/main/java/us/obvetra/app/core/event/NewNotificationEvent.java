/*
 * Carries the new-notification flag, which pages that receive it, live or as a replayed sticky
 * event, store in MainApplication.
 */
package us.obvetra.app.core.event;

public class NewNotificationEvent {
    private final boolean newNotificationState;

    public NewNotificationEvent(boolean newNotificationState) {
        this.newNotificationState = newNotificationState;
    }

    public boolean isNewNotificationState() {
        return newNotificationState;
    }
}
