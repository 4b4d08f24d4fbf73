/*
 * View contract for the article filter screen, adding no members.
 */
package com.telrero.dailyfixme.scenes.articlefilter

import com.telrero.dailyfixme.scenes.DfmView

interface ArticleFilterView : DfmView {

}
