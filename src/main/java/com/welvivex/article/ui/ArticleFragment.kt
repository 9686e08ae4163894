/*
 * Shows one blog article in a WebView and lets the user mark it as read, acting as the view for
 * ArticlePresenter. onCreate injects the presenter and hands it the router and article params.
 * onViewCreated configures the views before attaching the presenter, and onDestroyView tears the
 * WebView down before detaching it. The presenter drives the screen through showArticle,
 * updateDoneState and showPayWallDialog. The fragment forwards close, read-button, paywall-dismiss
 * and payment-result events back to the router or presenter.
 */
package com.welvivex.article.ui

import android.annotation.SuppressLint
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
import com.google.android.material.button.MaterialButton
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.base.presentation.view.ChromeWebViewClient
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.subscription.api.model.PaywallPlacementModel
import com.welvivex.subscription.api.router.PayWallDialogInitialParams
import com.welvivex.subscription.ui.screen.PayWallDialog
import java.lang.ref.WeakReference
import javax.inject.Inject

class ArticleFragment : BaseFragment(), ArticleView, PayWallDialog.Listener {

    @Inject
    lateinit var presenter: ArticlePresenter

    override fun getViewResId(): Int = R.layout.fragment_article

    /**
     * One router instance serves both the presenter, which receives it in init, and this
     * fragment's own close and dialog calls.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    /**
     * The params must exist and be the Article subtype: a null fails requireNotNull with
     * IllegalArgumentException, another subtype fails the cast with ClassCastException, both on
     * first access in onCreate.
     */
    private val initialParams: ContentInitialParams.Article by lazy {
        requireNotNull(getInitialParams<ContentInitialParams>()) as ContentInitialParams.Article
    }

    /**
     * Scroll offset held between orientation changes; it starts at 0, so a non-landscape change
     * before any landscape one sets the page to the top.
     */
    private var scrollY = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment is not re-created with its activity, so onCreate, injection and
        // presenter.init run once while the presenter and scrollY persist.
        retainInstance = true
        // Injection must come before the next line, since init is called on the injected
        // presenter.
        ArticleComponent.buildComponent().inject(this)
        presenter.init(router, initialParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up first, so anything the presenter shows on attach finds the WebView
        // client and read button ready.
        initView()
        presenter.onAttach(this)
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WebView>(R.id.articleWebView).onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<WebView>(R.id.articleWebView).onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Loading is stopped before the WebView is destroyed, and the presenter is detached last.
        requireView().findViewById<WebView>(R.id.articleWebView).stopLoading()
        requireView().findViewById<WebView>(R.id.articleWebView).destroy()
        presenter.onDetach()
    }

    private fun initView() {
        requireView().findViewById<ActionBarView>(R.id.articleActionBarView).addItemView(R.layout.action_bar_close_transparent) {
            router.goBack()
        }
        requireView().findViewById<MaterialButton>(R.id.readButton).setOnClickListener { presenter.onDoneClick() }

        initializeWebView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape saves; every other orientation restores. Example: reading 1200 when the
        // landscape change arrives stores 1200, and the next non-landscape change sets the WebView
        // back to 1200.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Save scroll position when changing from portrait to landscape
            scrollY = requireView().findViewById<WebView>(R.id.articleWebView).scrollY
        } else {
            // Restore scroll position when changing from landscape to portrait
            requireView().findViewById<WebView>(R.id.articleWebView).scrollY = scrollY
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initializeWebView(): WebView {
        requireView().findViewById<WebView>(R.id.articleWebView).apply {
            webViewClient =
                object : WebViewClient() {
                    // Every link followed inside the page goes to an external ACTION_VIEW.
                    // Returning true keeps the WebView on the article. A URL that no app can
                    // handle is ignored.
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest,
                    ): Boolean {
                        val intent = Intent(Intent.ACTION_VIEW, request.url)
                        try {
                            requireContext().startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                        return true
                    }

                    // Deprecated overload, still called on older API levels
                    @Suppress("deprecation")
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        url: String,
                    ): Boolean {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            requireContext().startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                        return true
                    }
                }
            // The chrome client is handed the activity wrapped in a WeakReference rather than a
            // strong reference.
            webChromeClient = ChromeWebViewClient(WeakReference(requireActivity()))
            settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
            }
        }
        return requireView().findViewById<WebView>(R.id.articleWebView)
    }

    override fun showArticle(targetUrl: String) {
        // The URL loads inside the WebView itself; only links followed from the page leave it.
        requireView().findViewById<WebView>(R.id.articleWebView).loadUrl(targetUrl)
    }

    /**
     * False does nothing; true opens the paywall for the blog placement with this fragment as
     * target and request code 1241.
     */
    override fun showPayWallDialog(needShow: Boolean) {
        if (needShow) {
            router.openDialog(
                this,
                1241,
                PayWallDialog,
                PayWallDialogInitialParams(
                    buttonResId = R.string.pay_wall_dialog_course_button,
                    descriptionResId = R.string.pay_wall_dialog_course_description,
                    placement = PaywallPlacementModel.BLOG,
                ),
            )
        }
    }

    /**
     * Dismissing the paywall also leaves the article, through the same goBack as the close item.
     */
    override fun onPayWallDialogDismiss() {
        router.goBack()
    }

    override fun updateDoneState(canBeDone: Boolean, isDone: Boolean) {
        val doneButton = requireView().findViewById<MaterialButton>(R.id.readButton)
        // Done gives the transparent accent tint with a tick icon, not done the plain accent with
        // no icon. canBeDone only sets visibility, so canBeDone false with isDone true hides a
        // ticked button.
        val backgroundTintId = if (isDone) R.color.accent_transparent_2 else R.color.accent
        val icon = if (isDone) ContextCompat.getDrawable(doneButton.context, R.drawable.ic_tick) else null

        doneButton.apply {
            setBackgroundColor(ContextCompat.getColor(context, backgroundTintId))
            this.icon = icon
            visibleIf { canBeDone }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10 together with the SUCCESS key reaches the presenter; any other
        // result is ignored.
        if (requestCode == 10 && resultCode == ResultCode.SUCCESS.key) {
            presenter.onPaidSuccess()
        }
    }

    /**
     * Screen entry that ArticleActivityContainer passes to router.open; clazz names the fragment
     * class to create.
     */
    companion object : FragmentScreen() {
        override val clazz: Class<ArticleFragment>
            get() = ArticleFragment::class.java
    }
}
