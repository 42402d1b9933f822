/*
 * Defines the contract for a session controller: a readiness check, a reset, and a start callback
 * that receives a SessionDetails value. It also holds a ReportType enum and the SessionDetails
 * value type, whose equality, hash and text form all depend only on its single sessionId field.
 */
package app.session;

import java.util.Objects;

public interface SessionController {

    boolean isReady();

    /** Report type. */
    public enum ReportType {
        CRASHLYTICS,

        PERFORMANCE,

        MATT_SAYS_HI
    }

    void reset();

    /**
     * Session details.
     */
    public static final class SessionDetails {
        public final String sessionId;

        public SessionDetails(String sessionId) {
            this.sessionId = sessionId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SessionDetails)) {
                return false;
            }
            SessionDetails sessionDetails = (SessionDetails) other;
            // Objects.equals treats two null sessionIds as equal, so equals itself never throws on
            // a null id.
            if (!Objects.equals(sessionId, sessionDetails.sessionId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // This calls sessionId.hashCode() directly, so it needs a non-null sessionId and
            // throws NullPointerException otherwise.
            return sessionId.hashCode();
        }

        @Override
        public final String toString() {
            return "SessionDetails(sessionId=" + sessionId + ")";
        }
    }

    void onSessionStarted(SessionDetails sessionId);
}
