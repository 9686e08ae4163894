/*
 * Drives a story screen for its presenter. It shows the slide indicator, share and deeplink
 * buttons, the paywall product list, a tutorial overlay and a modal content button, and sends
 * their clicks to the presenter. Touches on the fragment container go through a lazily built
 * StoryTouchEvent, which calls back into this class for slide and swipe events. A permission
 * launcher registered in onCreate starts screenshot observation once the permission is granted.
 * Most methods look views up through requireView(), so they must run only while the view exists.
 */
package com.welvivex.stories.ui.screen.story

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter2
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseView
import com.welvivex.base.presentation.utils.makeGone
import com.welvivex.base.presentation.utils.makeVisible
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.stories.ui.R
import com.welvivex.stories.ui.view.SlideCallback
import com.welvivex.stories.ui.view.SlideIndicatorView
import com.welvivex.stories.ui.view.StorySwipeCallback
import com.welvivex.stories.ui.view.StoryTouchEvent
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs

@PerPresentation
class StoryActivityView @Inject constructor() : BaseView<StoryActivityPresenter>(), SlideCallback,
    StorySwipeCallback {

    /**
     * Created on first use. initView attaches it to the paywall RecyclerView, and showItems
     * submits new lists to it.
     */
    private val productAdapter by lazy { BaseAdapter2() }

    /**
     * Stays null until onCreate registers it, so requestPermission does nothing before then.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Built on the first touch, once the view exists. It registers this class as both the slide
     * callback and the swipe callback, so slide and swipe events come back here.
     */
    private val storyTouchEvent: StoryTouchEvent by lazy {
        StoryTouchEvent(requireView().findViewById<View>(R.id.activityStoriesFragmentContainer)).apply {
            setSlideCallback(this@StoryActivityView)
            setStoryCallback(this@StoryActivityView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering on activityResultRegistry with a random UUID key gives each view instance
        // its own key. Only a granted result starts screenshot observation, and a denial is
        // ignored.
        requestPermissionLauncher =
            activityResultRegistry.register(
                UUID.randomUUID().toString(),
                ActivityResultContracts.RequestPermission(),
            ) { isGranted ->
                if (isGranted) {
                    presenter.observeScreenshot()
                }
            }
    }

    fun setupIndicator(indicators: List<SlideIndicatorView.Indicator>) {
        requireView().findViewById<SlideIndicatorView>(R.id.storyIndicatorView)
            .submitIndicators(indicators)
    }

    /**
     * Passes the slide index and its progress straight to the indicator view, which draws the
     * current position.
     */
    fun setIndicatorPosition(position: Int, progress: Float) {
        requireView().findViewById<SlideIndicatorView>(R.id.storyIndicatorView)
            .setCurrentPosition(position, progress)
    }

    fun hideDeeplink() {
        requireView().findViewById<View>(R.id.storyDeeplinkContainer).makeGone()
    }

    fun hideShare() {
        requireView().findViewById<View>(R.id.storyShareButton).makeGone()
    }

    /**
     * Each call sets a new click listener in place of the old one, so only the latest action runs.
     */
    fun showShare(clickAction: () -> Unit) {
        requireView().findViewById<View>(R.id.storyShareButton).makeVisible()
        requireView().findViewById<Button>(R.id.storyShareButton).setOnClickListener {
            clickAction.invoke()
        }
    }

    /**
     * Shows the container before setting the text, so the container's visibility does not depend
     * on the text.
     */
    fun setDeeplinkText(text: String, clickAction: () -> Unit) {
        requireView().findViewById<View>(R.id.storyDeeplinkContainer).makeVisible()
        requireView().findViewById<TextView>(R.id.storyDeeplinkButton).setTextOrGone(text)
        requireView().findViewById<Button>(R.id.storyDeeplinkButton).setOnClickListener {
            clickAction.invoke()
        }
    }

    fun showPaywall(show: Boolean) {
        requireView().findViewById<View>(R.id.slidePaywallLayout).isVisible = show
    }

    fun showItems(items: List<AdapterItemModel>) {
        productAdapter.submitList(items)
    }

    /**
     * Only calls the default SlideCallback behaviour and adds none of its own.
     */
    override fun onContinueSlide() {
        super<SlideCallback>.onContinueSlide()
    }

    override fun onHoldSlide() {
        super<SlideCallback>.onHoldSlide()
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.closeImageView).setOnClickListener {
            presenter.onCloseClickAction()
        }
        // The listener returns what StoryTouchEvent.onTouch returns, and that result decides
        // whether the touch is consumed.
        requireView().findViewById<FrameLayout>(R.id.activityStoriesFragmentContainer)
            .setOnTouchListener { _, event ->
                storyTouchEvent.onTouch(event)
            }
        requireView().findViewById<RecyclerView>(R.id.slidePaywallRecyclerView).apply {
            adapter = productAdapter
            // Clearing the item animator turns off the change animations that would otherwise play
            // when a new product list is submitted.
            itemAnimator = null
        }
    }

    override fun onPreviousSlideClick() {
        presenter.onShowPreviousSlide()
    }

    override fun onNextSlideClick() {
        presenter.onShowNextSlide()
    }

    /**
     * Keeps the default StorySwipeCallback scroll handling.
     */
    override fun onStoryScroll(deltaX: Float, deltaY: Float) {
        super<StorySwipeCallback>.onStoryScroll(deltaX, deltaY)
    }

    override fun onStorySwipe(velocityX: Float, velocityY: Float) {
        // A mostly vertical swipe closes the story
        if (abs(velocityY) > abs(velocityX)) {
            // Uses the same close path as the close button.
            presenter.onCloseClickAction()
        }
    }

    fun hideTutorial() {
        val tutorial = view.findViewById<View>(R.id.storyTutorial)
        tutorial.visibility = View.GONE
    }

    fun showTutorial() {
        val tutorial = view.findViewById<View>(R.id.storyTutorial)
        tutorial.visibility = View.VISIBLE
        tutorial.setOnClickListener {
            presenter.onTutorialClickAction()
        }
    }

    /**
     * The click listener captures the title, id and paid flag from this call. A later call
     * replaces it with new values.
     */
    fun showModalContent(contentActionTitle: String, contentId: String, isPaid: Boolean) {
        val button = requireView().findViewById<Button>(R.id.modalContentButton)
        button.text = contentActionTitle
        button.makeVisible()
        button.setOnClickListener {
            presenter.onModalContentClick(contentId, contentActionTitle, isPaid)
        }
    }

    /**
     * The result comes back to the callback registered in onCreate.
     */
    fun requestPermission(permission: String) {
        requestPermissionLauncher?.launch(permission)
    }
}
