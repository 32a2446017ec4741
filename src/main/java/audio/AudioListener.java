/*
 * Declares the two callbacks an audio sink gets, a buffer or an exception, and a final holder for
 * one listener, which the tests post as an EventRunnable target with type 0 or 1.
 */
package audio;

import decoder.DecoderInputBuffer;

/**
 * The audio sink's listener, implemented by the library's caller.
 */
public interface AudioListener {

    void handleBuffer(DecoderInputBuffer buffer);

    void handleException(Exception exception);

    final class AudioSinkHandler {

        public final AudioListener sink;

        public AudioSinkHandler(AudioListener sink) {
            this.sink = sink;
        }
    }
}
