package audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.Arrays;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

public final class AudioCapabilities {

    /**
     * Probe order follows this array, and supported entries keep this order in the probe result.
     */
    public static final int[] CANDIDATE_ENCODINGS = {5, 6, 18, 17, 14, 7, 8};

    public static final AudioCapabilities DEFAULT_STEREO = new AudioCapabilities(new int[]{2}, 8);

    public static final AudioCapabilities DEFAULT_SURROUND = new AudioCapabilities(new int[]{2, 5, 6}, 8);

    public final int[] supportedEncodings;

    public final int maxChannelCount;

    public static final class DirectEncodingProbe {

        public static int[] getDirectPlaybackEncodings() {

            ImmutableList.Builder<Integer> builder = new ImmutableList.Builder<>();

            int length = CANDIDATE_ENCODINGS.length;
            int candidateEncoding;
            for (int i = 0; i < length; i++) {

                // Check the encodings in CANDIDATE_ENCODINGS order.

                candidateEncoding = AudioCapabilities.CANDIDATE_ENCODINGS[i];

                // Each candidate is tested against one fixed format and attribute set, so the
                // result covers only that configuration.
                if (AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setChannelMask(12).setEncoding(candidateEncoding).setSampleRate(48000).build(), new AudioAttributes.Builder().setUsage(1).setContentType(3).setFlags(0).build())) {
                    builder.add((int) candidateEncoding);

                }

            }
            // Appended unconditionally, so the result is never empty. 2 is not a candidate, so it
            // appears once.
            builder.add(2);

            return Ints.toArray(builder.build());

        }
    }

    @Override
    public final String toString() {

        int i = this.maxChannelCount;
        String arrays = Arrays.toString(this.supportedEncodings);
        StringBuilder v3 = new StringBuilder(arrays.length() + 67);
        v3.append("AudioCapabilities[maxChannelCount=");
        v3.append(i);

        v3.append(", supportedEncodings=");

        v3.append(arrays);
        v3.append("]");

        return v3.toString();

    }

    /**
     * The input is copied, so later changes to the caller's array have no effect. Sorting lets
     * supportsEncoding binary-search. A null input gives an empty set.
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
        // This depends on the array sorted in the constructor.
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

        // Both arrays are sorted, so the input order never affects equality.
        return !Arrays.equals(this.supportedEncodings, audioCapabilities.supportedEncodings) || this.maxChannelCount != audioCapabilities.maxChannelCount ? false : true;
    }

    @Override
    public final int hashCode() {
        int i = this.maxChannelCount;
        int[] iArr = this.supportedEncodings;
        // Uses the same two fields as equals, which keeps the two consistent.
        return Arrays.hashCode(iArr) * 31 + i;
    }
}
