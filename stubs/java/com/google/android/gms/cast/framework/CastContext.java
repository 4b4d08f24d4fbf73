// Stand-in for the Google Cast framework's CastContext (com.google.android.gms:play-services-cast-framework):
// a Cast receiver is a device that can't be had here; the shared instance has no session.
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class CastContext {
    private static final CastContext SHARED_INSTANCE = new CastContext();
    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {}

    /**
     * Ignores the context; the real one reads the app's Cast options provider on first call.
     */
    public static CastContext getSharedInstance(Context context) {
        return SHARED_INSTANCE;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
