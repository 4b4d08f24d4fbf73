/*
 * Holds an empty final class that cannot be subclassed or extended.
 */
package com.google.android.gms.internal.ads;

public final class ApiModelHelper1 {
}
