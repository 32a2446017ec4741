/*
 * Checks AudioCapabilities and its DirectEncodingProbe against Robolectric's ShadowAudioTrack. The
 * probe must return the directly playable encodings in its own candidate order with 2 appended,
 * and the constructor must copy and sort its array, so that equality and hash code ignore input
 * order.
 */
package audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioAttributes;
import android.media.AudioFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class AudioCapabilitiesTest {

    @Test
    public void probeKeepsCandidateOrderAndEndsWith2() {
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).setFlags(0).build();
        // Marked in the reverse of candidate order.
        for (int encoding : new int[]{8, 5}) {
            // Registers direct playback for 48 kHz stereo in each encoding under the movie
            // attributes built above.
            ShadowAudioTrack.addDirectPlaybackSupport(new AudioFormat.Builder().setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).setEncoding(encoding).setSampleRate(48000).build(), attributes);
        }
        // Though 8 was registered first, 5 must come first, so the order is the probe's, not the
        // order of registration; 2 is expected last.
        assertArrayEquals(new int[]{5, 8, 2}, AudioCapabilities.DirectEncodingProbe.getDirectPlaybackEncodings());
    }

    @Test
    public void capabilitiesCopyAndSortTheirInputAndEqualWhateverTheOrder() {
        int[] encodings = {6, 2, 5};
        AudioCapabilities capabilities = new AudioCapabilities(encodings, 8);
        // Changing the caller's array after construction must leave the capabilities unchanged,
        // which shows the constructor kept a copy.
        encodings[0] = 7;

        assertArrayEquals(new int[]{2, 5, 6}, capabilities.supportedEncodings);
        assertTrue(capabilities.supportsEncoding(6));
        assertFalse(capabilities.supportsEncoding(7));
        // Equality and hash code must match the DEFAULT_SURROUND constant, while a different
        // channel count (2) or DEFAULT_STEREO must compare unequal.
        assertEquals(AudioCapabilities.DEFAULT_SURROUND, capabilities);
        assertEquals(AudioCapabilities.DEFAULT_SURROUND.hashCode(), capabilities.hashCode());
        assertNotEquals(new AudioCapabilities(new int[]{2, 5, 6}, 2), capabilities);
        assertNotEquals(AudioCapabilities.DEFAULT_STEREO, capabilities);
        assertEquals("AudioCapabilities[maxChannelCount=8, supportedEncodings=[2, 5, 6]]", capabilities.toString());

        // A null array is expected to behave as an empty one.
        assertEquals(new AudioCapabilities(new int[0], 8), new AudioCapabilities(null, 8));
    }
}
