/*
 * Holds the set of audio encodings and the maximum channel count a device can play, and probes the
 * platform for encodings it can play directly. The probe's array can be passed to the constructor,
 * which stores a sorted copy that supportsEncoding, equals and hashCode all rely on.
 */
package audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.Arrays;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

public final class AudioCapabilities {

    /**
     * Probed in this order, so supported candidates appear in the probe result in this order,
     * ahead of the PCM entry.
     */
    public static final int[] CANDIDATE_ENCODINGS = {
            AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_E_AC3, AudioFormat.ENCODING_E_AC3_JOC,
            AudioFormat.ENCODING_AC4, AudioFormat.ENCODING_DOLBY_TRUEHD, AudioFormat.ENCODING_DTS,
            AudioFormat.ENCODING_DTS_HD};

    public static final AudioCapabilities DEFAULT_STEREO = new AudioCapabilities(
            new int[]{AudioFormat.ENCODING_PCM_16BIT}, 8);

    public static final AudioCapabilities DEFAULT_SURROUND = new AudioCapabilities(
            new int[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_E_AC3}, 8);

    public final int[] supportedEncodings;

    public final int maxChannelCount;

    public static final class DirectEncodingProbe {

        /**
         * Each candidate is tested only as stereo at 48000 Hz with media usage and movie content
         * type; other channel masks or sample rates are never tried.
         */
        public static int[] getDirectPlaybackEncodings() {

            ImmutableList.Builder<Integer> builder = new ImmutableList.Builder<>();

            int length = CANDIDATE_ENCODINGS.length;
            int candidateEncoding;
            for (int i = 0; i < length; i++) {

                // Check the encodings in CANDIDATE_ENCODINGS order.

                candidateEncoding = AudioCapabilities.CANDIDATE_ENCODINGS[i];

                if (AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).setEncoding(candidateEncoding).setSampleRate(48000).build(), new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).setFlags(0).build())) {
                    builder.add(candidateEncoding);

                }

            }
            // Added without probing, so the returned array always holds at least one entry even
            // when no candidate passes.
            builder.add(AudioFormat.ENCODING_PCM_16BIT);

            return Ints.toArray(builder.build());

        }
    }

    @Override
    public final String toString() {

        return "AudioCapabilities[maxChannelCount=" + this.maxChannelCount + ", supportedEncodings="
                + Arrays.toString(this.supportedEncodings) + "]";

    }

    /**
     * A null array gives an empty set, so supportsEncoding then returns false for every value;
     * otherwise a copy is sorted, e.g. {5, 2} is stored as {2, 5}, and duplicates are kept.
     */
    public AudioCapabilities(int[] encodings, int maxChannelCount) {

        if (encodings != null) {
            this.supportedEncodings = Arrays.copyOf(encodings, encodings.length);

            Arrays.sort(this.supportedEncodings);

        } else {
            this.supportedEncodings = new int[0];

        }
        this.maxChannelCount = maxChannelCount;
    }

    public final boolean supportsEncoding(int encoding) {
        // Depends on the ascending order set in the constructor; a negative result is
        // binarySearch's not-found insertion point.
        return Arrays.binarySearch(this.supportedEncodings, encoding) >= 0;
    }

    @Override
    public final boolean equals(Object object) {

        if (this == object) {

            return true;

        }

        if (!(object instanceof AudioCapabilities)) {
            return false;
        }

        AudioCapabilities audioCapabilities = (AudioCapabilities) object;

        // Because both arrays are sorted, the order passed in does not matter: {2, 5} and {5, 2}
        // compare equal.
        return Arrays.equals(this.supportedEncodings, audioCapabilities.supportedEncodings) && this.maxChannelCount == audioCapabilities.maxChannelCount;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.supportedEncodings) * 31 + this.maxChannelCount;
    }
}
