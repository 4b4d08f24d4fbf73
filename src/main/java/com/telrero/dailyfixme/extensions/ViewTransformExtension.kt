/*
 * Positions and scales views in screen-fraction units, converting through the PointF pixel
 * helpers. The position property and the positionPixel getter refer to the view's centre, while
 * View.x and View.y hold its top-left corner, so they shift by half the unscaled width and height.
 */
package com.telrero.dailyfixme.extensions

import android.graphics.Point
import android.graphics.PointF
import android.view.View

var View.size: PointF
    set(desired){
        val sizeDesiredPixel = desired.toPixel()
        // Scale is desired pixels over laid-out pixels; a view 200 px wide asked for 0.5 of a 1080
        // px screen gets scaleX 2.7.
        this.scaleX = sizeDesiredPixel.x / sizePixel.x
        this.scaleY = sizeDesiredPixel.y / sizePixel.y
    }
    get() = PointF().toRelative(sizePixel.x.toFloat(), sizePixel.y.toFloat())

fun View.scaleToDesiredRelativeSize(desired: Float){
    if(this.width != 0 && this.height != 0) {
        val desiredPixelSize = PointF().toPixel(desired, desired)
        this.scaleX = desiredPixelSize.x / sizePixel.x
        this.scaleY = desiredPixelSize.x / sizePixel.y
    }
}

val View.sizePixel: Point
    get() = Point(this.width, this.height)

fun View.centerPixel(position: PointF): Point{
    val p = position.toPixel()
    return Point((p.x - this.sizePixel.x / 2).toInt(), (p.y - this.sizePixel.y / 2).toInt())
}

var View.position: PointF
    get() = PointF().toRelative(this.positionPixel.x, this.positionPixel.y)
    set(value) {
        val res = value.toPixel()
        res.x -= sizePixel.x / 2
        res.y -= sizePixel.y / 2

        this.x = res.x
        this.y = res.y
    }
@JvmName("setPositionOf")
fun View.setPosition(value: PointF) { position = value }


var View.positionPixel: PointF
    get() = PointF(this.x + this.sizePixel.x / 2f, this.y + this.sizePixel.y / 2f)
    set(value) {
        this.x = value.x
        this.y = value.y
    }
