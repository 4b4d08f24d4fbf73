// Stand-in for the chat SDK (Matrix Android SDK renamed org.gallarel): strips reply fallbacks from message bodies.
package org.gallarel.android.sdk.api.util

object ContentUtils {
    private val mxReplyRegex = Regex("<mx-reply>.*?</mx-reply>", RegexOption.DOT_MATCHES_ALL)

    /**
     * A reply's plain body starts with the quoted message, each line prefixed with ">", then an
     * empty line. Returns what follows; a body without such a quote is returned unchanged.
     */
    fun extractUsefulTextFromReply(repliedBody: String): String {
        val lines = repliedBody.lines()
        if (lines.firstOrNull()?.startsWith(">") != true) return repliedBody
        var index = 0
        while (index < lines.size && lines[index].startsWith(">")) index++
        if (index < lines.size && lines[index].isEmpty()) index++
        return lines.drop(index).joinToString("\n")
    }

    /**
     * Removes the <mx-reply>…</mx-reply> block that quotes the replied-to message in a formatted
     * body.
     */
    fun extractUsefulTextFromHtmlReply(repliedBody: String): String {
        return repliedBody.replace(mxReplyRegex, "")
    }
}
