package com.telrero.dailyfixme.utils

import kotlin.text.RegexOption

/**
 * Replacements run in this order and ignore case. Because &amp; is decoded before the later
 * entities, "&amp;lt;" ends as "<". The "& nbsp;" variant with a space is also turned into a
 * space. Only the named entities listed are handled: numeric forms such as "&#39;" pass through
 * unchanged.
 */
fun String.replaceHtmlEntities(): String {
    return this.replace("&nbsp;".toRegex(RegexOption.IGNORE_CASE), " ")
        .replace("& nbsp;".toRegex(RegexOption.IGNORE_CASE), " ")
        .replace("&amp;".toRegex(RegexOption.IGNORE_CASE), "&")
        .replace("&quot;".toRegex(RegexOption.IGNORE_CASE), "\"")
        .replace("&lt;".toRegex(RegexOption.IGNORE_CASE), "<")
        .replace("&gt;".toRegex(RegexOption.IGNORE_CASE), ">")
        .replace("&apos;".toRegex(RegexOption.IGNORE_CASE), "\'")
        .replace("&cent;".toRegex(RegexOption.IGNORE_CASE), "¢")
        .replace("&pound;".toRegex(RegexOption.IGNORE_CASE), "£")
        .replace("&yen;".toRegex(RegexOption.IGNORE_CASE), "¥")
        .replace("&euro;".toRegex(RegexOption.IGNORE_CASE), "€")
        .replace("&copy;".toRegex(RegexOption.IGNORE_CASE), "©")
        .replace("&reg;".toRegex(RegexOption.IGNORE_CASE), "®")
        .replace("&rsquo;".toRegex(RegexOption.IGNORE_CASE), "’")
        .replace("&lsquo;".toRegex(RegexOption.IGNORE_CASE), "‘")
        .replace("&ldquo;".toRegex(RegexOption.IGNORE_CASE), "“")
        .replace("&rdquo;".toRegex(RegexOption.IGNORE_CASE), "”")
        .replace("&ndash;".toRegex(RegexOption.IGNORE_CASE), "–")
        .replace("&mdash;".toRegex(RegexOption.IGNORE_CASE), "—")
        .replace("&iexcl;".toRegex(RegexOption.IGNORE_CASE), "¡")
        .replace("&sect;".toRegex(RegexOption.IGNORE_CASE), "§")
        .replace("&para;".toRegex(RegexOption.IGNORE_CASE), "¶")
        .replace("&bull;".toRegex(RegexOption.IGNORE_CASE), "•")
        .replace("&asymp;".toRegex(RegexOption.IGNORE_CASE), "≈")
        .replace("&ne;".toRegex(RegexOption.IGNORE_CASE), "≠")
        .replace("&le;".toRegex(RegexOption.IGNORE_CASE), "≤")
        .replace("&ge;".toRegex(RegexOption.IGNORE_CASE), "≥")
        .replace("&hellip;".toRegex(RegexOption.IGNORE_CASE), "…")
}
