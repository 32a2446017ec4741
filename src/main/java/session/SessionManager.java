/*
 * Holds what a session event reads, a state, a looper and a queue of holders, and makes Session
 * objects, immutable records of a looper, a tag and a format. SessionHolder links one tag to its
 * manager and carries a released flag and the session it was given. The tests expect a type-2
 * EventRunnable to give the holder a session on the manager's looper and queue it, but only with
 * state 1 and released false.
 */
package session;

import android.os.Looper;

import media.Format;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes sessions for its holders. With state 0, events for its holders are dropped.
 */
public final class SessionManager {

    public int state;

    /**
     * Where sessions are made.
     */
    public Looper looper;

    /**
     * Holders queued once their session exists, in order.
     */
    public final List<SessionHolder> pendingHolders = new ArrayList<>();

    /**
     * Builds a new Session on every call; nothing here caches it or touches pendingHolders.
     */
    public Session createSession(Looper looper, Object tag, Format format, boolean flag) {
        return new Session(looper, tag, format);
    }

    /**
     * A session made for one format on one looper.
     */
    public static final class Session {

        public final Looper looper;

        public final Object tag;

        public final Format format;

        Session(Looper looper, Object tag, Format format) {
            this.looper = looper;
            this.tag = tag;
            this.format = format;
        }
    }

    public static final class SessionHolder {

        public final SessionManager manager;

        public final Object tag;

        /**
         * False by default; when true, the tests expect a session event to leave session null and
         * the queue empty.
         */
        public boolean released;

        /**
         * Null until a session event goes through for this holder.
         */
        public Session session;

        public SessionHolder(SessionManager manager, Object tag) {
            this.manager = manager;
            this.tag = tag;
        }
    }
}
