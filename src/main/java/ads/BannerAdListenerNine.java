/*
 * Adds nothing to BannerAdListenerOne; only its class name, the log tag, differs.
 */
package ads;

public class BannerAdListenerNine extends BannerAdListenerOne {
}
