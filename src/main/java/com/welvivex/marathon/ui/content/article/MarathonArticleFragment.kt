/*
 * Shows one marathon article in a WebView, with a close button and a done button. onCreate injects
 * the presenter and gives it a router and the article params. onViewCreated sets up the views and
 * then attaches the presenter. The article URL arrives through showArticle and the done button's
 * state through updateDoneState. The WebView follows the fragment's resume, pause and view
 * destruction, and links followed inside the page open in an external app.
 */
package com.welvivex.marathon.ui.content.article

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.ChromeWebViewClient
import com.welvivex.marathon.api.router.MarathonContentInitialParams
import com.welvivex.marathon.ui.MarathonComponent
import com.welvivex.marathon.ui.R
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import kotlinx.android.synthetic.main.fragment_marathon_article.*
import java.lang.ref.WeakReference
import javax.inject.Inject

class MarathonArticleFragment : BaseFragment(), MarathonArticleView {

    companion object : FragmentScreen() {
        override val clazz = MarathonArticleFragment::class.java
    }

    @Inject
    lateinit var presenter: MarathonArticlePresenter

    /**
     * Scroll offset recorded on the last switch to landscape; it stays 0 until then.
     */
    private var scrollY: Int = 0

    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    override fun getViewResId() = R.layout.fragment_marathon_article

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes, so onCreate runs once rather than on each
        // rotation, and so do injection and presenter.init.
        retainInstance = true

        MarathonComponent.get().inject(this)

        // requireNotNull throws IllegalArgumentException when no params were passed, and the cast
        // throws ClassCastException for params that are not article params.
        presenter.init(router, requireNotNull(getInitialParams()) as MarathonContentInitialParams.MarathonArticleInitialParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // Attached after initView, so whatever the presenter pushes finds the WebView and button
        // already set up.
        presenter.onAttach(this)
    }

    override fun onResume() {
        super.onResume()

        articleWebView.onResume()
    }

    override fun onPause() {
        super.onPause()

        articleWebView.onPause()
    }

    override fun onDestroyView() {
        // The WebView is torn down before the presenter detaches. A retained fragment gets a fresh
        // view on recreation.
        articleWebView.stopLoading()
        articleWebView.destroy()
        presenter.onDetach()
        super.onDestroyView()
    }

    private fun initView() {
        articleActionBarView.addItemView(R.layout.action_bar_close_transparent) { router.goBack() }
        readButton.setOnClickListener { presenter.onDoneClick() }
        initializeWebView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Keeps the article scroll position across rotation
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scrollY = articleWebView.scrollY
        } else {
            // Any non-landscape orientation writes the stored value back. If the view was scrolled
            // to 800 when it turned landscape, it returns to 800; if nothing was recorded, it goes
            // to 0.
            articleWebView.scrollY = scrollY
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initializeWebView() = articleWebView.apply {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            // Returning true keeps the WebView from loading the link itself. The URL goes to any
            // app that handles ACTION_VIEW, and if there is none the click is silently dropped.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                try {
                    requireContext().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }

            // String-URL overload used by platforms that do not call the request version; it does
            // the same thing.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    requireContext().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }
        // Only a weak reference is passed, so the chrome client does not keep the activity alive.
        webChromeClient = ChromeWebViewClient(WeakReference<Activity>(requireActivity()))
    }

    override fun showArticle(targetUrl: String) {
        articleWebView.loadUrl(targetUrl)
    }

    override fun updateDoneState(completable: Boolean, read: Boolean) {
        // Read gives a transparent accent background with a tick icon; unread gives plain accent
        // with no icon.
        val buttonColor = if (read) com.welvivex.marathon.ui.R.color.accent_transparent_2 else com.welvivex.marathon.ui.R.color.accent
        val buttonIcon = if (read) ContextCompat.getDrawable(readButton.context, com.welvivex.marathon.ui.R.drawable.ic_tick) else null

        readButton.setBackgroundColor(ContextCompat.getColor(readButton.context, buttonColor))
        readButton.setIcon(buttonIcon)
        // Visibility depends only on completable, whatever the read state.
        readButton.visibleIf { completable }
    }
}
