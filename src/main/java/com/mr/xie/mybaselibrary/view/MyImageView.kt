/*
 * A pan-and-pinch image view that keeps its own Matrix and pushes it into imageMatrix after each
 * change. Each layout pass replaces that matrix with a plain translation that centres the
 * drawable, so any earlier pan and zoom are dropped. Every touch event goes to the
 * ScaleGestureDetector first. After that, moves larger than 2 px translate the image, and lifting
 * the finger snaps its edges back to the view. totalScale adds up pinch factors, and scaleImg uses
 * it to decide whether a pinch scales the image or refits it.
 */
package com.mr.xie.mybaselibrary.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

class MyImageView : AppCompatImageView {
    private var mScaleGestureDetector: ScaleGestureDetector? = null
    /**
     * Null until onLayout runs centerLayout for the first time, so the safe calls skip any pan or
     * zoom that comes before that.
     */
    private var mMatrix: Matrix? = null
    /**
     * This is the last touch point applied to the matrix. It is updated only after a move passes
     * the threshold, so small moves add up until they cross it.
     */
    private var oldX = 0f
    private var oldY = 0f
    private var initScale = 1.0f
    /**
     * Each onScale adds scaleFactor minus initScale to this value; for example, a factor of 1.05
     * adds 0.05.
     */
    private var totalScale = 1.0f
    // 此处使用移动的刻度来判断当前状态

    private fun initImageView() {
        // Only the matrix scale type draws with imageMatrix, which pan and zoom change.
        scaleType = ScaleType.MATRIX
        mScaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
                return true
            }

            override fun onScale(detector: ScaleGestureDetector?): Boolean {
                detector?.let {
                    val scaleFactor = it.scaleFactor
                    totalScale += (scaleFactor - initScale)
                    Log.e("ZoomView", "Kai--->totalScale${totalScale}")

                    scaleImg(scaleFactor)
                }

                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector?) {
            }
        })
    }

    constructor(context: Context) : super(context) {
        initImageView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initImageView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initImageView()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        getMatrixRectF().let {
            Log.e("ZoomView", "Kai--->${it.right} + ${it.left} + ${it.bottom} + ${it.top} + width:${width} + height${height}")
        }
        centerLayout()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        mScaleGestureDetector?.onTouchEvent(event)
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    oldX = event.x
                    oldY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    // 当偏移距离大于2时才算做真正的move事件，否则仍旧是click事件或者Long Click事件
                    if (abs((event.x - oldX).toInt()) > 2 || abs((event.y - oldY).toInt()) > 2) {
                        translateBitmap(event.x - oldX, event.y - oldY)
                        oldX = event.x
                        oldY = event.y
                        // Cancels a pending long press once the movement counts as a drag.
                        cancelLongPress()
                    }
                }

                MotionEvent.ACTION_UP -> {
                    handleBorder()
                }
            }
        }
        // Consumes the whole gesture even when not clickable, so moves and pinches keep arriving.
        super.onTouchEvent(event)
        return true
    }

    /**
     * From 1 to 2 the pinch factor is applied, and below 1 the image is refitted. Above 2 nothing
     * changes, but totalScale keeps changing.
     */
    private fun scaleImg(scaleFactor: Float) {
        when {
            totalScale in 1.0f..2.0f -> {
                scaleBitmap(scaleFactor, scaleFactor)
            }
            totalScale <= 1.0f -> {
                handleScaleBorder()
            }
        }
    }

    private fun getScale(): Float {
        val value = FloatArray(9)
        matrix.getValues(value)
        return value[Matrix.MSCALE_X]
    }

    /**
     * Without a pivot, postScale scales around the view's top-left corner.
     */
    private fun scaleBitmap(xScale: Float, yScale: Float) {
        mMatrix?.postScale(xScale, yScale)
        imageMatrix = mMatrix
    }


    private fun translateBitmap(offsetX: Float, offsetY: Float) {
        mMatrix?.postTranslate(offsetX, offsetY)
        imageMatrix = mMatrix
    }

    /**
     * A gap at the right or bottom wins over one at the left or top. With width 1000, left 30 and
     * right 1030, the image moves by -30. With right at 950, it moves by +50.
     */
    private fun handleBorder() {
        val rectF = getMatrixRectF()
        val deltaX = if (rectF.left > 0) -rectF.left else 0f
        val deltaY = if (rectF.top > 0) -rectF.top else 0f
        val deltaX2 = if (rectF.right < width) width - rectF.right else deltaX
        val deltaY2 = if (rectF.bottom < height) height - rectF.bottom else deltaY
        translateBitmap(deltaX2, deltaY2)
    }

    /**
     * A view wider than tall scales the image to fill the width; for example, 1000 divided by a
     * mapped width of 800 gives 1.25. Other views do the same with heights.
     */
    private fun handleScaleBorder() {
        val rectF = getMatrixRectF()
        if (width > height && rectF.left <= 0.0f) {
            val scale = (width / (rectF.right - rectF.left))
            scaleBitmap(scale, scale)
        } else if (height >= width && rectF.top <= 0.0f) {
            val scale = (height / (rectF.bottom - rectF.top))
            scaleBitmap(scale, scale)
        }
    }

    /**
     * Returns an empty rect when there is no drawable, and the intrinsic bounds unmapped while
     * mMatrix is null.
     */
    private fun getMatrixRectF(): RectF {
        val rectF = RectF()
        drawable?.let {
            rectF.set(0f, 0f, it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat())
            mMatrix?.mapRect(rectF)
        }

        return rectF
    }

    /**
     * For example, a 500 px wide image in a 1000 px view gets deltaX 500, which is halved to 250
     * in postTranslate.
     */
    private fun centerLayout() {
        val rectF = getMatrixRectF()
        val deltaX = -(rectF.right - rectF.left - width)
        val deltaY = -(rectF.bottom - rectF.top - height) / 2
        val matrix = Matrix()
        matrix.postTranslate(deltaX / 2, deltaY)
        mMatrix = matrix
        imageMatrix = matrix
    }
}
