/*
 * Shows how a caller drives EventRunnable: it posts one event per type, 0 to 5, to a Handler on
 * the main looper, then drains that looper with Robolectric and prints what each target received.
 * The posts only queue work, and nothing runs until idle(), so the session and surface results can
 * be read only after it. Last, it registers direct playback for two encodings on the shadow audio
 * track, runs the probe and wraps the result in AudioCapabilities with two channels.
 */
package audio;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowAudioTrack;

import decoder.DecoderInputBuffer;
import media.Format;
import report.Reporter;
import session.ChannelRenderer;
import session.SessionManager;
import surface.SurfaceTextureRenderer;

/**
 * The library caller's part: posts one event of each type to a Handler on the main Looper, then
 * probes encodings on the device, whose stand-in here is Robolectric's ShadowAudioTrack.
 */
public final class AudioExample {

    public static void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        AudioListener sink = new AudioListener() {
            @Override
            public void handleBuffer(DecoderInputBuffer buffer) {
                System.out.println("type 0: sink got buffer " + buffer);
            }

            @Override
            public void handleException(Exception exception) {
                System.out.println("type 1: sink got exception " + exception);
            }
        };
        // Types 0 and 1 share a target type; the integer alone picks whether the payload goes to
        // handleBuffer or to handleException.
        handler.post(new EventRunnable(new AudioListener.AudioSinkHandler(sink), new DecoderInputBuffer(), 0));
        handler.post(new EventRunnable(new AudioListener.AudioSinkHandler(sink), new IllegalStateException("sink failed"), 1));

        SessionManager manager = new SessionManager();
        // State 1 lets the session event through; with the default 0 it is dropped, holder.session
        // stays null and the print after idle() throws a NullPointerException.
        manager.state = 1;
        // The session is expected to be made on this looper, which the print below reports.
        manager.looper = Looper.getMainLooper();
        SessionManager.SessionHolder holder = new SessionManager.SessionHolder(manager, "holder-1");
        Format format = new Format();
        handler.post(new EventRunnable(holder, format, 2));

        ChannelRenderer renderer = (channel, value) -> System.out.println("type 3: renderer got channel " + channel + ", value " + value);
        // Here the value object is the target and the renderer the payload, the reverse of types
        // 0, 1, 2 and 4.
        handler.post(new EventRunnable(new ChannelRenderer.ChannelEvent(3, 42), renderer, 3));

        Reporter reporter = message -> System.out.println("type 4: reporter got '" + message + "'");
        handler.post(new EventRunnable(new Reporter.ReporterHandler(reporter), "playback started", 4));

        SurfaceTextureRenderer textureRenderer = new SurfaceTextureRenderer();
        List<Surface> surfaces = new ArrayList<>();
        // Keeps every Surface it is told of, so that both can be checked for validity after the
        // second swap.
        textureRenderer.listeners.add(surface -> {
            System.out.println("type 5: listener got " + surface + ", valid " + surface.isValid());
            surfaces.add(surface);
        });
        // The second post replaces the first texture, so the first surface is expected to be
        // released once the listener has heard of the new one.
        handler.post(new EventRunnable(textureRenderer, new SurfaceTexture(0), 5));
        handler.post(new EventRunnable(textureRenderer, new SurfaceTexture(1), 5));

        // Runs every queued post in order; all prints of results must come after this call.
        shadowOf(Looper.getMainLooper()).idle();
        // Compares by identity, so "its format" means the session holds the very Format object
        // that was posted.
        System.out.println("type 2: holder got a session for " + (holder.session.format == format ? "its format" : "another format")
                + " on " + holder.session.looper + "; pending holders: " + manager.pendingHolders.size());
        // Expected to print false for the first surface and true for the second, since the second
        // swap released the old one.
        System.out.println("type 5: after the second swap the first surface is valid " + surfaces.get(0).isValid()
                + ", the second " + surfaces.get(1).isValid());
        // The renderer keeps the latest surface and texture, and no further swap comes to release
        // them, so the caller does it here.
        textureRenderer.surface.release();
        textureRenderer.surfaceTexture.release();

        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).setFlags(0).build();
        // Registers 48 kHz stereo direct support for encodings 6 and 7 on the shadow before the
        // probe reads it.
        for (int encoding : new int[]{6, 7}) {
            ShadowAudioTrack.addDirectPlaybackSupport(new AudioFormat.Builder().setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).setEncoding(encoding).setSampleRate(48000).build(), attributes);
        }
        int[] encodings = AudioCapabilities.DirectEncodingProbe.getDirectPlaybackEncodings();
        System.out.println("probe, with 6 and 7 playable directly: " + Arrays.toString(encodings));
        // Two channels; 5 was never registered here, so by the probe test it should be reported as
        // unsupported.
        AudioCapabilities capabilities = new AudioCapabilities(encodings, 2);
        System.out.println(capabilities + ": supports 7 " + capabilities.supportsEncoding(7) + ", supports 5 " + capabilities.supportsEncoding(5));
    }
}
