// Stand-in for RxMarkdown's TextFactory (com.yydcdut.markdown.syntax.text): names the TextView
// syntax set for MarkdownProcessor.factory.
package com.yydcdut.markdown.syntax.text;

public class TextFactory {

    private TextFactory() {
    }

    public static TextFactory create() {
        return new TextFactory();
    }
}
