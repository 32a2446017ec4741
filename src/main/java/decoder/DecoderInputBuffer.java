package decoder;

/**
 * A buffer handed to the audio sink. Its lock guards its contents.
 */
public class DecoderInputBuffer {
}
