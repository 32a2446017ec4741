package media;

/**
 * The format that a session is made for.
 */
public final class Format {
}
