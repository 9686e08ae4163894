/*
 * Unlike the MVP fragments here, this fragment is its own MarathonCourseView and drives its
 * presenter by hand. It injects and initialises the presenter in onCreate, attaches itself once
 * the views exist and detaches when they are destroyed. Closing goes back through a router bound
 * at activity level, and onDestroy reports the finished feature to MarathonComponent.
 */
package com.welvivex.marathon.ui.content.course

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.marathon.api.router.MarathonContentInitialParams
import com.welvivex.marathon.ui.MarathonComponent
import com.welvivex.marathon.ui.R
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import javax.inject.Inject

/**
 * A marathon course (one category of its content): its title, description and articles; an
 * article opens in place of the list.
 */
class MarathonCourseFragment : BaseFragment(), MarathonCourseView {

    companion object : FragmentScreen() {
        override val clazz: Class<*> = MarathonCourseFragment::class.java
    }

    @Inject
    lateinit var presenter: MarathonCoursePresenter

    /**
     * First built in onCreate when it is passed to the presenter; the close button uses the same
     * instance.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    private val courseAdapter by lazy { BaseAdapter() }

    override fun getViewResId() = R.layout.fragment_marathon_course

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before init, because init is called on the injected presenter.
        MarathonComponent.get().inject(this)
        // requireNotNull throws if the fragment was opened without params, and the cast throws if
        // the params are of another content kind.
        presenter.init(router, requireNotNull(getInitialParams()) as MarathonContentInitialParams.MarathonCourseInitialParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.courseRecyclerView).adapter = courseAdapter
        view.findViewById<View>(R.id.courseCloseButton).setOnClickListener { router.goBack() }
        // Attached only after the adapter is set, so items the presenter delivers go to a list
        // that is ready for them.
        presenter.onAttach(this)
    }

    override fun onDestroyView() {
        // Detached before the views are destroyed, which pairs with the attach in onViewCreated.
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the MarathonComponent.get() call made in onCreate.
        MarathonComponent.featureFinished()
    }

    override fun showItems(items: List<AdapterItemModel>) {
        courseAdapter.submitList(items)
    }
}
