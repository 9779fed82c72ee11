/*
 * An image preview that fits the drawable into the padded area and then lets the user pan,
 * pinch-zoom and double-tap-zoom. The constructor captures the padding and then zeroes it on the
 * view, so mCanShowRect alone defines the area used for fitting and edge checks. Every gesture
 * edits mGestureMatrix and assigns it to imageMatrix. The setImageMatrix override first runs
 * checkImageMatrix, which corrects the edges on that same matrix and calls setIVMove on the pager
 * given by setVP. resetDrawableMatrix rebuilds the fit whenever the drawable or the size changes.
 */
package com.mr.xie.mybaselibrary.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class PreviewImageView : AppCompatImageView {
    companion object {
        /**
         * currentScale values below this make a double tap zoom in to DOUBLE_SCALE_2MAX; at or
         * above it, a double tap zooms out to DOUBLE_SCALE_2MIN.
         */
        const val DOUBLE_SCALE = 2.5f
        const val DOUBLE_SCALE_2MAX = 4f
        const val DOUBLE_SCALE_2MIN = 0.75f
        const val MAX_SCALE = 5.0f
        const val MIN_SCALE = 0.5f
    }

    private var vp: MyViewPager? = null
    private var baseDrawable: Drawable? = null
    /**
     * Zoom level relative to the fitted image; it is reset only by the scale gestures and
     * double-tap, not by resetDrawableMatrix.
     */
    internal var currentScale = 1f
    /**
     * Holds currentScale from the start of a pinch, and onScale multiplies it by each scaleFactor.
     */
    internal var startScale = 1f
    private val mGestureDetector: GestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // The distances are the previous point minus the current one, so they are negated
                // to make the image follow the finger.
                mGestureMatrix.postTranslate(-distanceX, -distanceY)
                // Lets the parent and grandparent intercept touches again while the image is
                // dragged.
                parent.requestDisallowInterceptTouchEvent(false)
                parent.parent.requestDisallowInterceptTouchEvent(false)
                imageMatrix = mGestureMatrix
                return super.onScroll(e1, e2, distanceX, distanceY)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                val x = e.x
                val y = e.y
                if (currentScale < DOUBLE_SCALE) {
                    // The ratio takes the zoom to exactly 4 around the tap point. From 1 it scales
                    // by 4; from 4, the zoom-out branch scales by 0.1875 to reach 0.75.
                    mGestureMatrix.postScale(DOUBLE_SCALE_2MAX / currentScale, DOUBLE_SCALE_2MAX / currentScale, x, y)
                    currentScale = DOUBLE_SCALE_2MAX
                } else {
                    mGestureMatrix.postScale(DOUBLE_SCALE_2MIN / currentScale, DOUBLE_SCALE_2MIN / currentScale, x, y)
                    currentScale = DOUBLE_SCALE_2MIN
                }
                imageMatrix = mGestureMatrix
                return super.onDoubleTap(e)
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                // A single tap goes to the click listener, and its result becomes the return
                // value.
                return callOnClick()
            }
        })
    }
    private val mScaleGestureDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

                override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
                    startScale = currentScale
                    return super.onScaleBegin(detector)
                }

                override fun onScaleEnd(detector: ScaleGestureDetector?) {
                    super.onScaleEnd(detector)
                }

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // Clamped to 0.5–5. For example, with startScale 2 and factor 1.2, the target
                    // is 2.4, and the matrix is scaled by 2.4 / currentScale around the gesture
                    // focus.
                    var targetScale = startScale * detector.scaleFactor
                    if (targetScale > MAX_SCALE) {
                        targetScale = MAX_SCALE
                    } else if (targetScale < MIN_SCALE) {
                        targetScale = MIN_SCALE
                    }
                    val ratio = targetScale / currentScale
                    mGestureMatrix.postScale(ratio, ratio, detector.focusX, detector.focusY)
                    currentScale = targetScale
                    imageMatrix = mGestureMatrix
                    return super.onScale(detector)
                }
            }
        )
    }

    private val mRectF = RectF()
    private val mResultRectF = RectF()
    private val mCanShowRect = Rect()
    internal val mGestureMatrix = Matrix()

    /**
     * Padding read in the constructor before the view's own padding is cleared, kept here to inset
     * mCanShowRect.
     */
    private var mCustomPaddingLeft = 0
    private var mCustomPaddingRight = 0
    private var mCustomPaddingTop = 0
    private var mCustomPaddingBottom = 0
    fun setVP(vp: MyViewPager) {
        this.vp = vp
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        scaleType = ImageView.ScaleType.MATRIX

        mCustomPaddingLeft = paddingLeft
        mCustomPaddingRight = paddingRight

        mCustomPaddingTop = paddingTop
        mCustomPaddingBottom = paddingBottom

        setPadding(0, 0, 0, 0)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        resetDrawableMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetDrawableMatrix()
    }


    fun resetDrawableMatrix() {
        // Kotlin runs property initialisers after the superclass constructor, so this field is
        // still null if the superclass constructor calls setImageDrawable.
        if (mGestureMatrix == null) return
        // Before measuring there is nothing to fit; onSizeChanged calls this again once a size
        // exists.
        if (measuredWidth == 0 || measuredHeight == 0) return
        mCanShowRect.set(mCustomPaddingLeft, mCustomPaddingTop, measuredWidth - mCustomPaddingRight, measuredHeight - mCustomPaddingBottom)
        val canShowWidth = mCanShowRect.width()
        val canShowHeight = mCanShowRect.height()
        if (canShowWidth <= 0 || canShowHeight <= 0) return
        val drawable = drawable ?: return
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        val dx = mCanShowRect.centerX().toFloat()
        val tw = intrinsicWidth.toFloat()
        val dy = mCanShowRect.centerY().toFloat()
        val th = intrinsicHeight.toFloat()
        mGestureMatrix.reset()
        // Fits the whole image: for a 1000x800 area and a 2000x1000 image, the result is min(0.5,
        // 0.8) = 0.5.
        val scale = ((canShowWidth / tw).coerceAtMost((canShowHeight / th)))
        // Centres the image at its intrinsic size first; scaling around the area's centre
        // afterwards keeps it centred.
        mGestureMatrix.postTranslate(dx - tw / 2.0f, dy - th / 2.0f)
        mGestureMatrix.postScale(scale, scale, mCanShowRect.centerX().toFloat(), mCanShowRect.centerY().toFloat())
        // Intrinsic bounds that checkImageMatrix maps through the matrix to find where the image
        // is drawn.
        mRectF.set(0.0f, 0.0f, tw, th)
        imageMatrix = mGestureMatrix
        checkImageMatrix(mGestureMatrix)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        mScaleGestureDetector.onTouchEvent(event)
        mGestureDetector.onTouchEvent(event)
        // Returning true keeps the rest of every gesture coming to both detectors.
        return true
    }

    override fun setImageMatrix(matrix: Matrix?) {
        // Corrections are posted onto the passed matrix before the superclass stores it, so they
        // stay in mGestureMatrix.
        checkImageMatrix(matrix)
        super.setImageMatrix(matrix)
    }

    private fun checkImageMatrix(matrix: Matrix?) {
        if (matrix == null) return
        vp?.setIVMove(true)
        // Every branch below tests this rect as mapped before any translation made in this call.
        matrix.mapRect(mResultRectF, mRectF)
        // 一边正好充满、另一边未充满时整体居中
        if ((mResultRectF.width().toInt() == mCanShowRect.width() && mResultRectF.height().toInt() < mCanShowRect.height()) ||
            (mResultRectF.width().toInt() < mCanShowRect.width() && mResultRectF.height().toInt() == mCanShowRect.height())
        ) {
            vp?.setIVMove(false)
            matrix.postTranslate(measuredWidth / 2 - mResultRectF.centerX(), measuredHeight / 2 - mResultRectF.centerY())
        } else {
            if (mResultRectF.width() < mCanShowRect.width()) {
                // x 轴居中
                if (mResultRectF.height() <= mCanShowRect.height()) {
                    vp?.setIVMove(false)
                }

                // Narrower than the area, so the image is centred horizontally.
                matrix.postTranslate(mCanShowRect.centerX() - mResultRectF.centerX(), 0.0f)
            } else {
                // Wider than the area, so an edge left inside the area is pulled back to it.
                if (mResultRectF.right < mCanShowRect.right) {
                    matrix.postTranslate(mCanShowRect.right - mResultRectF.right, 0.0f)
                    vp?.setIVMove(false)
                }
                if (mResultRectF.left > mCanShowRect.left) {
                    vp?.setIVMove(false)
                    matrix.postTranslate(mCanShowRect.left - mResultRectF.left, 0.0f)
                }
            }
            if (mResultRectF.height() < mCanShowRect.height()) {
                // y 轴居中
                if (mResultRectF.width() < mCanShowRect.width()) {
                    vp?.setIVMove(false)
                }
                matrix.postTranslate(0.0f, measuredHeight / 2 - mResultRectF.centerY())
            } else {
                // Taller than the area, so a gap at the bottom or top is closed.
                if (mResultRectF.bottom < mCanShowRect.bottom) {
                    matrix.postTranslate(0.0f, mCanShowRect.bottom - mResultRectF.bottom)
                }

                if (mResultRectF.top > 0.0f) {
                    matrix.postTranslate(0.0f, mCanShowRect.top - mResultRectF.top)
                }
            }
        }
    }
}
