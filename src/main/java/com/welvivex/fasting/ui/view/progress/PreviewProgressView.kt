/*
 * Draws a circular preview arc that the user can rotate or resize by dragging, and reports every
 * angle change to a listener. Attributes read in init build a fixed guideline and a
 * PreviewProgress drawer, and set the starting rotation, step size and sweep limits. Touches go to
 * the inner ProgressDragEventListener. On ACTION_DOWN it picks which part is grabbed; on
 * ACTION_MOVE it derives new angles and feeds them back through setRotationAngle and
 * setSweepAngle. The rotationAngle and sweepAngle fields are the shared state read by drawing, hit
 * testing and drag math, so the setters keep them current before invalidate redraws.
 */
package com.welvivex.fasting.ui.view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.welvivex.base.presentation.utils.getColors
import com.welvivex.base.presentation.utils.getFloatArray
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.utils.Time
import com.welvivex.fasting.ui.utils.Math as BasicMath
import com.welvivex.fasting.ui.view.fasting.utils.Gradient
import com.welvivex.fasting.ui.view.progress.model.Guideline
import com.welvivex.fasting.ui.view.progress.model.PreviewProgress
import kotlin.math.max
import kotlin.math.min

class PreviewProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseProgressView(context, attrs, defStyleAttr) {

    /**
     * Each drag step goes through the public setters, and each of them already notifies
     * onAngleChangedListener with DragEvent.NONE. A listener therefore receives two NONE callbacks
     * and then one carrying the actual drag event.
     */
    private val progressDragEventListener =
        ProgressDragEventListener { rotationAngle, drawableAngle, dragEvent ->
            setRotationAngle(rotationAngle)
            setSweepAngle(drawableAngle)
            invalidate()
            onAngleChangedListener?.onAngleChanged(rotationAngle, drawableAngle, stepMinutes, dragEvent)
        }
    private val rotationMatrix = Matrix()
    private var guideline: Guideline? = null
    private var previewProgress: PreviewProgress? = null
    private var rotationAngle = 0F
    private var sweepAngle = 0F
    /**
     * These are the sweep bounds used to clamp drags. The minimum comes from a minutes attribute
     * defaulting to 0, and the maximum stays 360 unless the max-duration attribute is present.
     */
    private var minSweepAngle = 0f
    private var maxSweepAngle = 360f
    private var onDragListener: OnDragProgressListener? = null
    private var onAngleChangedListener: OnAngleChangedListener? = null
    /**
     * Only forwarded to onAngleChangedListener; the drag math here does not round to it.
     */
    private var stepMinutes = 5

    init {
        setupAttrs(attrs, R.styleable.PreviewProgressView) {
            val array = this
            setGuidelineDrawer(
                Guideline(
                    array.getDimension(R.styleable.PreviewProgressView_preview_guideline_width, 0F),
                    gradient = Gradient(
                        array.getColors(
                            context,
                            R.styleable.PreviewProgressView_preview_guideline_gradient
                        ).toIntArray(),
                        array.getFloatArray(R.styleable.PreviewProgressView_preview_guideline_gradient_position)
                    )
                )
            )
            setPreviewDrawer(
                PreviewProgress(
                    array.getFloat(R.styleable.PreviewProgressView_preview_progress_sweep_angle, 0F),
                    array.getDimension(R.styleable.PreviewProgressView_preview_progress_width, 0F),
                    array.getColor(
                        R.styleable.PreviewProgressView_preview_progress_background_color,
                        Color.BLACK
                    ),
                    array.getDimension(R.styleable.PreviewProgressView_preview_progress_dots_width, 0F),
                    array.getDimension(R.styleable.PreviewProgressView_preview_progress_dots_offset, 0F),
                    dotsGradient = Gradient(
                        array.getColors(
                            context,
                            R.styleable.PreviewProgressView_preview_progress_dots_gradient
                        ).toIntArray(),
                        array.getFloatArray(R.styleable.PreviewProgressView_preview_progress_dots_gradient_position)
                    ),
                    iconStart = array.getDrawable(R.styleable.PreviewProgressView_preview_progress_start_icon),
                    iconStartTint = array.getColor(
                        R.styleable.PreviewProgressView_preview_progress_start_icon_tint,
                        Color.WHITE
                    ),
                    iconEnd = array.getDrawable(R.styleable.PreviewProgressView_preview_progress_end_icon),
                    iconEndTint = array.getColor(
                        R.styleable.PreviewProgressView_preview_progress_end_icon_tint,
                        Color.WHITE
                    )
                ),
            )
            // Runs while onAngleChangedListener is still null, so no callback fires during
            // construction.
            setRotationAngle(array.getFloat(R.styleable.PreviewProgressView_preview_progress_rotation_angle, 0F))
            stepMinutes = array.getInt(R.styleable.PreviewProgressView_preview_progress_step_minutes, stepMinutes)
            minSweepAngle = Time.simpleMinutesToAngle(
                array.getInt(
                    R.styleable.PreviewProgressView_preview_progress_min_duration_minutes,
                    0
                ).toLong()
            )
            if (array.hasValue(R.styleable.PreviewProgressView_preview_progress_max_duration_minutes)) {
                maxSweepAngle = Time.simpleMinutesToAngle(
                    array.getInt(
                        R.styleable.PreviewProgressView_preview_progress_max_duration_minutes,
                        0
                    ).toLong()
                )
            }
        }
    }

