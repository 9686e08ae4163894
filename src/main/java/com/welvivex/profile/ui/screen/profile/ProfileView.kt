/*
 * Drives the profile tab's views for ProfilePresenter. initView attaches the card adapter and
 * forwards taps on the avatar and the three link buttons to presenter methods. The show methods
 * then put the presenter's user data and card list on screen. The card list and the StateView are
 * kept opposite: submitItems shows the list and hides the state view, and showState does the
 * reverse, so whichever was called last decides what is visible.
 */
package com.welvivex.profile.ui.screen.profile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.StateView
import com.welvivex.profile.ui.R
import javax.inject.Inject

/**
 * The profile tab: the avatar (its menu), the name, links to FAQ, settings and the community, and
 * the cards (photo progress, weight, volumes). The cards and an error state take turns.
 */
@PerPresentation
class ProfileView @Inject constructor() : BaseView<ProfilePresenter>() {

    /**
     * One adapter serves for the view's lifetime, and submitItems replaces its list.
     */
    private val adapter = BaseAdapter()

    /**
     * This is a getter, not a stored field, so each access calls findViewById again.
     */
    private val avatarView: ImageView
        get() = view.findViewById(R.id.profileAvatarImageView)

    override fun initView() {
        view.findViewById<RecyclerView>(R.id.profileRecyclerView).adapter = adapter
        avatarView.setOnClickListener { presenter.openAvatarMenu() }
        // Each button id is paired with a presenter method reference. forEach gives every button a
        // listener that calls its action with no arguments, so adding a link takes one more map
        // entry.
        mapOf(
            R.id.profileFaqButton to presenter::openFAQ,
            R.id.profileSettingsButton to presenter::openSettings,
            R.id.profileCommunityButton to presenter::openCommunity,
        ).forEach { (id, action) -> view.findViewById<View>(id).setOnClickListener { action() } }
    }

    /**
     * Before the user has loaded, the name is hidden and the avatar cannot be tapped.
     */
    fun showUserEmptyState(isEmpty: Boolean) {
        view.findViewById<TextView>(R.id.profileNameTextView).visibleIf { !isEmpty }
        avatarView.isEnabled = !isEmpty
    }

    fun showUserName(name: String) {
        view.findViewById<TextView>(R.id.profileNameTextView).text = name
    }

    /**
     * Without a photo, the placeholder avatar shows.
     */
    fun showUserAvatar(photo: String?) {
        // isNullOrBlank also treats an empty or whitespace-only url as missing, so the placeholder
        // shows for it too.
        if (photo.isNullOrBlank()) {
            avatarView.setImageResource(R.drawable.profile_avatar_placeholder)
        } else {
            ImageLoader.with(avatarView).load(photo).crop().draw(avatarView)
        }
    }

    fun showCommunity(isAvailable: Boolean) {
        // With the community unavailable, the button is hidden instead of disabled.
        view.findViewById<View>(R.id.profileCommunityButton).visibleIf { isAvailable }
    }

    fun submitItems(items: List<AdapterItemModel>) {
        // The state view is hidden first so an earlier error state does not stay over the new
        // cards.
        view.findViewById<StateView>(R.id.profileStateView).visibleIf { false }
        view.findViewById<RecyclerView>(R.id.profileRecyclerView).visibleIf { true }
        adapter.submitList(items)
    }

    fun showState(state: StateView.State) {
        view.findViewById<StateView>(R.id.profileStateView).apply {
            visibleIf { true }
            setState(state)
        }
        view.findViewById<RecyclerView>(R.id.profileRecyclerView).visibleIf { false }
    }
}
