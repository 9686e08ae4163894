/*
 * Shows a web page under an action bar, with the title and address taken from the WebParams launch
 * parameters. onCreate injects the fragment's dependencies and onCreateView inflates the layout.
 * onViewCreated reads the parameters, sets the title, wires the back action to the router, then
 * configures and loads the WebView. WebParams is the Parcelable that carries the title and link
 * into the screen.
 */
package com.welvivex.web.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welvivex.analytics.common.api.AnalyticsUseCase
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import javax.inject.Inject

class WebViewFragment : BaseFragment() {

    @Inject
    lateinit var analyticsUseCase: AnalyticsUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, so analyticsUseCase can be used only from onCreate onward;
        // reading it earlier throws because it is lateinit.
        WebViewComponent.build().inject(this)
    }

    /**
     * Created only when goBack is first needed, on the first action-bar click.
     */
    private val router: Router by lazy {
        MainRouter().init(this, RoutingLevel.ACTIVITY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws IllegalArgumentException when no parameters were passed and ClassCastException
        // when they are not WebParams, so this screen must be opened with WebParams.
        val initial = requireNotNull(getInitialParams()) as WebParams

        val webLink = initial.link
        val title = initial.title

        val actionBar = view.findViewById<ActionBarView>(R.id.actionBar)

        actionBar.setOnActionClickListener {
            router.goBack()
        }

        actionBar.setTitle(title)

        val webView = view.findViewById<WebView>(R.id.webView)

        webView.apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true

            // Overview mode plus a wide viewport lays pages out at their declared width and zooms
            // out to fit the screen; the argument to setInitialScale is a percentage.
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // Pinch zoom stays on while the on-screen zoom buttons are hidden.
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            this.setInitialScale(1)

            settings.allowFileAccess = true
            // LOAD_DEFAULT uses cached responses while they are valid and goes to the network
            // otherwise.
            settings.cacheMode = WebSettings.LOAD_DEFAULT

            webChromeClient = WebChromeClient()
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webViewClient = WebViewClient()

        }

        webView.loadUrl(webLink)
    }

    companion object : FragmentScreen() {
        override val clazz: Class<out BaseFragment> get() {
            return WebViewFragment::class.java
        }
    }

    data class WebParams(val title: String, val link: String) : InitialParams {

        companion object {
            @JvmField
            val CREATOR = Creator()
        }

        override fun describeContents() = 0

        /**
         * The write order must match the read order in Creator: title first, then link.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(link)
        }

        class Creator : Parcelable.Creator<WebParams> {
            /**
             * Reads title then link, matching writeToParcel; the !! throws if either string was
             * null.
             */
            override fun createFromParcel(parcel: Parcel) = WebParams(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<WebParams>(size)
        }
    }
}
