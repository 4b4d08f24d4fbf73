/*
 * Stores true under the HasBackupped key through SharedPrefUtil each time this callback is
 * invoked.
 */
package com.telrero.dailyfixme.scenes.container

import com.telrero.dailyfixme.utils.SharedPrefUtil

val SaveHasBackuppedAction: () -> Unit = {
    SharedPrefUtil.save(true, "HasBackupped")
}
