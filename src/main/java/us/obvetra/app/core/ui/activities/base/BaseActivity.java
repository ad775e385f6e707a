/*
 * Handles session-wide events for every subclass: service and billing toasts, turning a sync
 * request into a sticky fitness event, and logout. Subclasses add their own subscribers to the
 * same registration.
 */
package us.obvetra.app.core.ui.activities.base;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import us.obvetra.app.MainApplication;
import us.obvetra.app.R;
import us.obvetra.app.core.event.BillingEvent;
import us.obvetra.app.core.event.LogoutEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.event.fitness.SyncTodayFitnessDataEvent;
import us.obvetra.app.core.event.network.ServiceUnavailableEvent;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;

/**
 * Receives the default bus's events while started.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onStart() {
        super.onStart();
        // Registering while already registered throws, so the onStart/onStop pair keeps exactly
        // one registration. Sticky events stored in the meantime are delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEventBus(NoSubscriberEvent event) {
        Timber.w("No subscriber for %s", event.originalEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncTodayFitnessDataEvent(SyncTodayFitnessDataEvent event) {
        // Sticky, so that a fitness screen started later still receives it.
        EventBus.getDefault().postSticky(new SendFitnessDataEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceUnavailableEvent(ServiceUnavailableEvent event) {
        Toast.makeText(this, R.string.service_unavailable, Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // A new OauthResponseModel has null tokens, so the saved model ends up with no access or
        // refresh token.
        MainApplication.saveOauthTokenModel(new OauthResponseModel());
        finishAffinity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillingErrorEvent(BillingEvent event) {
        Toast.makeText(this, event.getMessage(), Toast.LENGTH_LONG).show();
    }
}
