/*
 * Binds one marathon summary item to a card showing a background image, title, subtitle, a
 * wrapping row of partners, either participant text or a join button, and either a date or a
 * running-progress view. The partners recycler is set up once in init. Each bind then only hands
 * that recycler a new list. Every bind reassigns the click listeners so they call the current
 * item's optional callbacks. Whether runningState is null decides three things: if the remote
 * background loads, if the date shows, and if the running view shows.
 */
package com.welvivex.marathon.ui.items

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.marathon.ui.R
import com.welvivex.running.ui.view.RunningProgressSmallView
import kotlinx.android.extensions.LayoutContainer

class MarathonSmallViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonSmallAdapterItem>(containerView), LayoutContainer {
    private val marathonHomeImageBackground by unsafeLazy {
        containerView.findViewById<ImageView>(
            R.id.marathonHomeImageBackground
        )
    }

    private val marathonHomeTitleTextView by unsafeLazy {
        containerView.findViewById<TextView>(
            R.id.marathonHomeTitleTextView
        )
    }
    private val marathonHomeSubtitleTextView by unsafeLazy {
        containerView.findViewById<TextView>(
            R.id.marathonHomeSubtitleTextView
        )
    }
    private val marathonHomePartnersRecycler by unsafeLazy {
        containerView.findViewById<RecyclerView>(
            R.id.marathonHomePartnersRecycler
        )
    }

    private val marathonHomeParticipantTextView by unsafeLazy {
        containerView.findViewById<TextView>(
            R.id.marathonHomeParticipantTextView
        )
    }
    private val marathonHomeParticipantGroup by unsafeLazy {
        containerView.findViewById<Group>(
            R.id.marathonHomeParticipantGroup
        )
    }

    private val marathonHomeDateTextView by unsafeLazy {
        containerView.findViewById<TextView>(
            R.id.marathonHomeDateTextView
        )
    }
    private val marathonRunningView by unsafeLazy {
        containerView.findViewById<RunningProgressSmallView>(
            R.id.marathonRunningView
        )
    }
    /**
     * One adapter lives as long as this holder, so each rebind replaces its list instead of
     * building a new adapter.
     */
    private val partnersAdapter by lazy { BaseAdapter() }

    /**
     * Runs once at construction; doing this in bind would add another divider decoration on every
     * rebind and stack them.
     */
    init {
        marathonHomePartnersRecycler.apply {
            val dividerItemDecoration =
                FlexboxItemDecoration(context)
            dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(context, R.drawable.home_partners_divider)
            )
            dividerItemDecoration.setOrientation(FlexboxItemDecoration.BOTH)
            addItemDecoration(dividerItemDecoration)
            // ROW with WRAP lays partners out left to right and breaks onto new lines instead of
            // scrolling.
            layoutManager =
                FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            adapter = partnersAdapter
        }
    }

    override fun bind(item: MarathonSmallAdapterItem) {
        item.apply {
            marathon.apply {
                marathonHomeImageBackground.also {
                    // The remote image is used only when it is non-blank and no run is active; for
                    // example, a non-blank background with a runningState still gets the
                    // placeholder.
                    if (!background.isNullOrBlank() && runningState == null)
                        ImageLoader.with(it)
                            .load(background)
                            .setPlaceHolder(R.drawable.default_placeholder)
                            .draw(marathonHomeImageBackground)
                    else
                        ImageLoader.with(it)
                            .load(R.drawable.default_placeholder)
                            .draw(marathonHomeImageBackground)

                }
                partnersAdapter.submitList(partners)
                marathonHomeTitleTextView.text = title
                marathonHomeSubtitleTextView.text = subtitle
                marathonHomeParticipantTextView.setTextOrGone(participant)
                // The Group shows or hides all of its referenced views together, and it uses the
                // opposite condition to the join button below.
                marathonHomeParticipantGroup.visibleIf { !participant.isNullOrBlank() }

                // The lookup is nullable, so if this layout has no join button, the whole block is
                // skipped.
                containerView.findViewById<TextView>(R.id.marathonHomeJoinButton)?.run {
                    visibleIf { participant.isNullOrBlank() }
                    setOnClickListener {
                        onActionClick?.invoke()
                    }
                    // Color.parseColor throws IllegalArgumentException on a string it can't parse;
                    // null colors fall back to white text on an accent background.
                    val textColorValue = textColor?.let { Color.parseColor(it) }
                        ?: ContextCompat.getColor(this.context, R.color.white)
                    val buttonColorValue = buttonColor?.let { Color.parseColor(it) }
                        ?: ContextCompat.getColor(this.context, R.color.accent)
                    setTextColor(textColorValue)
                    // Tinting recolors the existing background and keeps its shape.
                    backgroundTintList = ColorStateList.valueOf(buttonColorValue)

                }

                marathonHomeDateTextView.apply {
                    // Only the end slot gets a drawable, and 0 clears it, so a recycled holder
                    // drops the live dot when the marathon is not in progress.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        if (marathonInProgress)
                            R.drawable.marathon_live_dot
                        else
                            0, 0
                    )
                    text = marathon.marathonDate
                    // The date and the running view are mutually exclusive, and both are keyed on
                    // runningState.
                    isVisible = marathon.runningState == null
                }
                marathonRunningView.apply {
                    isVisible = marathon.runningState != null
                    setOnClickListener {
                        onRunningClick?.invoke()
                    }
                    // setState is skipped when runningState is null, but the view is hidden in
                    // that case anyway.
                    marathon.runningState?.let {
                        setState(it)
                    }
                }

                // The listener is reset on each bind so it calls the current item's callback; a
                // null callback makes the click do nothing.
                containerView.apply {
                    setOnClickListener {
                        onClickListener?.invoke()
                    }
                }
            }

        }
    }

}
