// Stand-in for Realm's io.realm.internal.Keep (io.realm:realm-android-library): marks a class
// that code shrinking must keep. It has no effect at run time.
package io.realm.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Keep {
}
