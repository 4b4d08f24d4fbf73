// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms:play-services-ads): every load
// ends with NO_FILL here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Carries no ResponseInfo, unlike the SDK's LoadAdError.
 */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /**
     * Stand-in only: posts the NO_FILL answer of a load to the main looper, as the SDK answers
     * asynchronously.
     */
    public static void postNoFill(Consumer<LoadAdError> receiver) {
        new Handler(Looper.getMainLooper()).post(() -> receiver.accept(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.")));
    }
}
