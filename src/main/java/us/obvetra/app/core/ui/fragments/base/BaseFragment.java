/*
 * Registers each page on the default bus only between onStart and onStop, so a page replaced in
 * the container stops getting events. The NoSubscriberEvent handler keeps register from throwing
 * for subclasses that declare no subscribers of their own.
 */
package us.obvetra.app.core.ui.fragments.base;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Receives the default bus's events while started.
 */
public class BaseFragment extends Fragment {
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEventBus(NoSubscriberEvent event) {
        Timber.w("No subscriber for %s", event.originalEvent);
    }
}
