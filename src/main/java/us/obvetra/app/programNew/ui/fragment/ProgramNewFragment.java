/*
 * The second page of MainActivity, at index 1, with the same handlers as ProgramFragment.
 * Notification and chat flags go into MainApplication, and ActiveProgramChangedEvent raises the
 * home-page refresh flag.
 */
package us.obvetra.app.programNew.ui.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.MainApplication;
import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class ProgramNewFragment extends BaseFragment {
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        MainApplication.setNewNotificationState(event.isNewNotificationState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatEvent(ChatEvent event) {
        MainApplication.setChatNewMessagesState(event.isHaveNewChatMessages());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActiveProgramChangedEvent(ActiveProgramChangedEvent event) {
        // Because ActiveProgramChangedEvent stays sticky, each start of this page sets the flag
        // again, even when nothing new has changed.
        MainApplication.setHomePageRefresh(true);
    }
}
