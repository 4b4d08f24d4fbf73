// Stand-in for the Google Cast framework's SessionManager: no Cast device, so there is never a
// session to end.
package com.google.android.gms.cast.framework;

public final class SessionManager {
    SessionManager() {}

    public void endCurrentSession(boolean stopCasting) {
    }
}
