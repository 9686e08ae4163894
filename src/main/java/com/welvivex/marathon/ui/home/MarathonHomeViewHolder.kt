/*
 * Binds one marathon entry to a home-screen card, filling its background, title, subtitle, partner
 * logos, participant line or join button, date and running-progress view. The partner list gets
 * its recycler setup once in init, and each bind only swaps the list. A non-null runningState
 * changes the card: the background becomes the default placeholder, the date is hidden and the
 * running view is shown. Every click listener is set again on each bind, so it calls the callbacks
 * of the latest item.
 */
package com.welvivex.marathon.ui.home

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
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
import com.welvivex.marathon.ui.home.model.MarathonUiModel
import com.welvivex.running.ui.view.RunningProgressSmallView

import kotlinx.android.extensions.LayoutContainer

class MarathonHomeViewHolder(override val containerView: View) :
    BaseViewHolder<MarathonHomeAdapterItem>(containerView), LayoutContainer {

    /**
     * Each view is looked up inside containerView by its id and read through value.
     */
    private val marathonHomeImageBackground = unsafeLazy {
        containerView.findViewById<ImageView>(R.id.marathonHomeImageBackground)
    }
    private val marathonHomeTitleTextView = unsafeLazy {
        containerView.findViewById<TextView>(R.id.marathonHomeTitleTextView)
    }
    private val marathonHomeSubtitleTextView = unsafeLazy {
        containerView.findViewById<TextView>(R.id.marathonHomeSubtitleTextView)
    }
    private val marathonHomePartnersRecycler = unsafeLazy {
        containerView.findViewById<RecyclerView>(R.id.marathonHomePartnersRecycler)
    }
    private val marathonHomeParticipantTextView = unsafeLazy {
        containerView.findViewById<TextView>(R.id.marathonHomeParticipantTextView)
    }
    private val marathonHomeParticipantGroup = unsafeLazy {
        containerView.findViewById<Group>(R.id.marathonHomeParticipantGroup)
    }
    private val marathonHomeDateTextView = unsafeLazy {
        containerView.findViewById<TextView>(R.id.marathonHomeDateTextView)
    }

    private val marathonRunningView = unsafeLazy {
        containerView.findViewById<RunningProgressSmallView>(R.id.marathonRunningView)
    }

    /**
     * There is one adapter per holder, attached in init and kept across binds.
     */
    private val partnersAdapter: BaseAdapter by lazy {
        BaseAdapter()
    }

    /**
     * The recycler is set up here, not in bind, so that rebinding a recycled holder does not add
     * another divider decoration each time. FlexboxLayoutManager places partners in rows that wrap
     * to a new line when full, and the BOTH orientation draws the divider between items and
     * between rows.
     */
    init {
        marathonHomePartnersRecycler.value.run {
            val itemDecoration = FlexboxItemDecoration(context)
            itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.home_partners_divider))
            itemDecoration.setOrientation(FlexboxItemDecoration.BOTH)
            addItemDecoration(itemDecoration)
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
            adapter = partnersAdapter
        }
    }

    override fun bind(item: MarathonHomeAdapterItem) {
        val marathon = item.marathon

        // The placeholder shows when the URL is null, empty or whitespace, and also whenever a run
        // is active, even if a URL is present.
        if (marathon.background.isNullOrBlank() || marathon.runningState != null) {
            ImageLoader
                .with(marathonHomeImageBackground.value)
                .load(R.drawable.default_placeholder)
                .draw(marathonHomeImageBackground.value)
        } else {
            // The URL is loaded with the same placeholder passed through setPlaceHolder.
            ImageLoader
                .with(marathonHomeImageBackground.value)
                .load(marathon.background)
                .setPlaceHolder(R.drawable.default_placeholder)
                .draw(marathonHomeImageBackground.value)
        }

        // This replaces the whole partner list with the current marathon's partners.
        partnersAdapter.submitList(marathon.partners)

        marathonHomeTitleTextView.value.text = marathon.title
        marathonHomeSubtitleTextView.value.text = marathon.subtitle

        marathonHomeParticipantTextView.value.setTextOrGone(marathon.participant)
        // The group is shown exactly when participant has non-blank text.
        marathonHomeParticipantGroup.value.visibleIf {
            !marathon.participant.isNullOrBlank()
        }

        // The join button is looked up with a nullable type, so a layout without it skips this
        // block. It is visible only when participant is blank, which is the opposite of the
        // participant group.
        itemView.findViewById<TextView?>(R.id.marathonHomeJoinButton)?.run {
            visibleIf {
                marathon.participant.isNullOrBlank()
            }

            this.setOnClickListener {
                item.onActionClick?.invoke()
            }

            // Null colours fall back to white text and the accent button colour.
            val textColor = marathon.textColor?.let { Color.parseColor(it) } ?: ContextCompat.getColor(
                context,
                R.color.white
            )

            val buttonColor = marathon.buttonColor?.let { Color.parseColor(it) } ?: ContextCompat.getColor(
                context,
                R.color.accent
            )

            this.setTextColor(textColor)
            // The tint recolours the button's existing background instead of replacing it.
            this.backgroundTintList = ColorStateList.valueOf(buttonColor)
        }

        //Date
        val marathonHomeDateTextView = marathonHomeDateTextView.value
        // The live dot sits in the end slot, which is right in left-to-right layouts. A 0 clears
        // any dot left from an earlier bind.
        marathonHomeDateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (marathon.marathonInProgress) R.drawable.marathon_live_dot else 0,
            0
        )
        marathonHomeDateTextView.text = marathon.marathonDate
        // The date and the running view are never visible together; runningState alone decides
        // which one shows.
        marathonHomeDateTextView.visibility =
            if (marathon.runningState == null) View.VISIBLE else View.GONE

        //Running View
        marathonRunningView.value.visibility =
            if (marathon.runningState != null) View.VISIBLE else View.GONE
        marathonRunningView.value.setOnClickListener {
            item.onRunningClick?.invoke()
        }
        // Without a runningState the view is hidden and setState is not called.
        marathon.runningState?.let { marathonRunningView.value.setState(it) }

        // Tapping anywhere on the card calls the item's general click callback.
        containerView.setOnClickListener {
            item.onClickListener?.invoke()
        }

    }
}
