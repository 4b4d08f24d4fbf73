/*
 * Strips a fixed list of spaced HTML entity spellings from text.
 */
package com.telrero.dailyfixme.extensions

fun String.removeHtmlEntities(): String {
    return this.replace("& rsquo;|& rsquo|& ndash;|ndash;|\n& Rdquo;|& rdquo;|& nbsp;|& ldquo;|ldquo;|\n& egrave;|& icip;|& hellip;|& lsquo;".toRegex(), "")
}
