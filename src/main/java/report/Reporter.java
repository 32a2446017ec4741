/*
 * Declares a one-method report callback and a final holder for one Reporter, which the tests post
 * as an EventRunnable target with type 4.
 */
package report;

/**
 * Takes reports, implemented by the library's caller.
 */
public interface Reporter {

    void report(String message);

    final class ReporterHandler {

        public final Reporter reporter;

        public ReporterHandler(Reporter reporter) {
            this.reporter = reporter;
        }
    }
}
