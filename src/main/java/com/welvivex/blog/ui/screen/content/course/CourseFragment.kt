/*
 * Hosts the course screen for CoursePresenter. Before attaching, the fragment gives the presenter
 * the router, the ContentInitialParams and the finish-video player view. The presenter then
 * chooses between the state view and the lesson list, decides on the paywall and reveals sharing.
 * The paywall result comes back through onActivityResult under PAY_WALL_REQUEST_CODE, and
 * dismissing the dialog closes the screen.
 */
package com.welvivex.blog.ui.screen.content.course

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.StateView
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.blog.ui.BlogComponent
import com.welvivex.blog.ui.R
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallDialogInitialParams
import com.welvivex.subscription.ui.screen.PayWallDialog
import javax.inject.Inject

/**
 * A course: its cover, its lessons (each opens the article screen), the pin, and once every
 * lesson is read the finish video and sharing to stories. A paid course without a subscription
 * is behind the soft paywall.
 */
class CourseFragment : BaseFragment(), CourseView, PayWallDialog.Listener {

    companion object : FragmentScreen() {
        override val clazz: Class<CourseFragment> get() = CourseFragment::class.java
    }

    @Inject
    lateinit var presenter: CoursePresenter

    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    private val courseAdapter by lazy { BaseAdapter() }

    override fun getViewResId(): Int = R.layout.fragment_course

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BlogComponent.buildComponent().inject(this)
        // requireNotNull throws in onCreate if the screen was opened without ContentInitialParams.
        presenter.init(router, requireNotNull(getInitialParams<ContentInitialParams>()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ActionBarView>(R.id.courseActionBarView).addItemView(R.layout.action_bar_close_transparent) {
            router.goBack()
        }
        view.findViewById<RecyclerView>(R.id.courseRecyclerView).adapter = courseAdapter
        // The player view is handed over before onAttach, so it is in place before the presenter
        // first drives the view.
        presenter.setPlayerView(view.findViewById(R.id.courseFinishVideoView))
        presenter.onAttach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with onAttach in onViewCreated.
        presenter.onDetach()
    }

    override fun showState(state: StateView.State) {
        requireView().findViewById<StateView>(R.id.courseStateView).apply {
            visibility = View.VISIBLE
            setState(state)
        }
        requireView().findViewById<View>(R.id.courseRecyclerView).visibility = View.GONE
    }

    override fun showPreview(imageUrl: String?) {
        val preview = requireView().findViewById<ImageView>(R.id.coursePreviewImageView)
        // A null URL leaves the view with whatever image it already shows.
        imageUrl?.let { ImageLoader.with(preview).load(it).draw(preview) }
    }

    override fun submitItems(items: List<Any>) {
        requireView().findViewById<View>(R.id.courseStateView).visibility = View.GONE
        requireView().findViewById<View>(R.id.courseRecyclerView).visibility = View.VISIBLE
        // Items arrive as List<Any>, and only the AdapterItemModel entries reach the adapter.
        // Anything else is dropped.
        courseAdapter.submitList(items.filterIsInstance<AdapterItemModel>())
    }

    override fun showPayWallDialog(needShow: Boolean) {
        // Only true opens the dialog. False does nothing, so it never closes a dialog that is
        // already open.
        if (needShow) {
            router.openDialog(
                this,
                PAY_WALL_REQUEST_CODE,
                PayWallDialog,
                PayWallDialogInitialParams(
                    buttonResId = R.string.pay_wall_dialog_course_button,
                    descriptionResId = R.string.pay_wall_dialog_course_description,
                    placement = PaywallPlacementModel.BLOG,
                ),
            )
        }
    }

    /** Dismissing the paywall also leaves the course. */
    override fun onPayWallDialogDismiss() {
        router.goBack()
    }

    override fun showSharing(imageUrl: String, title: String, isPaid: Boolean) {
        // Both views are only ever shown here, never hidden again. The click sends the title, the
        // image, SHARE_SOURCE and the paid flag to the presenter.
        requireView().findViewById<View>(R.id.courseFinishVideoView).visibleIf { true }
        requireView().findViewById<View>(R.id.courseShareButton).apply {
            visibleIf { true }
            setOnClickListener { presenter.onShareClick(title, imageUrl, SHARE_SOURCE, isPaid) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a SUCCESS result under the paywall's request code counts as paid. Every other
        // result is handled by super alone.
        if (requestCode == PAY_WALL_REQUEST_CODE && resultCode == ResultCode.SUCCESS.key) {
            presenter.onPaidSuccess()
        }
    }
}

/**
 * Ties the paywall dialog's result back to onActivityResult.
 */
private const val PAY_WALL_REQUEST_CODE = 1241
/**
 * The source value passed with every share click from this screen.
 */
private const val SHARE_SOURCE = "course_screen"
