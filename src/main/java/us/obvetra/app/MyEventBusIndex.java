/*
 * Gives EventBus a prebuilt table of subscriber methods for the listed activities, fragments and
 * dialogs, so that registration can find them without scanning each class by reflection.
 * MainApplication.onCreate passes an instance to addIndex when it installs the default bus. The
 * static block fills one map with one SimpleSubscriberInfo per class, and getSubscriberInfo only
 * looks classes up in it. Each entry names a method, its single event type and, when given, a
 * thread mode; some add priority 0 and sticky true. EventBus finds each method by the name given
 * here, so renaming a subscriber method or changing its parameter type needs the same change here,
 * or registration of that class fails.
 */
package us.obvetra.app;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import us.obvetra.app.chat.ui.fragments.ChatMainFragment;
import us.obvetra.app.chat.ui.fragments.CoachChatFragment;
import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.BillingEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.LiveEventNotificationEvent;
import us.obvetra.app.core.event.LogoutEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.event.SelectPageBottomNavigation;
import us.obvetra.app.core.event.TailorMadeStatusEvent;
import us.obvetra.app.core.event.WorkoutPreviewExerciseDetailsEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.event.fitness.OpenFitnessAccountFragmentEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.event.fitness.SyncTodayFitnessDataEvent;
import us.obvetra.app.core.event.network.ServiceUnavailableEvent;
import us.obvetra.app.core.event.settings.RadioButtonDataEvent;
import us.obvetra.app.core.ui.activities.MainActivity;
import us.obvetra.app.core.ui.activities.base.BaseActivity;
import us.obvetra.app.core.ui.dialogs.base.BaseDialogFragment;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;
import us.obvetra.app.feed.ui.fragments.FeedFragment;
import us.obvetra.app.homeNew.ui.fragment.HomeNewFragment;
import us.obvetra.app.notifications.ui.fragments.NotificationsListFragment;
import us.obvetra.app.profile.ui.dialogs.EditOptionPickerDialog;
import us.obvetra.app.profile.ui.fragments.FitnessAccountFragment;
import us.obvetra.app.profile.ui.fragments.ProfileFragment;
import us.obvetra.app.program.ui.fragments.ProgramFragment;
import us.obvetra.app.programNew.ui.fragment.ProgramNewFragment;
import us.obvetra.app.progress.ui.fragments.ProgressFragment;
import us.obvetra.app.workoutPreview.ui.fragments.WorkoutPreviewFragment;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Filled only from the static block through putIndex and only read afterward, keyed by the
     * exact subscriber class.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<Class<?>, SubscriberInfo>();

    static {

        // EventBus posts NoSubscriberEvent when an event has no subscriber. Entries without a
        // thread mode, like this one, use EventBus's default POSTING mode and run on the posting
        // thread. The true argument lets the lookup go on to superclasses.
        putIndex(new SimpleSubscriberInfo(BaseDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class),
        }));

        // MAIN delivers on the Android main thread, so the handler can touch views whatever thread
        // posted the event.
        putIndex(new SimpleSubscriberInfo(WorkoutPreviewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWorkoutPreviewExerciseDetailsEvent", WorkoutPreviewExerciseDetailsEvent.class, ThreadMode.MAIN),
        }));

        // Sticky true makes the fragment get the last NewNotificationEvent sent with postSticky as
        // soon as it registers, not just events posted afterward.
        putIndex(new SimpleSubscriberInfo(NotificationsListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Both handlers are sticky, so a fragment that is recreated picks up the latest chat and
        // notification state straight away.
        putIndex(new SimpleSubscriberInfo(FeedFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The FitnessDataSuccessEvent handler is not sticky, so a success posted while the
        // fragment is not registered is not replayed to it.
        putIndex(new SimpleSubscriberInfo(HomeNewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendFitnessDataEvent", SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onFitnessDataSuccessEvent", FitnessDataSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onActiveProgramChangedEvent", ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Same three sticky subscriptions as ProgramFragment further down.
        putIndex(new SimpleSubscriberInfo(ProgramNewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onActiveProgramChangedEvent", ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // This entry receives the SyncTodayFitnessDataEvent that MainApplication posts on each
        // ON_START. The method names must match BaseActivity exactly; for instance, BillingEvent
        // is handled by onBillingErrorEvent.
        putIndex(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class),
            new SubscriberMethodInfo("onSyncTodayFitnessDataEvent", SyncTodayFitnessDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onServiceUnavailableEvent", ServiceUnavailableEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBillingErrorEvent", BillingEvent.class, ThreadMode.MAIN),
        }));

        // Only chat events, sticky, on the main thread.
        putIndex(new SimpleSubscriberInfo(CoachChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ProgramFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onActiveProgramChangedEvent", ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Takes RadioButtonDataEvent through onGetDataEvent, not sticky, so only events posted
        // while the dialog is registered reach it.
        putIndex(new SimpleSubscriberInfo(EditOptionPickerDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetDataEvent", RadioButtonDataEvent.class, ThreadMode.MAIN),
        }));

        // Same sticky chat and notification pair as FeedFragment.
        putIndex(new SimpleSubscriberInfo(ProgressFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Only the sticky notification event; chat events are not listed for this fragment.
        putIndex(new SimpleSubscriberInfo(ChatMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Same NoSubscriberEvent handler as BaseActivity and BaseDialogFragment, on the default
        // posting thread.
        putIndex(new SimpleSubscriberInfo(BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class),
        }));

        // Lists both fitness success and failure along with three sticky state events; only
        // SendFitnessDataEvent among the fitness events is sticky.
        putIndex(new SimpleSubscriberInfo(ProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendFitnessDataEvent", SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onFitnessDataSuccessEvent", FitnessDataSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFitnessDataFailureEvent", FitnessDataFailureEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onActiveProgramChangedEvent", ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The same three fitness subscriptions as ProfileFragment, with no chat, notification or
        // program events.
        putIndex(new SimpleSubscriberInfo(FitnessAccountFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendFitnessDataEvent", SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onFitnessDataSuccessEvent", FitnessDataSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFitnessDataFailureEvent", FitnessDataFailureEvent.class, ThreadMode.MAIN),
        }));

        // Two of the five handlers are sticky: live event notifications and tailor-made status.
        // Navigation, fitness-account and failure events reach MainActivity only if it is
        // registered when they are posted.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveEventNotification", LiveEventNotificationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onSelectPageBottomNavigation", SelectPageBottomNavigation.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOpenFitnessAccountEvent", OpenFitnessAccountFragmentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFitnessDataFailureEvent", FitnessDataFailureEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTailorMadeStatusNotification", TailorMadeStatusEvent.class, ThreadMode.MAIN, 0, true),
        }));

    }

    /**
     * A second call with the same subscriber class replaces the earlier entry, so each class must
     * be listed in exactly one entry.
     */
    private static void putIndex(SubscriberInfo info) {
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this while registering a subscriber. Classes that are not listed get null,
     * and EventBus then falls back to finding their methods by reflection.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return subscriberInfos.get(subscriberClass);
    }
}
