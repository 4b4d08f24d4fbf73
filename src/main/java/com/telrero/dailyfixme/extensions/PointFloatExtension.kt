/*
 * Converts points between screen fractions and pixels using ApplicationUtil's screen size, and
 * adds vector helpers for direction, distance, normalisation and addition. Overloads that take
 * every operand as arguments ignore their receiver, which is why the view helpers call them on a
 * fresh PointF().
 */
package com.telrero.dailyfixme.extensions

import android.graphics.PointF
import com.telrero.dailyfixme.utils.ApplicationUtil
import kotlin.math.pow
import kotlin.math.sqrt

fun PointF.toPixel(x: Float, y: Float): PointF{
    val p: PointF = PointF()
    // With a 1080x1920 screen, (0.5, 0.25) becomes (540, 480).
    p.set(x * ApplicationUtil.getScreenSize().x, y * ApplicationUtil.getScreenSize().y)
    return p
}

fun PointF.toPixel(point: PointF): PointF{
    return toPixel(point.x, point.y)
}

fun PointF.toPixel(): PointF{
    return toPixel(this.x, this.y)
}

@JvmName("toPixelOf") fun toPixel(point: PointF): PointF = point.toPixel()

fun PointF.toRelative(x: Float, y: Float): PointF{
    val p: PointF = PointF()
    p.set(x / ApplicationUtil.getScreenSize().x, y / ApplicationUtil.getScreenSize().y)
    return p
}

fun PointF.normalise(v: PointF): PointF{
    // A zero vector has magnitude 0, so both components become NaN.
    val magnitude = sqrt((v.x.toDouble().pow(2) + v.y.toDouble().pow(2))).toFloat()
    return PointF(v.x/magnitude, v.y/magnitude)
}

fun PointF.normalise(): PointF{
    return normalise(this)
}

// direction vector from start `from` to end `to`
fun PointF.direction(from: PointF, to: PointF): PointF{
    return PointF(to.x - from.x, to.y - from.y)
}

fun PointF.direction(to: PointF): PointF{
    return direction(this, to)
}

fun PointF.distance(a: PointF, b: PointF): Float{
    return sqrt(((b.x - a.x).toDouble().pow(2) + (b.y - a.y).toDouble().pow(2))).toFloat()
}

fun PointF.distance(to: PointF): Float{
    return distance(this, to)
}

operator fun PointF.plus(pathVector: PointF): PointF {
    return PointF(this.x + pathVector.x, this.y + pathVector.y)
}
