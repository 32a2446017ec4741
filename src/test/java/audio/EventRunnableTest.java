/*
 * Checks each EventRunnable type by posting it to the main looper and draining the looper at once,
 * so every assertion sees the effect synchronously. Types 0 and 1 send a buffer or an exception to
 * an audio sink, 2 gives a session holder a session and queues it, 3 passes a channel event to a
 * renderer, 4 passes a string to a reporter, and 5 and 6 install a SurfaceTexture and announce its
 * Surface. Callbacks record into the received list, so each test compares what arrived, and in
 * what order.
 */
package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import decoder.DecoderInputBuffer;
import media.Format;
import report.Reporter;
import session.ChannelRenderer;
import session.SessionManager;
import surface.SurfaceTextureRenderer;

@RunWith(RobolectricTestRunner.class)
public class EventRunnableTest {

    /**
     * An instance field: JUnit builds a new test object for each method, so every test starts with
     * an empty list.
     */
    private final List<Object> received = new ArrayList<>();

    /**
     * Posting and then idling runs the event before this returns, so callers can assert right
     * after the call.
     */
    private static void post(Object target, Object payload, int type) {
        new Handler(Looper.getMainLooper()).post(new EventRunnable(target, payload, type));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both callbacks append to received, so a test tells which one ran by what was recorded.
     */
    private AudioListener.AudioSinkHandler sinkHandler() {
        return new AudioListener.AudioSinkHandler(new AudioListener() {
            @Override
            public void handleBuffer(DecoderInputBuffer buffer) {
                received.add(buffer);
            }

            @Override
            public void handleException(Exception exception) {
                received.add(exception);
            }
        });
    }

    @Test
    public void bufferReachesTheSink() {
        DecoderInputBuffer buffer = new DecoderInputBuffer();
        post(sinkHandler(), buffer, 0);
        assertEquals(List.of(buffer), received);
    }

    @Test
    public void exceptionReachesTheSink() {
        Exception exception = new IllegalStateException();
        post(sinkHandler(), exception, 1);
        assertEquals(List.of(exception), received);
    }

    @Test
    public void holderGetsASessionForTheFormatAndIsQueued() {
        SessionManager manager = new SessionManager();
        manager.state = 1;
        manager.looper = Looper.getMainLooper();
        SessionManager.SessionHolder holder = new SessionManager.SessionHolder(manager, "tag");
        Format format = new Format();
        // Expected: a Session built from the manager's looper, the holder's tag and this exact
        // format, and the holder appended once to pendingHolders.
        post(holder, format, 2);

        assertSame(format, holder.session.format);
        assertSame(manager.looper, holder.session.looper);
        assertEquals("tag", holder.session.tag);
        assertEquals(List.of(holder), manager.pendingHolders);
    }

    @Test
    public void sessionEventIsDroppedWhenTheManagerIsIdleOrTheHolderReleased() {
        SessionManager manager = new SessionManager();
        manager.looper = Looper.getMainLooper();
        SessionManager.SessionHolder holder = new SessionManager.SessionHolder(manager, "tag");
        // State is still the default 0 here, so no session may be made.
        post(holder, new Format(), 2);
        assertNull(holder.session);

        manager.state = 1;
        // With state 1 but the holder released, the event must still be dropped, and neither pass
        // may queue the holder.
        holder.released = true;
        post(holder, new Format(), 2);
        assertNull(holder.session);
        assertEquals(Collections.emptyList(), manager.pendingHolders);
    }

    @Test
    public void channelAndValueReachTheRenderer() {
        ChannelRenderer renderer = (channel, value) -> received.add(channel + "=" + value);
        // Roles are reversed for type 3: the ChannelEvent is the target and the renderer the
        // payload.
        post(new ChannelRenderer.ChannelEvent(3, 42), renderer, 3);
        assertEquals(List.of("3=42"), received);
    }

    @Test
    public void stringReachesTheReporter() {
        // received::add serves as the Reporter, so the message lands in the list directly.
        post(new Reporter.ReporterHandler(received::add), "report", 4);
        assertEquals(List.of("report"), received);
    }

    @Test
    public void surfaceSwapTellsListenersBeforeReleasingTheOldTextureAndSurface() {
        SurfaceTextureRenderer renderer = new SurfaceTextureRenderer();
        List<Surface> told = new ArrayList<>();
        // On the second call it records whether the first surface is still valid, which shows that
        // the old surface outlives the listener call.
        renderer.listeners.add(surface -> {
            told.add(surface);
            received.add(told.size() == 1 ? "told" : "told, old surface valid " + told.get(0).isValid());
        });
        // Overrides release to record it, so the moment of release against the listener calls
        // shows up in received.
        SurfaceTexture first = new SurfaceTexture(0) {
            @Override
            public void release() {
                received.add("first texture released");
                super.release();
            }
        };

        // A first install has nothing old to release, so only the listener call is recorded.
        post(renderer, first, 5);
        assertEquals(List.of("told"), received);
        assertSame(first, renderer.surfaceTexture);
        assertSame(told.get(0), renderer.surface);

        // Type 6 here; expected order is listener told, old surface still valid at that point,
        // then the first texture released.
        post(renderer, new SurfaceTexture(1), 6);
        assertEquals(List.of("told", "told, old surface valid true", "first texture released"), received);
        // After the swap the first surface must be invalid as well.
        assertFalse(told.get(0).isValid());
        assertSame(told.get(1), renderer.surface);
        // No later swap releases the final pair, so the test does it.
        renderer.surface.release();
        renderer.surfaceTexture.release();
    }
}
