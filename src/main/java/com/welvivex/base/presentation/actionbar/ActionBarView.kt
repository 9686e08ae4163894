/*
 * A custom action bar built on ConstraintLayout: the constructor inflates action_bar_layout into
 * itself, sets an 80dp minimum height and applies the ActionBarView XML attributes through the
 * same public setters that callers use later. Child views are looked up lazily, so they resolve
 * only after that inflation. Top padding follows the system window inset. The bar exposes a title,
 * a title icon, an action button, an optional divider and any number of menu item views for setup
 * and click handling.
 */
package com.welvivex.base.presentation.actionbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setTextAppearanceCompat
import com.welvivex.base.presentation.utils.setTextOrInvisible
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.updatePadding
import com.welvivex.base.presentation.utils.visibleIf

class ActionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookups defer findViewById until first use; property initializers run before init, so
     * an eager lookup would run before the layout is inflated and find nothing.
     */
    private val actionTitleView: TextView by unsafeLazy {
        findViewById(R.id.actionTitleView)
    }

    private val actionButtonView: ImageView by unsafeLazy {
        findViewById(R.id.actionButtonView)
    }

    private val actionDividerView: View by unsafeLazy {
        findViewById(R.id.actionDividerView)
    }

    private val actionTitleBarIcon: ImageView by unsafeLazy {
        findViewById(R.id.actionTitleBarIcon)
    }

    init {
        View.inflate(context, R.layout.action_bar_layout, this)
        minHeight = dip(80)
        setupAttrs(attrs, R.styleable.ActionBarView) {
            setTitle(getString(R.styleable.ActionBarView_actionBarView_titleText))
            // A missing titleFont attribute yields -1, which setTitleFont takes to mean keep the
            // layout's own text appearance.
            setTitleFont(getResourceId(R.styleable.ActionBarView_actionBarView_titleFont, -1))
            setTitleIcon(getDrawable(R.styleable.ActionBarView_actionBarView_titleIcon))
            actionButtonView.background =
                getDrawable(R.styleable.ActionBarView_actionBarView_actionBackground)
            actionButtonView.setImageDrawable(
                getDrawable(R.styleable.ActionBarView_actionBarView_actionButtonImage)
            )
            // The divider defaults to white and stays hidden unless dividerVisible is true; the
            // title stays single-line unless multilineTitle is set.
            actionDividerView.setBackgroundColor(
                getColor(
                    R.styleable.ActionBarView_actionBarView_dividerColor,
                    Color.WHITE
                )
            )
            enableDivider(getBoolean(R.styleable.ActionBarView_actionBarView_dividerVisible, false))
            setMultilineTitleEnabled(getBoolean(R.styleable.ActionBarView_actionBarView_multilineTitle, false))
        }
    }

    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Moves content below the system window area such as the status bar before the children
        // receive the insets; a 24px top inset gives 24px of top padding.
        updatePadding(top = insets.systemWindowInsetTop)
        return super.dispatchApplyWindowInsets(insets)
    }

    fun setTitle(title: String?) {
        actionTitleView.setTextOrInvisible(title)
    }

    fun setTitleIcon(iconDrawable: Drawable?) {
        actionTitleBarIcon.setImageDrawable(iconDrawable)
    }

    fun setOnTitleClickListener(listener: () -> Unit) {
        // Each call replaces the previous listener, since a View keeps only one click listener.
        actionTitleView.setOnClickListener { listener() }
    }

    fun setMultilineTitleEnabled(enabled: Boolean) {
        if (enabled) {
            // Int.MAX_VALUE leaves the line count effectively unbounded, so the title wraps as far
            // as its text needs.
            actionTitleView.maxLines = MULTILINE_TITLE_MAX_LINES
        } else {
            actionTitleView.maxLines = SINGLE_LINE_TITLE_MAX_LINES
        }
    }

    fun setTitleFont(styleId: Int) {
        if (styleId != -1) {
            actionTitleView.setTextAppearanceCompat(styleId)
        }
    }

    fun setOnActionClickListener(listener: () -> Unit) {
        actionButtonView.setOnClickListener { listener() }
    }

    fun addItemView(@LayoutRes layoutId : Int, listener: () -> Unit) : View {
        // Inflating against this parent with attachToRoot false gives the view layout params
        // without attaching it. It is then added to the actionMenuView row, so items appear in
        // call order, and it is returned so callers can adjust it.
        val itemView = LayoutInflater.from(context).inflate(layoutId, this, false)
        findViewById<LinearLayout>(R.id.actionMenuView).addView(itemView)
        itemView.setOnClickListener { listener() }
        return itemView
    }

    fun enableDivider(enabled: Boolean) {
        actionDividerView.visibleIf {
            enabled
        }
    }

    companion object {
        const val SINGLE_LINE_TITLE_MAX_LINES = 1
        const val MULTILINE_TITLE_MAX_LINES = Int.MAX_VALUE
    }
}
