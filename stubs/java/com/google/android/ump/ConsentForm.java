// Stand-in for Google's User Messaging Platform ConsentForm (com.google.android.ump:user-messaging-platform):
// no form is ever available here, so no instance exists.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
