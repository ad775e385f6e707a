/*
 * Carries the sync time as a string, which receiving pages hand to
 * MainApplication.saveSyncDateString.
 */
package us.obvetra.app.core.event.fitness;

public class FitnessDataSuccessEvent {
    private final String syncDate;

    public FitnessDataSuccessEvent(String syncDate) {
        this.syncDate = syncDate;
    }

    public String getSyncDate() {
        return syncDate;
    }
}
