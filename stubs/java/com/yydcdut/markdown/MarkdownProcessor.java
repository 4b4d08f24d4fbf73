// Stand-in for RxMarkdown's MarkdownProcessor (com.yydcdut.markdown): hands the styling on to
// Markwon (io.noties.markwon:core), which turns markdown text into styled text for a TextView.
package com.yydcdut.markdown;

import android.content.Context;

import com.yydcdut.markdown.syntax.text.TextFactory;

import io.noties.markwon.Markwon;

public class MarkdownProcessor {

    private final Markwon markwon;

    public MarkdownProcessor(Context context) {
        markwon = Markwon.create(context);
    }

    /** Chooses the TextView syntax set: the only one Markwon renders, so nothing changes. */
    public void factory(TextFactory factory) {
    }

    public CharSequence parse(CharSequence charSequence) {
        return markwon.toMarkdown(charSequence.toString());
    }
}
