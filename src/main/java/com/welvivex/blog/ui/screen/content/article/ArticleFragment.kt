/*
 * Shows an article in a WebView and passes user actions to an injected presenter, which drives the
 * screen back through showArticle, showPayWallDialog and updateDoneState. Because the fragment is
 * retained, it injects and initialises the presenter once in onCreate. It then attaches the
 * presenter to each new view and detaches it when that view is destroyed. Link taps go to external
 * apps, and the WebView follows the fragment's resume, pause and view destruction.
 */
package com.welvivex.blog.ui.screen.content.article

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
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.blog.ui.BlogComponent
import com.welvivex.blog.ui.R
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.subscription.api.router.PayWallDialogInitialParams
import com.welvivex.subscription.ui.screen.PayWallDialog
import kotlinx.android.synthetic.main.fragment_article.*
import java.lang.ref.WeakReference
import javax.inject.Inject

class ArticleFragment : BaseFragment(), ArticleView,
    PayWallDialog.Listener {

    @Inject
    internal lateinit var presenter: ArticlePresenter

    private var scrollY: Int = 0

    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }
    /**
     * Throws if no initial params were set or they are not the Article kind. Being lazy, this
     * check first runs in onCreate.
     */
    private val initialParams by lazy { requireNotNull(getInitialParams()) as ContentInitialParams.Article }

    override fun getViewResId(): Int = R.layout.fragment_article

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining keeps this instance and its presenter across activity recreation, so onCreate
        // and presenter.init run once while views come and go.
        retainInstance = true
        BlogComponent
            .build()
            .inject(this)

        presenter.init(
            router,
            params = initialParams
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Attached after initView, so calls back such as showArticle find a WebView that is
        // already configured.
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
        super.onDestroyView()
        // Loading is stopped before destroy, and each recreated view brings a fresh WebView for
        // the next attach.
        articleWebView.stopLoading()
        articleWebView.destroy()
        presenter.onDetach()
    }

    private fun initView() {
        articleActionBarView.addItemView(R.layout.action_bar_close_transparent) { router.goBack() }
        readButton.setOnClickListener { presenter.onDoneClick() }

        initializeWebView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Entering landscape stores the current page offset, and any other orientation writes it
        // back. For example, an offset of 600 read on the switch to landscape is restored as 600
        // on return.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scrollY = articleWebView.scrollY
        } else {
            articleWebView.scrollY = scrollY
        }
    }

    private fun initializeWebView() = articleWebView.apply {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        // Links are opened outside the WebView
        webViewClient = object : WebViewClient() {
            // Newer platforms call this overload and older ones call the url overload below. Both
            // hand the link to whatever app handles ACTION_VIEW and return true, so the WebView
            // itself never navigates.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                try {
                    // If no app can open the link, the exception is swallowed and the tap does
                    // nothing.
                    requireContext().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    requireContext().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }

        webChromeClient = ChromeWebViewClient(WeakReference(requireActivity()))
    }

    override fun showArticle(targetUrl: String) {
        articleWebView.loadUrl(targetUrl)
    }

    override fun showPayWallDialog(needShow: Boolean) {
        // False opens nothing; the dialog is opened with this fragment as its target.
        if (needShow) {
            router.openDialog(
                targetFragment = this,
                requestCode = 1241,
                dialogScreen = PayWallDialog,
                initialParams = PayWallDialogInitialParams(
                    buttonTextRes = R.string.pay_wall_dialog_course_button,
                    descriptionRes = R.string.pay_wall_dialog_course_description
                )
            )
        }
    }

    override fun onPayWallDialogDismiss() {
        // Dismissing the paywall also closes the article screen.
        router.goBack()
    }

    override fun updateDoneState(canBeDone: Boolean, isDone: Boolean) {
        readButton.apply {
            // Done shows the faded accent with a tick icon, and not done shows the full accent
            // with no icon. A canBeDone of false hides the button in either state.
            val colorRes = if (isDone) R.color.accent_transparent_2 else R.color.accent
            val iconRes = if (isDone) ContextCompat
                .getDrawable(context, R.drawable.ic_tick) else null
            setBackgroundColor(ContextCompat.getColor(context, colorRes))
            icon = iconRes
            visibleIf { canBeDone }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == ResultCode.SUCCESS.key) {
            presenter.onPaidSuccess()
        }
    }

    /**
     * The companion is this screen's FragmentScreen, reporting ArticleFragment as its class.
     */
    companion object : FragmentScreen<ArticleFragment>() {
        override fun getClazz() = ArticleFragment::class.java
    }
}
