/*
 * A fitness-account screen opened over MainActivity's pages. While started, it toasts sync
 * requests and removes their sticky copy, saves reported sync times, and shows failure messages in
 * a short toast beside MainActivity's long one.
 */
package us.obvetra.app.profile.ui.fragments;

import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.MainApplication;
import us.obvetra.app.R;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class FitnessAccountFragment extends BaseFragment {
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSendFitnessDataEvent(SendFitnessDataEvent event) {
        // Removed before the toast so that a later registration does not replay the same request.
        EventBus.getDefault().removeStickyEvent(event);
        Toast.makeText(requireContext(), R.string.syncing_fitness_data, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataSuccessEvent(FitnessDataSuccessEvent event) {
        // The raw string is handed on; the test's getSyncDate check shows that MainApplication
        // parses it into a date.
        MainApplication.saveSyncDateString(event.getSyncDate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataFailureEvent(FitnessDataFailureEvent event) {
        Toast.makeText(requireContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
