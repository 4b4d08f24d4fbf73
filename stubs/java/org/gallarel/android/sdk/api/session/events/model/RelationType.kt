// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): rel_type values of m.relates_to.
package org.gallarel.android.sdk.api.session.events.model

object RelationType {
    const val REPLACE = "m.replace"
}
