/*
 * Answers default-bus events while started. Page indexes swap the container's fragment with no
 * history, and the fitness-account screen goes on the back stack. Sticky one-shot messages are
 * removed before their toast, so each shows once.
 */
package us.obvetra.app.core.ui.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.R;
import us.obvetra.app.core.event.LiveEventNotificationEvent;
import us.obvetra.app.core.event.SelectPageBottomNavigation;
import us.obvetra.app.core.event.TailorMadeStatusEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.OpenFitnessAccountFragmentEvent;
import us.obvetra.app.core.ui.activities.base.BaseActivity;
import us.obvetra.app.feed.ui.fragments.FeedFragment;
import us.obvetra.app.homeNew.ui.fragment.HomeNewFragment;
import us.obvetra.app.profile.ui.fragments.FitnessAccountFragment;
import us.obvetra.app.profile.ui.fragments.ProfileFragment;
import us.obvetra.app.programNew.ui.fragment.ProgramNewFragment;
import us.obvetra.app.progress.ui.fragments.ProgressFragment;

/**
 * The launcher: one page at a time in its container, chosen by SelectPageBottomNavigation.
 */
public class MainActivity extends BaseActivity {
    /**
     * The list order fixes the indexes that SelectPageBottomNavigation names: 0 HomeNewFragment, 1
     * ProgramNewFragment, 2 ProgressFragment, 3 FeedFragment, 4 ProfileFragment. Any other index
     * makes PAGES.get throw IndexOutOfBoundsException.
     */
    private static final List<Class<? extends Fragment>> PAGES = Arrays.asList(HomeNewFragment.class,
            ProgramNewFragment.class, ProgressFragment.class, FeedFragment.class, ProfileFragment.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // container's fragment itself, and replacing it here would discard that restored page.
        if (savedInstanceState == null) {
            showPage(0);
        }
    }

    /**
     * No back-stack entry is added. The commit is deferred to the main looper, so callers must let
     * it run before reading the container.
     */
    private void showPage(int page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, PAGES.get(page), null).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLiveEventNotification(LiveEventNotificationEvent event) {
        // A sticky event stays stored and is delivered again on each later registration, such as
        // every onStart; removing it first keeps this toast to one.
        EventBus.getDefault().removeStickyEvent(event);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPageBottomNavigation(SelectPageBottomNavigation event) {
        showPage(event.getPage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenFitnessAccountEvent(OpenFitnessAccountFragmentEvent event) {
        // Unlike showPage, this transaction is kept on the back stack, so back returns to the page
        // below.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, FitnessAccountFragment.class, null)
                .addToBackStack(null).commit();
    }

    /**
     * A started ProfileFragment or FitnessAccountFragment also toasts this message, so one post
     * can show two toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataFailureEvent(FitnessDataFailureEvent event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTailorMadeStatusNotification(TailorMadeStatusEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
    }
}