    /**
     * Stores the start angle of the arc; onDraw rotates the preview by it, and the hit test and
     * drag math measure both handles from it.
     */
    fun setRotationAngle(rotationAngle: Float) {
        this.rotationAngle = rotationAngle
        invalidate()
        onAngleChangedListener?.onAngleChanged(
            rotationAngle,
            sweepAngle,
            stepMinutes,
            DragEvent.NONE
        )
    }

    /**
     * The sweep is stored only by copying it into the current PreviewProgress. If none has been
     * set, the field keeps its previous value and the listener is told that value.
     */
    fun setSweepAngle(sweepAngle: Float) {
        previewProgress?.let {
            setPreviewDrawer(it.copy(sweepAngle = sweepAngle))
        }
        invalidate()
        onAngleChangedListener?.onAngleChanged(
            rotationAngle,
            this.sweepAngle,
            stepMinutes,
            DragEvent.NONE
        )
    }

    fun setDragChangeListener(listener: OnDragProgressListener) {
        this.onDragListener = listener
    }

    fun setOnAngleChangedListener(listener: OnAngleChangedListener) {
        this.onAngleChangedListener = listener
    }

    private fun setGuidelineDrawer(guideline: Guideline) {
        this.guideline = guideline
    }

    /**
     * Keeps the sweepAngle field equal to the drawer's own sweep, since drag math and hit testing
     * read the field rather than the drawer.
     */
    private fun setPreviewDrawer(previewProgress: PreviewProgress) {
        sweepAngle = previewProgress.sweepAngle
        this.previewProgress = previewProgress
    }

    /**
     * Every touch is delegated, and the result decides whether Android keeps sending the rest of
     * the gesture to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return progressDragEventListener.onTouch(event)
    }

    override fun onDraw(canvas: Canvas) {
        // Rebuilt each frame from the current rotationAngle, pivoting on the ring center so the
        // arc turns in place.
        rotationMatrix.setRotate(rotationAngle, bounds.centerX, bounds.centerY)
        // The guideline is drawn before the rotation is applied, so it stays fixed while the
        // preview turns.
        guideline?.draw(canvas, bounds)
        canvas.save()
        // concat combines the rotation with the canvas matrix. save/restore brings
        // the previous matrix back for later drawing.
        canvas.concat(rotationMatrix)
        previewProgress?.draw(canvas, bounds)
        canvas.restore()
    }

    fun getRotationAngle(): Float {
        return rotationAngle
    }

    fun getSweepAngle(): Float {
        return sweepAngle
    }

    /**
     * Starts false, so until enabled a touch resolves only to BOTH or NONE.
     */
    private var startAndEndEnabled: Boolean = false

    /**
     * Only connects start and end icon to interactive touch area if set to @param{true}
     */
    fun enableStartAndEnd(start: Boolean){
        startAndEndEnabled = start;
    }

    inner class ProgressDragEventListener(
        private val onAngleChangedAction: (Float, Float, DragEvent) -> Unit
    ) {

        /**
         * Angle between the grabbed handle and the finger at ACTION_DOWN. It is subtracted on each
         * move so the handle keeps its distance from the finger instead of jumping under it.
         */
        private var touchOffsetAngle = 0F

        // half of the system touch slop
        private val touchSlopRadius by lazy {
            ViewConfiguration.get(context).scaledTouchSlop / 2F
        }

        private var currentDragEvent: DragEvent? = null

        /**
         * The touch angle is measured around the ring center from the raw coordinates, whatever
         * part was grabbed.
         */
        fun onTouch(event: MotionEvent): Boolean {
            val touchAngle = BasicMath.computeAngleFromCoords(
                event.x,
                event.y,
                bounds.centerX,
                bounds.centerY
            )
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> onActionDown(event, touchAngle)
                MotionEvent.ACTION_MOVE -> onActionMove(touchAngle)
                // Cancel and up both clear the grabbed part and end the drag, so a move after
                // either changes nothing until the next down.
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> onActionUp()
                else -> true
            }
        }

