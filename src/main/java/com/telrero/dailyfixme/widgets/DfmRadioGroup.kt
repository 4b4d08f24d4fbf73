/*
 * A vertical, horizontally centred layout that gives single choice to its direct DfmRadioButton
 * children. After inflation it registers onButtonClicked with each such child and checks the first
 * one. Each click report checks the pressed button and unchecks all the others. Children of other
 * types are skipped by the safe cast.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

class DfmRadioGroup : LinearLayout {

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        var defaultSelectedExtracted = false

        for (i in 0 until childCount) {

            val childElement = getChildAt(i)

            val radioButton = childElement as? DfmRadioButton
            radioButton?.setParentNotifyCallback(::onButtonClicked)

            // The flag is set on the first child whatever its type, so if that child is not a
            // DfmRadioButton no button starts checked.
            if (!defaultSelectedExtracted) {

                defaultSelectedExtracted = true
                radioButton?.setCheckedState(true)

            } else {
                radioButton?.setCheckedState(false)
            }
        }
    }

    /**
     * Reached through the callback wired in onFinishInflate, so buttons added after inflation
     * never report here.
     */
    internal fun onButtonClicked(buttonPressed: DfmRadioButton) {

        for (i in 0 until childCount) {

            val childElement = getChildAt(i)

            val radioButton = childElement as? DfmRadioButton

            if (radioButton == buttonPressed) {
                radioButton?.setCheckedState(true)
            } else {
                radioButton?.setCheckedState(false)
            }
        }
    }


}
