/*
 * Holds a user's email, names, units text and preferred workout mode, all null on a new instance.
 * Only the workout mode has a setter; the rest are read-only through getters.
 */
package us.obvetra.app.profile.api.models.response.fetchUser;

public class FetchUserModel {
    private String email;
    private String firstName;
    private String lastName;
    private String unitsText;
    private String preferredWorkoutMode;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUnitsText() {
        return unitsText;
    }

    public String getPreferredWorkoutMode() {
        return preferredWorkoutMode;
    }

    public void setPreferredWorkoutMode(String preferredWorkoutMode) {
        this.preferredWorkoutMode = preferredWorkoutMode;
    }
}