        private fun onActionDown(event: MotionEvent, touchAngle: Float): Boolean {
            currentDragEvent = getDragEvent(event.x, event.y)
            // Returning false for a miss lets the gesture fall through, and Android then stops
            // sending this gesture's later events to the view.
            if (currentDragEvent == DragEvent.NONE) return false
            // The END handle sits at rotationAngle + sweepAngle; for START and BOTH the reference
            // is the arc's start.
            val angle = if (currentDragEvent == DragEvent.END) {
                rotationAngle + sweepAngle
            } else {
                rotationAngle
            }
            touchOffsetAngle = BasicMath.differenceBetweenAngles(angle, touchAngle)
            onDragListener?.onDragStart()
            return true
        }

        private fun onActionMove(touchAngle: Float): Boolean {
            if (currentDragEvent == DragEvent.START || currentDragEvent == DragEvent.BOTH) {
                // For START the end handle stays put: rotation grows by change while sweep shrinks
                // by it. With rotation 40, sweep 100 and change 10, the new values before
                // toAngle720 and clamping are 50 and 90, keeping the end at 140.
                val change = BasicMath.differenceBetweenAngles(rotationAngle, touchAngle) - touchOffsetAngle
                val newRotationAngle = BasicMath.toAngle720(rotationAngle + change)
                // BOTH moves the whole arc, keeping the sweep unchanged and ignoring the min and
                // max limits.
                if (currentDragEvent == DragEvent.BOTH) {
                    onAngleChangedAction(newRotationAngle, sweepAngle, currentDragEvent!!)
                } else {
                    // Clamps to the limits after each is passed through toAngle720. If those give
                    // 30 and 300, a candidate of 310 becomes 300 and one of 10 becomes 30.
                    val newSweepAngle = min(
                        BasicMath.toAngle720(maxSweepAngle),
                        max(BasicMath.toAngle720(minSweepAngle), BasicMath.toAngle720(sweepAngle - change))
                    )
                    onAngleChangedAction(newRotationAngle, newSweepAngle, currentDragEvent!!)
                }
            } else if (currentDragEvent == DragEvent.END) {
                // For END only the sweep changes: with rotation 40, sweep 100 and change 15, the
                // candidate sweep is 115 while the start stays at 40.
                val change = BasicMath.differenceBetweenAngles(rotationAngle + sweepAngle, touchAngle) -
                    touchOffsetAngle
                val newSweepAngle = min(
                    BasicMath.toAngle720(maxSweepAngle),
                    max(BasicMath.toAngle720(minSweepAngle), BasicMath.toAngle720(sweepAngle + change))
                )
                onAngleChangedAction(rotationAngle, newSweepAngle, currentDragEvent!!)
            }
            // Moves with no grabbed part are still consumed.
            return true
        }

        private fun onActionUp(): Boolean {
            currentDragEvent = null
            onDragListener?.onDragEnd()
            return true
        }

        private fun getDragEvent(x: Float, y: Float): DragEvent {
            // touch radius around the start and end handles, based on the ring width
            val ringRadius = (bounds.outerRadius - bounds.innerRadius) / 2F
            val slopRadius = min(ringRadius, max(touchSlopRadius, ringRadius))
            // Both handle centers lie on the ring's center radius, one at the arc's start and one
            // at start plus sweep.
            val startPoint =
                BasicMath.computePosition(bounds.centerX, bounds.centerY, bounds.centerRadius, BasicMath.toAngle360(rotationAngle))
            val endPoint = BasicMath.computePosition(
                bounds.centerX,
                bounds.centerY,
                bounds.centerRadius,
                rotationAngle + sweepAngle)
            // END is tested before START, so where the two handle circles overlap, as with a zero
            // sweep, the end handle wins. Any other touch inside the entry bounds drags the whole
            // arc.
            return when {
                startAndEndEnabled && BasicMath.isPointInCircle(
                    x,
                    y,
                    endPoint.x,
                    endPoint.y,
                    slopRadius
                ) -> DragEvent.END

                startAndEndEnabled && BasicMath.isPointInCircle(
                    x,
                    y,
                    startPoint.x,
                    startPoint.y,
                    slopRadius
                ) -> DragEvent.START

                bounds.isInEntryBounds(x, y) -> DragEvent.BOTH

                else -> DragEvent.NONE
            }
        }

    }

    /**
     * NONE marks both a missed touch and changes made through the public setters rather than a
     * drag.
     */
    enum class DragEvent {
        START,
        END,
        BOTH,
        NONE
    }

}
