/*
 * Marker view type for the article screen, adding nothing beyond DfmView.
 */
package com.telrero.dailyfixme.scenes.articledetail

import com.telrero.dailyfixme.scenes.DfmView

interface ArticleDetailView : DfmView
