/*
 * Declares the view contract for body-and-mind posts, adding no members beyond DfmView.
 */
package com.telrero.dailyfixme.scenes.bodyandmindposts

import com.telrero.dailyfixme.scenes.DfmView

interface BodyAndMindPostsView : DfmView
