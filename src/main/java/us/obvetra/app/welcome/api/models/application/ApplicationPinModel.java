/*
 * Holds one pin string, null on a new instance.
 */
package us.obvetra.app.welcome.api.models.application;

public class ApplicationPinModel {
    private String pin;

    public String getPin() {
        return pin;
    }
}
