/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.google.android.gms.internal.ads;

public final class ApiModelHelper0 {
}
