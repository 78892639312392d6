/*
 * Gauge-style progress view. It draws a fixed 260-degree track arc starting at 140 degrees, a
 * progress arc over it covering progress/max of that span, five tick labels, and an optional
 * centered percent. setProgress turns progress into a target sweep and either sets it at once or
 * animates it over 1000 ms; the sweepAngle setter invalidates, so every animation frame redraws.
 * Both center coordinates use width/2, so the drawing assumes a square area.
 */
package com.velvoto.tyxy.views.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.velvoto.tyxy.R
import app.toolkit.DisplayUtils

class RoundProgressBar
@JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * 画笔对象
     */
    private val paint = Paint()
    // Built on the first onDraw and kept, so later changes to size, ringWidth or outsideWidth do
    // not move the arcs.
    private lateinit var oval: RectF
    private var radius //圆形的半径
            = 0f
    /**
     * 圆环的颜色
     */
    var circleColor = 0
    /**
     * 圆环进度的颜色
     */
    var circleProgressColor = 0
    /**
     * 中间进度百分比的字符串颜色
     */
    var textColor = 0
    /**
     * 中间进度百分比的字符串的字体
     */
    var textSize = 0f
    /**
     * 圆环的宽度
     */
    var ringWidth = 0f
    /**
     * 最大进度
     */
    private var max: Int = 0
    /**
     * 当前进度
     */
    private var progress: Int = 0
    /**
     * 是否显示中间的进度
     */
    private val showText: Boolean
    /**
     * 中间进度百分比的样式
     */
    private val textStyle: Int
    /**
     * 背景色
     */
    private val backgroundColor: Int
    /**
     * 圆形的尺寸
     */
    private var outsideWidth = 0f
    private var centerX = 0f
    private var animator: ValueAnimator? = null

    // Degrees of the progress arc, from 0 up to arcSweepAngle.
    private var sweepAngle = 0f
        set(value) {
            field = value
            invalidate()
        }

    // Canvas angles run clockwise from 3 o'clock, so the arc spans 140 to 400 (that is, 40)
    // degrees and leaves its gap at the bottom.
    private val arcStartAngle = 140
    private val arcSweepAngle = 260

    private val textSizePx = DisplayUtils.spToPx(10)
    // Number of intervals between labels: 4 gives 5 ticks, one per tickLabels entry, 65 degrees
    // apart.
    private val tickCount = 4
    private val tickLabels = arrayOf("1", "1500", "3000", "4500", "6000")

    init {
        // Attributes are read by raw index into the styleable, so each index must match the
        // attribute order declared for RoundProgressBar.
        val array = context!!.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar)
        circleColor = array.getColor(4, Color.parseColor("#EFEFEF"))
        circleProgressColor = array.getColor(5, Color.parseColor("#1DE8E6"))
        textColor = array.getColor(9, -41121)
        textSize = array.getDimension(11, 25f)
        ringWidth = array.getDimension(6, 10f)
        max = array.getInteger(1, 360)
        progress = array.getInt(3, 0)
        showText = array.getBoolean(10, false)
        textStyle = array.getInt(8, 0)
        backgroundColor = array.getColor(0, 0)
        outsideWidth = array.getDimension(2, DisplayUtils.dpToPx(4).toFloat())
        array.recycle()
    }

    @Synchronized
    fun getMax(): Int = max

    @Synchronized
    fun setMax(max: Int) {
        // Negative values throw IllegalArgumentException. A new max does not redraw until the next
        // setProgress or invalidate.
        require(max >= 0) { "max not less than 0" }
        this.max = max
    }

    @Synchronized
    fun getProgress(): Int = progress

    @Synchronized
    fun setProgress(progress: Int) {
        require(progress >= 0) { "progress not less than 0" }
        val p = this.progress
        var progress = progress
        if (progress > max) {
            progress = max
        }
        if (progress <= max) {
            this.progress = progress
        }
        // Example: max 360 and progress 180 give 180 / 360 * 260 = 130 degrees.
        val targetSweep = progress.toFloat() / max * arcSweepAngle
        if (sweepAngle == targetSweep) {
            return
        }
        // Decreases, and jumps of more than one step, are shown at once and cancel any animation.
        // A rise of exactly one, or equal progress with a new target, animates. Example: with max
        // 360, going from 10 to 11 animates from about 7.22 to 7.94 degrees.
        if (progress < p || Math.abs(progress - p) > 1) {
            cancelAnimation()
            sweepAngle = targetSweep
        } else {
            // A running animation is left to finish. On its end, the next one starts
            // from the then current sweepAngle. Each queued call adds its own end listener.
            if (animator != null && animator!!.isRunning) {
                animator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animator = null
                        animateSweep(sweepAngle, targetSweep, 1000)
                    }
                })
                return
            }
            animateSweep(sweepAngle, targetSweep, 1000)
        }
    }

    fun getOutsideWidth(): Float = outsideWidth

    fun setOutsideWidth(outsideWidth: Int) {
        this.outsideWidth = outsideWidth.toFloat()
    }

    // Point at angle degrees on a circle of the given radius around (centerX, centerX), using the
    // same clockwise, y-down convention as drawArc, worked per quadrant. Angles of 360 or more
    // fall to the last branch: 400 gives 360 - 400 = -40, the same point as 40.
    private fun computeArcPoint(radius: Int, angle: Float): FloatArray {
        val point = FloatArray(2)

        if (angle < 90) {
            val angleHude = Math.toRadians(angle.toDouble())
            point[0] = (centerX + radius * Math.cos(angleHude)).toFloat()
            point[1] = (centerX + radius * Math.sin(angleHude)).toFloat()
        } else if (angle == 90f) {
            point[0] = centerX
            point[1] = centerX + radius
        } else if (angle > 90 && angle < 180) {
            val angleHude = Math.PI * (180 - angle) / 180.0
            point[0] = (centerX - radius * Math.cos(angleHude)).toFloat()
            point[1] = (centerX + radius * Math.sin(angleHude)).toFloat()

        } else if (angle == 180f) {
            point[0] = centerX - radius
            point[1] = centerX
        } else if (angle > 180 && angle < 270) {
            val angleHude = Math.PI * (angle - 180) / 180.0
            point[0] = (centerX - radius * Math.cos(angleHude)).toFloat()
            point[1] = (centerX - radius * Math.sin(angleHude)).toFloat()

        } else if (angle == 270f) {
            point[0] = centerX
            point[1] = centerX - radius
        } else {
            val angleHude = Math.PI * (360 - angle) / 180.0
            point[0] = (centerX + radius * Math.cos(angleHude)).toFloat()
            point[1] = (centerX - radius * Math.sin(angleHude)).toFloat()
        }
        return point
    }

    // Listeners are removed before cancel because cancel fires onAnimationEnd, which would let a
    // queued end listener from setProgress start a new animation.
    private fun cancelAnimation() {
        if (animator != null) {
            animator?.removeAllListeners()
            animator?.cancel()
            animator = null
        }
    }

    @Synchronized
    private fun animateSweep(`val`: Float, targetSweep: Float, i: Int) {
        animator = ValueAnimator.ofFloat(`val`, targetSweep).setDuration(i.toLong())
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                val sweep = animator.animatedValue as? Float
                if (sweepAngle != sweep && sweep != null) {
                    sweepAngle = sweep
                }
            }
        })
        animator?.start()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /**
         * 圆点的中心位置(x,y)
         */
        centerX = width / 2f
        if (!::oval.isInitialized) {
            // Radius is trimmed by half the stroke so the ring stays inside the width, then the
            // oval is inset by outsideWidth on each side. Example: width 200, ringWidth 10 and
            // outsideWidth 12 give radius 95 and an oval from 17 to 183.
            radius = (centerX - ringWidth / 2).toInt().toFloat()
            oval = RectF(
                centerX - radius + outsideWidth,
                centerX - radius + outsideWidth,
                centerX + radius - outsideWidth,
                centerX + radius - outsideWidth
            )
        }
        // A color of 0 means no background; otherwise a disc as wide as the view is drawn under
        // the rings.
        if (backgroundColor != 0) {
            paint.isAntiAlias = true
            paint.color = backgroundColor
            paint.style = Paint.Style.FILL //设置填充样式
            canvas.drawCircle(centerX, centerX, centerX, paint)
        }



        //画进度外圈
        paint.color = circleColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth
        paint.isAntiAlias = true

        canvas.drawArc(oval, arcStartAngle.toFloat(), arcSweepAngle.toFloat(), false, paint)

        //画进度百分比
        paint.strokeWidth = ringWidth
        paint.color = circleProgressColor
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.SQUARE
        canvas.drawArc(oval, arcStartAngle.toFloat(), sweepAngle, false, paint)
        //画标记
        paint.textSize = textSizePx.toFloat()
        paint.style = Paint.Style.FILL
        paint.color = circleProgressColor
        val du = 1f * arcSweepAngle / (tickCount)
        for (i in 0..tickCount) {
            val angle = arcStartAngle + i * du
            val tickPoint = computeArcPoint((radius - ringWidth).toInt(), angle)
            // With the 140 degree start, the label angles are 140, 205, 270, 335 and 40. The first
            // two are left-aligned, 270 is centered and the last two are right-aligned, so the
            // text grows toward the middle.
            val modAngle = angle % 360
            if (modAngle > 135 && modAngle < 225) {
                paint.textAlign = Paint.Align.LEFT
            } else if ((modAngle >= 0 && modAngle < 45) || (modAngle > 315 && modAngle <= 360)) {
                paint.textAlign = Paint.Align.RIGHT
            } else {
                paint.textAlign = Paint.Align.CENTER
            }
            val dbSize = textSizePx
            //中间的刻度文字按所在位置偏移，避免与圆环重叠
            if (i > 1 && i < tickCount - 1) {
                if (i == 3) {
                    canvas.drawText(tickLabels[i], tickPoint[0] + dbSize / 2, tickPoint[1] + dbSize, paint)
                } else if (i == tickCount - 3) {
                    canvas.drawText(tickLabels[i], tickPoint[0] - dbSize / 2, tickPoint[1] + dbSize, paint)
                } else {
                    canvas.drawText(tickLabels[i], tickPoint[0], tickPoint[1] + dbSize, paint)
                }
            } else {
                canvas.drawText(tickLabels[i], tickPoint[0], tickPoint[1] + dbSize / 2, paint)
            }


        }


        /**
         * 绘制进度文字(%)
         */
        val percent = ((progress.toFloat() / max) * 100).toInt() //中间的进度百分比，先转换成float再计算，不然是计算不出来的
        if (showText && percent != 0 && textStyle == 0) {
            paint.strokeWidth = 0f
            paint.color = textColor
            paint.textSize = textSize
            paint.typeface = Typeface.DEFAULT_BOLD //设置字体
            val textWidth = paint.measureText("$percent%") //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

            // x is shifted left by half the measured text width to center it, and the baseline
            // sits textSize / 2 below the center.
            canvas.drawText("$percent%", centerX - textWidth / 2, centerX + textSize / 2, paint) //画出进度百分比
        }


    }
}
