/*
 * Keeps the running Application instance in a static field and offers static helpers that save and
 * load user, sign-in token, PIN, program, translation and sync state. The state lives in one
 * private SharedPreferences file, "user_shared_preferences", as Gson JSON strings or booleans.
 * Every helper reaches that file through getAppContext, so none of them work until onCreate has
 * stored the instance. Readers return a new empty model when their key is absent, except
 * getSyncDate, which returns yesterday. onCreate also installs the indexed default EventBus and
 * observes the process lifecycle, posting a fitness sync event each time the app comes to the
 * foreground.
 */
package us.obvetra.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;

import dagger.hilt.android.HiltAndroidApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import us.obvetra.app.core.api.models.base.ClientPinModel;
import us.obvetra.app.core.constants.BaseApiType;
import us.obvetra.app.core.event.fitness.SyncTodayFitnessDataEvent;
import us.obvetra.app.core.utils.ReleaseTree;
import us.obvetra.app.nutrition.api.models.response.NutritionProgramModelList;
import us.obvetra.app.profile.api.models.response.fetchUser.FetchUserModel;
import us.obvetra.app.program.api.models.response.program.ProgramModelList;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;
import us.obvetra.app.welcome.api.models.TranslateModel;
import us.obvetra.app.welcome.api.models.application.ApplicationPinModel;
import us.obvetra.app.workoutViewSelect.util.WorkoutView;

@HiltAndroidApp(Application.class)
public class MainApplication extends Hilt_MainApplication implements LifecycleEventObserver {
    /**
     * Null until onCreate runs, so getAppContext, and with it every static helper here, throws
     * NullPointerException if called before then.
     */
    private static MainApplication instance;

    /**
     * Saves the whole model as one JSON string; commit writes synchronously, so a
     * getOauthTokenModel call right after reads the new value.
     */
    public static void saveOauthTokenModel(OauthResponseModel oauthResponseModel) {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        String json = gson.toJson(oauthResponseModel);
        editor.putString("oauthTokenModel", json);

        editor.commit();
    }


    /**
     * Only configureBaseApi calls this; getBaseApi reads the value back.
     */
    private static void saveBaseApi(String baseApi) {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("baseApi", baseApi);
        editor.commit();
    }

    /**
     * Read-modify-write: loads the stored model, or a new one if none is saved, sets the given pin
     * as current, adds it, then writes the whole model back under "clientPinModel".
     */
    public static void saveApplicationPin(ApplicationPinModel currentPin) {
        ClientPinModel clientPinModel = getClientPinModel();
        clientPinModel.setCurrentPin(currentPin);
        clientPinModel.addPin(currentPin);
        saveClientPinModel(clientPinModel);
    }


    public static void saveClientPinModel(ClientPinModel clientPinModel) {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        String json = gson.toJson(clientPinModel);
        editor.putString("clientPinModel", json);

        editor.commit();
    }

    /**
     * Read back by isHomePageRefresh, which gives false when nothing has been saved.
     */
    public static void setHomePageRefresh(boolean value) {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("homePageRefresh", value);
        editor.commit();
    }

    /**
     * The list is wrapped so that getNutritionProgramModel can parse the JSON back into the
     * concrete NutritionProgramModelList class.
     */
    public static void saveNutritionProgramModel(List nutritionProgramModelList) {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        String json = gson.toJson(new NutritionProgramModelList(nutritionProgramModelList));
        editor.putString("nutritionProgramModel", json);
        editor.commit();
    }

    /**
     * Same wrapping as saveNutritionProgramModel, read back by getProgramModel as a
     * ProgramModelList.
     */
    public static void saveProgramModel(List programModelList) {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        String json = gson.toJson(new ProgramModelList(programModelList));
        editor.putString("programModel", json);
        editor.commit();
    }

    /**
     * Written with Gson's default Date format; getSyncDate parses it with Gson in the same way, so
     * the two must keep using the same serializer.
     */
    public static void saveSyncDate(Date date) {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(date);
        editor.putString("syncDate", json);
        editor.commit();
    }

