/*
 * Declares a callback taking a channel and a value, and an immutable pair of them; in the tests
 * the pair is the EventRunnable target and the renderer its payload, with type 3.
 */
package session;

/**
 * Renders a value on a channel, implemented by the library's caller.
 */
public interface ChannelRenderer {

    void onChannel(int channel, int value);

    final class ChannelEvent {

        public final int channel;

        public final int value;

        public ChannelEvent(int channel, int value) {
            this.channel = channel;
            this.value = value;
        }
    }
}
