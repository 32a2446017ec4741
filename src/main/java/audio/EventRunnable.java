/*
 * Runs one queued event by casting target and payload according to eventType and handing them to
 * the matching receiver: an audio sink gets a buffer or an exception, a session manager creates a
 * session, a channel renderer gets a value, a reporter gets a message, and any other type swaps a
 * renderer's surface texture. Callers must pair each type with the matching target and payload
 * classes, otherwise run throws ClassCastException.
 */
package audio;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import media.Format;
import decoder.DecoderInputBuffer;
import session.SessionManager;
import session.ChannelRenderer;
import report.Reporter;
import surface.SurfaceTextureRenderer;

import java.util.Objects;

public final class EventRunnable implements Runnable {

    /**
     * Values 0 to 4 pick a specific case; every other value, negatives included, falls to the
     * surface-texture swap.
     */
    public final int eventType;

    public final Object target;
    public final Object payload;

    @Override
    public final void run() {

        switch (eventType) {
            case 0:

                AudioListener.AudioSinkHandler audioSinkHandler = (AudioListener.AudioSinkHandler)
                        this.target;
                DecoderInputBuffer buffer = (DecoderInputBuffer) this.payload;
                Objects.requireNonNull(audioSinkHandler);
                // Only acquires and releases the buffer's lock.
                synchronized (buffer) {
                }
                // Entering the buffer's monitor waits for any thread holding it and, under the
                // Java memory model, makes that thread's earlier writes visible here before the
                // sink reads the buffer.
                AudioListener sink = audioSinkHandler.sink;
                sink.handleBuffer(buffer);
                return;
            case 1:
                AudioListener.AudioSinkHandler exceptionHandler = (AudioListener.AudioSinkHandler)
                        this.target;
                Exception e = (Exception) this.payload;
                AudioListener exceptionSink = exceptionHandler.sink;
                exceptionSink.handleException(e);
                return;
            case 2:
                final SessionManager.SessionHolder sessionHolder = (SessionManager.SessionHolder) this.target;
                Format format = (Format) this.payload;
                SessionManager sessionManager = sessionHolder.manager;
                // A manager state of 0 drops the event; otherwise a holder that was already
                // released is skipped, so no session is created for it.
                if (sessionManager.state != 0) {
                    if (sessionHolder.released) {
                        return;
                    }
                    Looper looper = sessionManager.looper;
                    Objects.requireNonNull(looper);
                    sessionHolder.session = sessionHolder.manager.createSession(looper, sessionHolder.tag, format, false);

                    // The session is stored on the holder before the holder is queued, so anything
                    // reading pendingHolders finds it already set.
                    sessionHolder.manager.pendingHolders.add(sessionHolder);
                    return;
                }
                return;
            case 3:
                // Roles are reversed here: target is the event carrying channel and value, and
                // payload is the renderer.
                ChannelRenderer.ChannelEvent channelEvent = (ChannelRenderer.ChannelEvent) this.target;
                ((ChannelRenderer) this.payload).onChannel(channelEvent.channel, channelEvent.value);
                return;
            case 4:
                Reporter.ReporterHandler reportHandler = (Reporter.ReporterHandler)
                        this.target;
                String message = (String) this.payload;
                Reporter reporter = reportHandler.reporter;
                reporter.report(message);
                return;
            default:
                SurfaceTextureRenderer textureRenderer = (SurfaceTextureRenderer)
                        this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) payload;
                SurfaceTexture oldSurfaceTexture = textureRenderer.surfaceTexture;
                Surface oldSurface = textureRenderer.surface;
                Surface newSurface = new Surface(surfaceTexture);
                textureRenderer.surfaceTexture = surfaceTexture;
                textureRenderer.surface = newSurface;
                for (SurfaceTextureRenderer.FrameAvailableListener listener : textureRenderer.listeners) {
                    listener.onSurfaceAvailable(newSurface);
                }
                // Old texture and surface are released only after every listener has the new
                // surface; on the first swap both are null and skipped.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
        }
    }

    public EventRunnable(Object target, Object payload, int eventType) {
        this.eventType = eventType;
        this.target = target;
        this.payload = payload;
    }
}
