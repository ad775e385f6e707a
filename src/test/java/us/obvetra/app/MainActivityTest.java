/*
 * Drives MainActivity through Robolectric and posts on the default bus, checking toasts, logs,
 * dialogs, shared preferences and the container's fragment after each event. The helpers start the
 * activity through its full setup. They read the container only after idling the main looper,
 * since page changes commit asynchronously.
 */
package us.obvetra.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import timber.log.Timber;

import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.BillingEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.LiveEventNotificationEvent;
import us.obvetra.app.core.event.LogoutEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.event.SelectPageBottomNavigation;
import us.obvetra.app.core.event.WorkoutPreviewExerciseDetailsEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.event.fitness.OpenFitnessAccountFragmentEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.event.network.ServiceUnavailableEvent;
import us.obvetra.app.core.event.settings.RadioButtonDataEvent;
import us.obvetra.app.core.ui.activities.MainActivity;
import us.obvetra.app.homeNew.ui.fragment.HomeNewFragment;
import us.obvetra.app.profile.ui.dialogs.EditOptionPickerDialog;
import us.obvetra.app.profile.ui.fragments.FitnessAccountFragment;
import us.obvetra.app.profile.ui.fragments.ProfileFragment;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;
import us.obvetra.app.workoutPreview.ui.fragments.WorkoutPreviewFragment;

/**
 * The app as it joins itself: the real MainApplication, its indexed default bus and MainActivity.
 */
@RunWith(SandboxPerTestRunner.class)
public class MainActivityTest {
    /**
     * The same static default bus that the activity and its fragments register on.
     */
    private final EventBus bus = EventBus.getDefault();

    private static MainActivity start() {
        // setup runs create, start and resume, so when this returns the activity is registered and
        // the first page is started.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment page(MainActivity activity) {
        // Runs pending fragment commits, such as those from showPage, before the container is
        // read.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startOpensTheFirstPageUnderHilt() {
        MainActivity activity = start();
        assertNotNull(MainApplication.getInstance().generatedComponent());
        assertTrue(page(activity) instanceof HomeNewFragment);
    }

    @Test
    public void foregroundSyncReachesTheFirstPage() {
        // Runs the app's androidx.startup initializers before the activity starts. The assertions
        // then expect HomeNewFragment's syncing toast and no sticky SendFitnessDataEvent left.
        Robolectric.setupContentProvider(InitializationProvider.class);
        start();
        assertEquals("Syncing fitness data", ShadowToast.getTextOfLatestToast());
        assertNull(bus.getStickyEvent(SendFitnessDataEvent.class));
    }

    @Test
    public void sessionEvents() {
        MainActivity activity = start();
        // A String has no subscriber, so the bus posts a NoSubscriberEvent that each registered
        // base class logs as a warning. The info line below must be filtered out as below warning
        // level.
        bus.post("nobody listens");
        Timber.i("dropped");
        List<String> logged = ShadowLog.getLogs().stream().map(log -> log.msg).toList();
        assertTrue(logged.contains("No subscriber for nobody listens"));
        assertFalse(logged.contains("dropped"));

        bus.post(new ServiceUnavailableEvent());
        assertEquals(activity.getString(R.string.service_unavailable), ShadowToast.getTextOfLatestToast());
        bus.post(new BillingEvent("Payment declined"));
        assertEquals("Payment declined", ShadowToast.getTextOfLatestToast());

        // Gson fills the token from the access_token key, so the saved model has a non-null access
        // token before logout.
        MainApplication.saveOauthTokenModel(new Gson().fromJson("{\"access_token\":\"a1\"}",
                OauthResponseModel.class));
        bus.post(new LogoutEvent());
        // Logout saved a fresh model with null tokens and called finishAffinity.
        assertNull(MainApplication.getOauthTokenModel().getAccessToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainScreenEvents() {
        // Posted before start, so it reaches the activity only as a sticky replay when onStart
        // registers it.
        bus.postSticky(new LiveEventNotificationEvent("Live class now"));
        MainActivity activity = start();
        assertEquals("Live class now", ShadowToast.getTextOfLatestToast());
        assertNull(bus.getStickyEvent(LiveEventNotificationEvent.class));

        // Index 4 selects ProfileFragment.
        bus.post(new SelectPageBottomNavigation(4));
        assertTrue(page(activity) instanceof ProfileFragment);
        bus.post(new OpenFitnessAccountFragmentEvent());
        assertTrue(page(activity) instanceof FitnessAccountFragment);
        // Only the fitness-account transaction was added to the back stack; page swaps add none.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // The single toast is the live-event message; page changes show none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void fitnessScreenEvents() {
        MainActivity activity = start();
        bus.post(new SelectPageBottomNavigation(4));
        // Idles so that ProfileFragment is started and registered before the fitness events.
        page(activity);

        bus.post(new FitnessDataSuccessEvent("2026-01-02T03:04:05Z"));
        // ProfileFragment saved the string, and MainApplication parses it into this instant.
        assertEquals(new Date(1767323045000L), MainApplication.getSyncDate());
        bus.post(new FitnessDataFailureEvent("Sync failed"));
        // Two toasts: MainActivity's long one and ProfileFragment's short one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Sync failed", ShadowToast.getTextOfLatestToast());
        // ProfileFragment is registered, so it receives the sticky post at once and removes it.
        bus.postSticky(new SendFitnessDataEvent());
        assertNull(bus.getStickyEvent(SendFitnessDataEvent.class));
        assertEquals("Syncing fitness data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badgesAndActiveProgramReachStartedPages() {
        MainActivity activity = start();
        // Checked before posting, so the flag's change can only come from HomeNewFragment.
        assertFalse(MainApplication.isHomePageRefresh());
        bus.postSticky(new ActiveProgramChangedEvent());
        assertTrue(MainApplication.isHomePageRefresh());

        // Index 3 swaps in FeedFragment, which handles both badge events.
        bus.post(new SelectPageBottomNavigation(3));
        page(activity);
        bus.postSticky(new ChatEvent(true));
        bus.postSticky(new NewNotificationEvent(true));
        // The test expects MainApplication to store both states under these keys in this
        // preferences file.
        SharedPreferences settings = activity.getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        assertTrue(settings.getBoolean("chatNewMessagesState", false));
        assertTrue(settings.getBoolean("newNotificationState", false));
    }

    @Test
    public void exerciseDetailsAndOptionPickerDialogs() {
        MainActivity activity = start();
        // Added without a container and with commitNow, so the fragment is started and registered
        // synchronously.
        activity.getSupportFragmentManager().beginTransaction().add(new WorkoutPreviewFragment(), null).commitNow();
        bus.post(new WorkoutPreviewExerciseDetailsEvent("Squat", "Keep your back straight"));
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Squat", ((TextView) details.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        assertEquals("Keep your back straight", ((TextView) details.findViewById(android.R.id.message)).getText());

        EditOptionPickerDialog picker = new EditOptionPickerDialog();
        picker.show(activity.getSupportFragmentManager(), null);
        // Lets the dialog be created and started, and so registered, before the non-sticky options
        // event is posted.
        shadowOf(getMainLooper()).idle();
        bus.post(new RadioButtonDataEvent(Arrays.asList("kg", "lb"), 1));
        // The AlertDialog's custom frame holds the view passed to setView, the RadioGroup, as its
        // first child.
        RadioGroup group = (RadioGroup) ((FrameLayout) picker.requireDialog()
                .findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(2, group.getChildCount());
        // Position 1 checks the second button, labeled lb.
        assertEquals(group.getChildAt(1).getId(), group.getCheckedRadioButtonId());
    }
}
