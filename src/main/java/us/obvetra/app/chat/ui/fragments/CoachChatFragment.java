/*
 * Copies each ChatEvent's new-messages flag into MainApplication's chat state. The sticky
 * subscription replays the latest sticky ChatEvent every time the fragment starts and registers.
 */
package us.obvetra.app.chat.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.MainApplication;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class CoachChatFragment extends BaseFragment {
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatEvent(ChatEvent event) {
        MainApplication.setChatNewMessagesState(event.isHaveNewChatMessages());
    }
}
