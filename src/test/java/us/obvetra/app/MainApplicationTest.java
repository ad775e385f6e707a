/*
 * Checks that MainApplication's static save and get calls round-trip each stored setting: OAuth
 * token, base API address, PIN list, program lists, sync date, translations and user profile. Each
 * test builds its input from JSON with one shared Gson, saves it, then reads it back in the same
 * method. A test therefore depends only on its own call order and on the defaults present before
 * any save.
 */
package us.obvetra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;

import us.obvetra.app.core.constants.BaseApiType;
import us.obvetra.app.profile.api.models.response.fetchUser.FetchUserModel;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;
import us.obvetra.app.welcome.api.models.TranslateModel;
import us.obvetra.app.welcome.api.models.application.ApplicationPinModel;
import us.obvetra.app.workoutViewSelect.util.WorkoutView;

/**
 * MainApplication's stored settings, through its static calls on the running application.
 */
@RunWith(SandboxPerTestRunner.class)
public class MainApplicationTest {
    /**
     * Gson fills the models by their JSON field names, so the inputs need no setters.
     */
    private static final Gson GSON = new Gson();

    @Test
    public void oauthTokenIsSavedAndReadBack() {
        MainApplication.saveOauthTokenModel(GSON.fromJson("{\"access_token\":\"a1\",\"refresh_token\":\"r1\"}",
                OauthResponseModel.class));
        assertEquals("a1", MainApplication.getOauthTokenModel().getAccessToken());
        assertEquals("r1", MainApplication.getOauthTokenModel().getRefreshToken());
    }

    @Test
    public void baseApiIsProductionUntilConfigured() {
        // Production is expected before any configure call in this test; the last step switches
        // back, so the stored choice ends where it began.
        assertEquals("https://api.production.example", MainApplication.getBaseApi());
        MainApplication.configureBaseApi(BaseApiType.DEVELOPMENT);
        assertEquals("https://api.development.example", MainApplication.getBaseApi());
        MainApplication.configureBaseApi(BaseApiType.PRODUCTION);
        assertEquals("https://api.production.example", MainApplication.getBaseApi());
    }

    @Test
    public void savedPinBecomesCurrentAndEveryPinIsKept() {
        MainApplication.saveApplicationPin(GSON.fromJson("{\"pin\":\"1111\"}", ApplicationPinModel.class));
        MainApplication.saveApplicationPin(GSON.fromJson("{\"pin\":\"2222\"}", ApplicationPinModel.class));
        // The latest saved PIN becomes current, while the pin list keeps both entries in the order
        // they were saved.
        assertEquals("2222", MainApplication.getCurrentPinCode());
        // Serializing the client model and taking its pins array compares both entries and their
        // order as exact JSON text.
        assertEquals("[{\"pin\":\"1111\"},{\"pin\":\"2222\"}]",
                GSON.toJsonTree(MainApplication.getClientPinModel()).getAsJsonObject().get("pins").toString());
    }

    @Test
    public void programListsAreSavedAndReadBack() {
        MainApplication.saveProgramModel(Arrays.asList("strength", "cardio"));
        MainApplication.saveNutritionProgramModel(Arrays.asList("keto"));
        assertEquals(Arrays.asList("strength", "cardio"), MainApplication.getProgramModel().getProgramModels());
        assertEquals(Arrays.asList("keto"), MainApplication.getNutritionProgramModel().getNutritionProgramModels());
    }

    @Test
    public void syncDateDefaultsToADayAgoAndKeepsTheOldDateForBadText() {
        // One day is 86,400,000 ms; the default must land within one hour (3,600,000 ms) of that
        // moment.
        long dayAgo = System.currentTimeMillis() - 24 * 3600 * 1000L;
        assertTrue(Math.abs(MainApplication.getSyncDate().getTime() - dayAgo) < 3600 * 1000L);

        Date date = new Date(1700000000000L);
        MainApplication.saveSyncDate(date);
        assertEquals(date, MainApplication.getSyncDate());

        // With the default zone moved off UTC, the expected millis are the text's instant in UTC,
        // so the trailing Z must govern the parse rather than the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+2"));
        MainApplication.saveSyncDateString("2026-01-02T03:04:05Z");
        Date parsed = new Date(1767323045000L);
        assertEquals(parsed, MainApplication.getSyncDate());
        // Null, empty and unparsable text are each ignored, so the date parsed just before stays
        // stored.
        for (String text : new String[] {null, "", "yesterday"}) {
            MainApplication.saveSyncDateString(text);
            assertEquals(parsed, MainApplication.getSyncDate());
        }
    }

    @Test
    public void translationKeepsItsLineBreak() {
        // The Java escape yields a JSON \n escape, which Gson turns into a real newline before
        // saving.
        MainApplication.saveTranslateModel(GSON.fromJson("{\"translations\":{\"welcome\":\"Hello\\nthere\"}}",
                TranslateModel.class));
        assertEquals("Hello\nthere", MainApplication.getTranslateModel().getTranslations().get("welcome"));
    }

    @Test
    public void userWithoutPreferredModeIsSavedAsUndefined() {
        MainApplication.saveUserModel(GSON.fromJson("{\"email\":\"ann@example.com\",\"firstName\":\"Ann\","
                + "\"lastName\":\"Lee\",\"unitsText\":\"kg\",\"preferredWorkoutMode\":\"\"}", FetchUserModel.class));
        // An empty preferredWorkoutMode is stored as the UNDEFINED value.
        assertEquals(WorkoutView.UNDEFINED.getValue(), MainApplication.getUserModel().getPreferredWorkoutMode());
        assertEquals("ann@example.com", MainApplication.getUserEmail());
        assertEquals("Ann", MainApplication.getUserFirstName());
        assertEquals("Lee", MainApplication.getUserLastName());
        assertEquals("kg", MainApplication.getUserUnitsText());
    }
}
