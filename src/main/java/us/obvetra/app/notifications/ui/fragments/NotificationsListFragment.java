/*
 * Copies each NewNotificationEvent's flag into MainApplication's notification state. The sticky
 * subscription replays the latest stored event each time the fragment starts.
 */
package us.obvetra.app.notifications.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.MainApplication;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class NotificationsListFragment extends BaseFragment {
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        MainApplication.setNewNotificationState(event.isNewNotificationState());
    }
}