    /**
     * Null or empty input is ignored. A string that does not fit the pattern raises
     * ParseException, which is printed and swallowed. In both cases the previously stored sync
     * date stays unchanged.
     */
    public static void saveSyncDateString(String syncDate) {
        try {
            if (syncDate != null && !syncDate.isEmpty()) {
                // The server's time is in UTC, which its trailing Z marks.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                // Without this the parser would read the digits in the device's own zone and shift
                // the saved instant by that zone's offset.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                saveSyncDate(format.parse(syncDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public static void saveTranslateModel(TranslateModel translateModel) {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Gson gson = new Gson();
        String json = gson.toJson(translateModel);
        // Gson writes each newline inside a string as the two characters backslash and n; this
        // turns every such pair back into a real newline before saving.
        editor.putString("translateModel", json.replace("\\n", "\n"));

        editor.commit();
    }

    public static void saveUserModel(FetchUserModel userModel) {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Null or empty modes are replaced with the value of WorkoutView.UNDEFINED, and this
        // changes the caller's object as well as the saved copy.
        if (userModel.getPreferredWorkoutMode() == null || userModel.getPreferredWorkoutMode().isEmpty()) {
            userModel.setPreferredWorkoutMode(WorkoutView.UNDEFINED.getValue());
        }
        Gson gson = new Gson();
        String json = gson.toJson(userModel);
        editor.putString("userModel", json);

        editor.commit();
    }

    public static boolean isHomePageRefresh() {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        return settings.getBoolean("homePageRefresh", false);
    }

    /**
     * Each of the two handled constants saves its own base address; any other value falls through
     * and leaves the stored address as it was.
     */
    public static void configureBaseApi(BaseApiType baseApiType) {
        switch (baseApiType) {
            case DEVELOPMENT:
                saveBaseApi("https://api.development.example");
                break;
            case PRODUCTION:
                saveBaseApi("https://api.production.example");
                break;
        }
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * With nothing saved, this returns the same address that configureBaseApi stores for
     * PRODUCTION.
     */
    public static String getBaseApi() {
        return getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE)
                .getString("baseApi", "https://api.production.example");
    }

    public static String getAppKey() {
        return "YOUR_APP_KEY";
    }

    /**
     * Gives a new, empty ClientPinModel when no pin model has been saved, so callers always get an
     * object back.
     */
    public static ClientPinModel getClientPinModel() {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = settings.getString("clientPinModel", "");
        if (json.equalsIgnoreCase("")) {
            return new ClientPinModel();
        } else {
            return gson.fromJson(json, ClientPinModel.class);
        }
    }

    /**
     * Expects a current pin to have been saved through saveApplicationPin, since it reads the pin
     * straight from getCurrentPin.
     */
    public static String getCurrentPinCode() {
        return getClientPinModel().getCurrentPin().getPin();
    }

    /**
     * This getter and the ones below it each load and parse the saved user model again; with
     * nothing saved they return the fields of a new FetchUserModel.
     */
    public static String getUserEmail() {
        return getUserModel().getEmail();
    }

    public static String getUserFirstName() {
        return getUserModel().getFirstName();
    }

    public static String getUserLastName() {
        return getUserModel().getLastName();
    }


    public static NutritionProgramModelList getNutritionProgramModel() {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = settings.getString("nutritionProgramModel", "");
        if (json.equalsIgnoreCase("")) {
            return new NutritionProgramModelList();
        } else {
            return gson.fromJson(json, NutritionProgramModelList.class);
        }
    }

    public static OauthResponseModel getOauthTokenModel() {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = settings.getString("oauthTokenModel", "");
        if (json.equalsIgnoreCase("")) {
            return new OauthResponseModel();
        } else {
            return gson.fromJson(json, OauthResponseModel.class);
        }
    }

    public static ProgramModelList getProgramModel() {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = settings.getString("programModel", "");
        if (json.equalsIgnoreCase("")) {
            return new ProgramModelList();
        } else {
            return gson.fromJson(json, ProgramModelList.class);
        }
    }

    /**
     * With no saved date this returns now minus one calendar day without storing it. For example,
     * a call at 10:00 returns 10:00 on the day before.
     */
    public static Date getSyncDate() {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = settings.getString("syncDate", "");
        if (json.equalsIgnoreCase("")) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.DATE, -1);
            return cal.getTime();
        } else {
            return gson.fromJson(json, Date.class);
        }
    }

    public static TranslateModel getTranslateModel() {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = settings.getString("translateModel", "");
        if (json.equalsIgnoreCase("")) {
            return new TranslateModel();
        } else {
            return gson.fromJson(json, TranslateModel.class);
        }
    }

    public static String getUserUnitsText() {
        return getUserModel().getUnitsText();
    }

    public static FetchUserModel getUserModel() {
        SharedPreferences settings = getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = settings.getString("userModel", "");
        if (json.equalsIgnoreCase("")) {
            return new FetchUserModel();
        } else {
            return gson.fromJson(json, FetchUserModel.class);
        }
    }

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * ReleaseTree is the only Timber tree planted, so it alone decides what the app logs.
     */
    private void initTimber() {
        Timber.plant(new ReleaseTree());
    }

    /**
     * Stored only; nothing in this class reads the "chatNewMessagesState" flag back.
     */
    public static void setChatNewMessagesState(boolean haveNewChatMessages) {
        getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("chatNewMessagesState", haveNewChatMessages)
                .commit();
    }

    /**
     * Stored only; nothing in this class reads the "newNotificationState" flag back.
     */
    public static void setNewNotificationState(boolean newNotificationState) {
        getAppContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("newNotificationState", newNotificationState)
                .commit();
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app's first activity starts, so this posts
     * once per trip to the foreground. BaseActivity's indexed subscriber then handles the event on
     * the main thread.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            EventBus.getDefault().post(new SyncTodayFitnessDataEvent());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before any call that goes through getAppContext.
        instance = this;
        // Lets AppCompat load vector drawables from resources on platform versions without
        // built-in support.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initTimber();
        // At this point the process lifecycle has only reached created, so ON_START, and with it
        // the first EventBus post, arrives after onCreate returns.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // installDefaultEventBus throws if a default EventBus already exists, so it must run
        // before anything calls EventBus.getDefault().
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
    }
}
