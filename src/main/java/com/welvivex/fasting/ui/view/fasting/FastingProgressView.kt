/*
 * Draws a square ring that charts a fasting and an eating period as arcs over a base track, with
 * round caps, over-rings, shadows and rotated icons at the arc ends. Public setters take values on
 * a 0..100 progress scale, store them as degrees and call update, which invalidates and rebuilds
 * the shared arc rect, over-ring widths and gradient shader. onDraw reads those cached degrees and
 * layers base, eating, fasting, caps and the eating tail in a fixed order. Every position goes
 * through getXYForAngle or drawArc, both of which measure angles clockwise from 12 o'clock.
 */
package com.welvivex.fasting.ui.view.fasting

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.fasting.ui.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class FastingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val MAX_PROGRESS = 100
        private const val MAX_ANGLE = 360f
        /**
         * Equals -90°. It is added to every angle before drawing, so 0° in this class means the
         * top of the ring rather than 3 o'clock.
         */
        private const val START_ANGLE = MAX_ANGLE * -1 / 4f
        /**
         * Compared with fastingProgress, which is in degrees: 11.25° equals a progress value of
         * 3.125 (11.25 / 3.6).
         */
        private const val ONE_HOUR_IN_ANGLE = 11.25

        //Extra eating arc border in deg
        private const val EXTRA_EATING_ARC_BORDER = 14.4f
    }

    /**
     * Stops sit at 0, 0.5 and 1 in createGradientShader. The start and end cap paints take the
     * first and last entries so the caps match the gradient's two ends.
     */
    private val gradientColors = intArrayOf(
        ContextCompat.getColor(context, R.color.gradient_3),
        ContextCompat.getColor(context, R.color.gradient_2),
        ContextCompat.getColor(context, R.color.gradient_1)
    )

    //Fasting current iteration that was affected by upper limit
    private var fastingFullRotateAngle: Float = 0f

    //Fasting full arc start in deg
    private var fastingFullStartAngle = 0f

    //Eating full arc start in deg
    private var eatFullStartAngle = 0f

    //Fasting full arc progress in deg
    private var fastingFullProgress = 0f

    //Eating full arc progress in deg
    private var eatFullProgress = 0f

    //Fasting current iteration arc start in deg
    private var fastingStartAngle = 0f

    //Current iteration fasting arc progress in deg
    private var fastingProgress = 0f

    //Fasting full arc
    private val fastingFullPaint = Paint(ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    // Gradient start circle
    private val fastingFullStartPaint = Paint(ANTI_ALIAS_FLAG).apply {
        color = gradientColors.first()
    }

    // Shadow at the circle tip
    private val shadowPaint = Paint(ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.dark_1_transparent_2)
        maskFilter = BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL)
    }
    // Gradient end circle
    private val fastingFullEndPaint = Paint(ANTI_ALIAS_FLAG).apply {
        color = gradientColors.last()
    }

    private val eatingFullEndPaint = Paint(ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.gradient_7)
    }

    //Current fasting progress
    private val fastingPaint = Paint(ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.dark_3)
    }

    //Of effect over current fasting progress
    private val fastingOverPaint = Paint(ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.dark_3)
    }

    //Of effect over current eating progress
    private val eatOverPaint = Paint(ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.gradient_7)
    }

    //Empty base track
    private val trackPaint = Paint(ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.dark_1)
    }

    //Eating progress
    private val eatFullPaint = Paint(ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.gradient_7)
        strokeWidth = 60f.dip()
    }

    //Empty eating track
    private val eatEmptyPaint = Paint(ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.gradient_7)
    }

    private val testPaint = Paint(ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.red)
        strokeWidth = 60f.dip()
    }

    private val testTextPaint = Paint(ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.red)
        textSize = 28f.dip()
    }

    /*
     * All arcs size by this rect witch was calculated based on base track thickness
     */
    private val rect = RectF()

    /**
     * The length of the view's smaller side, set in onSizeChanged. It stays 0 until the first
     * layout, so the geometry built during init is redone there.
     */
    private var diameter: Float = 0f

    private val iconStartResId: Int = R.drawable.ic_start_progress
    private val iconEndResId: Int = R.drawable.ic_end_progress
    private val iconEatResId: Int = R.drawable.ic_energy

    /**
     * Each setter here calls update. Because updateRect reads both the fastingPaint and
     * fastingFullPaint widths, the inset is only final after the last thickness setter runs.
     */
    init {
        setupAttrs(attrs, R.styleable.FastingProgressView) {
            setFastingProgress(
                getFloat(R.styleable.FastingProgressView_fpv_fasting_progress, 0f)
            )
            setFastingFullProgress(
                getFloat(R.styleable.FastingProgressView_fpv_fasting_full_progress, 0f)
            )
            setEatFullProgress(
                getFloat(R.styleable.FastingProgressView_fpv_eat_full_progress, 0f)
            )
            setFastingStartAngle(
                getFloat(R.styleable.FastingProgressView_fpv_fasting_start_angle, 0f)
            )
            setFastingFullStartAngle(
                getFloat(R.styleable.FastingProgressView_fpv_fasting_full_start_angle, 0f)
            )
            setEatFullStartAngle(
                getFloat(R.styleable.FastingProgressView_fpv_eat_full_start_angle, 0f)
            )
            setBaseThickness(
                getDimension(R.styleable.FastingProgressView_fpv_base_thickness, 102f.dip())
            )
            setEatEmptyThickness(
                getDimension(R.styleable.FastingProgressView_fpv_eat_empty_thickness, 8f.dip())
            )
            setFastingEmptyThickness(
                getDimension(
                    R.styleable.FastingProgressView_fpv_fasting_empty_thickness,
                    88f.dip()
                )
            )
            setFastingFullThickness(
                getDimension(
                    R.styleable.FastingProgressView_fpv_fasting_full_thickness,
                    72f.dip()
                )
            )
            setEatFullThickness(
                getDimension(R.styleable.FastingProgressView_fpv_eat_full_thickness, 60f.dip())
            )
        }
    }

    private fun setEatFullThickness(dimension: Float) {
        eatFullPaint.strokeWidth = dimension
        update()
    }

    private fun setFastingFullThickness(dimension: Float) {
        fastingFullPaint.strokeWidth = dimension
        update()
    }

    private fun setFastingEmptyThickness(dimension: Float) {
        fastingPaint.strokeWidth = dimension
        update()
    }

    private fun setEatEmptyThickness(dimension: Float) {
        eatEmptyPaint.strokeWidth = dimension
        update()
    }

    private fun setBaseThickness(dimension: Float) {
        trackPaint.strokeWidth = dimension
        update()
    }

    /**
     * The input is on the 0..100 scale, for example 25 becomes 90°. No clamping is done.
     */
    fun setFastingProgress(progress: Float) {
        fastingProgress = calculateAngle(progress)
        update()
    }

    fun setFastingFullProgress(progress: Float) {
        // Only values above 100 produce a rotation. For example, 130 gives calculateAngle(30) =
        // 108°, while exactly 100 or 200 gives 0°.
        fastingFullRotateAngle = if (progress > MAX_PROGRESS) {
            calculateAngle(progress % MAX_PROGRESS)
        } else {
            0f
        }
        // This keeps the unwrapped sweep, for example 468° for 130. onDraw uses a value above 360
        // to switch to the wrapped cap drawing.
        fastingFullProgress = calculateAngle(progress)
        update()
    }

    fun setEatFullProgress(progress: Float) {
        eatFullProgress = calculateAngle(progress)
        update()
    }

    fun setFastingStartAngle(progress: Float) {
        fastingStartAngle = calculateAngle(progress)
        update()
    }

    fun setFastingFullStartAngle(progress: Float) {
        fastingFullStartAngle = calculateAngle(progress)
        update()
    }

    fun setEatFullStartAngle(progress: Float) {
        eatFullStartAngle = calculateAngle(progress)
        update()
    }

    /**
     * The shader depends on fastingStartAngle and fastingFullRotateAngle. This means every setter
     * must come through here so the gradient start follows the arc.
     */
    private fun update() {
        invalidate()
        updateRect()
    }

    /**
     * Draw order sets stacking: base and empty tracks, eating arc, fasting track, gradient arc,
     * fasting caps, and finally the eating tail again so it sits above the fasting layers.
     */
    override fun onDraw(canvas: Canvas) {
        val eatEndAngle = eatFullStartAngle + eatFullProgress
        val fastingStartAngle = fastingStartAngle
        val fastingEndAngle = fastingStartAngle + fastingProgress

        // Base
        drawArc(rect, MAX_ANGLE, 0f, canvas, trackPaint)
        // Both base layers are full 360° rings on the same rect. The thinner eating track is drawn
        // over the wider base track.
        drawArc(rect, MAX_ANGLE, 0f, canvas, eatEmptyPaint)

        // Eating
        drawArc(rect, eatFullProgress, eatFullStartAngle, canvas, eatFullPaint)
        drawIcon(iconEatResId, canvas, eatEndAngle)

        // Fasting
        drawArc(rect, fastingProgress, fastingStartAngle, canvas, fastingPaint)

        // The gradient arc starts at fastingFullStartAngle plus the wrap rotation. For progress
        // 130 it starts 108° past fastingFullStartAngle and sweeps 468°.
        drawArc(
            rect,
            fastingFullProgress,
            fastingFullStartAngle + fastingFullRotateAngle,
            canvas,
            fastingFullPaint,
        )

        // The end icon is skipped while the dark fasting arc is shorter than 11.25°.
        if (fastingProgress > ONE_HOUR_IN_ANGLE) {
            drawIcon(iconEndResId, canvas, fastingEndAngle)
        }

        // This puts an over-ring around the leading half of the fasting arc's end point.
        drawOver(canvas, fastingEndAngle, true, fastingOverPaint)

        // Up to one full turn, a start-coloured cap, a trailing half over-ring and the start icon
        // are drawn at fastingStartAngle. Beyond a full turn, a blurred shadow and an end-coloured
        // cap are drawn at fastingStartAngle plus the wrap rotation, where the shader's gradient
        // begins.
        if (fastingFullProgress <= MAX_ANGLE) {
            val (x, y) = getXYForAngle(fastingStartAngle)
            canvas.drawCircle(x, y, fastingFullPaint.strokeWidth / 2, fastingFullStartPaint)
            drawOver(canvas, fastingStartAngle, false, fastingOverPaint)

            drawIcon(iconStartResId, canvas, fastingStartAngle)
        } else {
            drawOver(
                canvas,
                fastingFullRotateAngle + fastingStartAngle,
                true,
                shadowPaint,
            )
            val (x, y) = getXYForAngle(fastingStartAngle + fastingFullRotateAngle)
            canvas.drawCircle(x, y, fastingFullPaint.strokeWidth / 2, fastingFullEndPaint)
        }

        // Needs at least 14.4° (a progress of 4). For example, a start of 288° and a sweep of 36°
        // redraw from 302.4° with a sweep of 21.6°, then put the shadow, cap and icon at 324°.
        if (eatFullProgress >= EXTRA_EATING_ARC_BORDER) {
            drawArc(
                rect,
                eatFullProgress - EXTRA_EATING_ARC_BORDER,
                eatFullStartAngle + EXTRA_EATING_ARC_BORDER,
                canvas,
                eatFullPaint,
            )
            drawOver(canvas, eatEndAngle, true, shadowPaint)
            val (x, y) = getXYForAngle(eatEndAngle)
            // The cap radius uses the fasting full stroke width, not the eating stroke width.
            canvas.drawCircle(x, y, fastingFullPaint.strokeWidth / 2, eatingFullEndPaint)
            drawIcon(iconEatResId, canvas, eatEndAngle)
        }
    }

    /**
     * Builds a small circle centred on the track point for startAngle and draws half of it. With
     * isBegin true, the +180° sweep runs clockwise from the outward direction (at 0° on the ring:
     * from the small circle's top through its right to its bottom), covering the side ahead of the
     * point. With isBegin false, it covers the side behind.
     */
    private fun drawOver(canvas: Canvas, startAngle: Float, isBegin: Boolean, paint: Paint) {
        val rect = RectF()
        val (x, y) = getXYForAngle(startAngle)
        // With the default widths, the radius is 36 + 4 = 40 dp and the 8 dp stroke spans 36 to 44
        // dp. This fills exactly the gap between the 72 dp gradient cap and the 88 dp fasting
        // track. shadowPaint has the default FILL style and zero width, so it paints a filled,
        // blurred half-disc of radius 36 dp instead.
        val radius = fastingFullPaint.strokeWidth / 2f + paint.strokeWidth / 2f
        rect.set(x - radius, y - radius, x + radius, y + radius)
        drawArc(rect, MAX_ANGLE / 2 * (if (isBegin) 1 else -1), startAngle, canvas, paint)
    }

    /**
     * The bitmap is centred on the track point using the rotated bitmap's own size, which can be
     * larger than the drawable's.
     */
    private fun drawIcon(iconDrawableResId: Int, canvas: Canvas, angle: Float) {
        val iconBitmap = getIcon(iconDrawableResId, angle)
        val (x, y) = getXYForAngle(angle)
        canvas.drawBitmap(
            iconBitmap,
            x - iconBitmap.width / 2,
            y - iconBitmap.height / 2,
            null
        )
    }

    /**
     * Each call loads the drawable and builds a new rotated bitmap. The !! throws if the resource
     * cannot be loaded.
     */
    private fun getIcon(resId: Int, angle: Float): Bitmap {
        val iconDrawable = ContextCompat.getDrawable(context, resId)!!
        val originalIconBitmap = iconDrawable.toBitmap()
        // Rotation is angle - 90, so an icon at 90° (3 o'clock) stays upright and one at 0° is
        // turned -90°.
        val matrix = Matrix().apply { postRotate(angle + START_ANGLE) }
        return Bitmap.createBitmap(
            originalIconBitmap,
            0,
            0,
            originalIconBitmap.width,
            originalIconBitmap.height,
            matrix,
            true,
        )
    }

    /**
     * Returns a point on the centre line of the base track, using the same geometry as rect. For
     * example, a diameter of 400 and a track of 100 give a radius of 150 about the centre (200,
     * 200). Angle 0 then gives (200, 50) and angle 90 gives (350, 200).
     */
    private fun getXYForAngle(angle: Float): Pair<Float, Float> {
        val radius = ((diameter / 2) - trackPaint.strokeWidth / 2)
        var x = radius + trackPaint.strokeWidth / 2
        var y = radius + trackPaint.strokeWidth / 2
        x += radius * cos(Math.toRadians((START_ANGLE + angle).toDouble()) + 0).toFloat()
        y += radius * sin(Math.toRadians((START_ANGLE + angle).toDouble()) + 0).toFloat()

        return Pair(x, y)
    }

    /**
     * Only the smaller side is used, so the ring stays circular even when onMeasure has not made
     * the view square.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        diameter = min(w, h).toFloat()
        updateRect()
        invalidate()
    }

    /**
     * The sweep gradient is rotated so its 0 stop, in the first colour, sits at fastingStartAngle
     * plus the wrap rotation. Note that this uses fastingStartAngle, not fastingFullStartAngle.
     */
    private fun createGradientShader(): Shader {
        val centerOfCircle = diameter / 2
        val rotate = fastingStartAngle + START_ANGLE + fastingFullRotateAngle
        val sweepGradient = SweepGradient(
            centerOfCircle,
            centerOfCircle,
            gradientColors,
            floatArrayOf(0f, 0.5f, 1f)
        )
        val matrix = Matrix()
        matrix.preRotate(rotate, centerOfCircle, centerOfCircle)
        sweepGradient.setLocalMatrix(matrix)

        return sweepGradient
    }

    private fun updateRect() {
        // With the defaults this is (88 - 72) / 2 = 8 dp. It is the width of the dark fasting
        // track visible on each side of the gradient arc.
        val progressStrokeInset = (fastingPaint.strokeWidth - fastingFullPaint.strokeWidth) / 2f

        fastingOverPaint.strokeWidth = progressStrokeInset
        eatOverPaint.strokeWidth = progressStrokeInset
        fastingFullPaint.shader = createGradientShader()
        val framePadding = trackPaint.strokeWidth / 2
        // Insetting by half the base stroke keeps every arc's centre line on the same circle as
        // getXYForAngle, and keeps the widest stroke inside the view.
        rect.set(framePadding, framePadding, diameter - framePadding, diameter - framePadding)
    }

    private fun drawArc(
        rect: RectF,
        sweepAngle: Float,
        startAngle: Float,
        canvas: Canvas,
        paint: Paint
    ) {
        // Callers pass the start angle before the sweep, while Canvas takes them in the other
        // order. useCenter is false, so stroke paints draw open arcs.
        canvas.drawArc(rect, startAngle + START_ANGLE, sweepAngle, false, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Current width and height may be not proportional
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The first pass resolves the requested sizes. The second pass forces both sides to the
        // smaller one with EXACTLY.
        val squareSize = min(measuredWidth, measuredHeight)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(squareSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(squareSize, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Maps 0..100 onto 0..360° at 3.6° per unit. Values outside that range are kept, so 130
     * becomes 468°.
     */
    private fun calculateAngle(progress: Float): Float {
        return progress * (MAX_ANGLE / MAX_PROGRESS)
    }
}
