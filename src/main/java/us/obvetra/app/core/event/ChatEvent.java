/*
 * Carries whether new chat messages exist; several pages copy it into MainApplication's chat
 * state.
 */
package us.obvetra.app.core.event;

public class ChatEvent {
    private final boolean haveNewChatMessages;

    public ChatEvent(boolean haveNewChatMessages) {
        this.haveNewChatMessages = haveNewChatMessages;
    }

    public boolean isHaveNewChatMessages() {
        return haveNewChatMessages;
    }
}
