/*
 * Activity for one FAQ article that also serves as its own view. It builds the FAQ component,
 * injects the presenter, hands it the router and the launch parameters, wires the back and answer
 * buttons, and then attaches. The presenter calls back to load the page, switch between question
 * and thanks, disable the buttons during a request, and show a toast on failure.
 */
package com.welvivex.faq.ui.screen.article

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import com.welvivex.base.presentation.actionbar.ActionBarView
import com.welvivex.base.presentation.base.BaseActivity
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.faq.api.model.FaqAnswer
import com.welvivex.faq.api.router.FaqArticleInitialParams
import com.welvivex.faq.ui.FaqComponent
import com.welvivex.faq.ui.R
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import javax.inject.Inject

/**
 * One FAQ article: its answer page in a web view, and below it whether it helped (yes or no).
 * Opened for a result by FaqPresenter; an answer given here ends it with SUCCESS.
 */
class FaqArticleActivity : BaseActivity(), FaqArticleView, HasFragmentContainer {

    @Inject
    lateinit var presenter: FaqArticlePresenter

    /**
     * Built on first use and bound to this activity; the presenter navigates through it.
     */
    private val router: Router by lazy { MainRouter().init(this) }

    override val layoutResId get() = R.layout.activity_faq_article

    /** The article holds no fragments. */
    override fun getFragmentContainerId(): Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before init, and init before onAttach: onFirstViewAttached reads
        // initialParams, a lateinit property that throws if it is still unset.
        FaqComponent.build().inject(this)
        presenter.init(router, getInitialParams<FaqArticleInitialParams>())

        findViewById<ActionBarView>(R.id.faqArticleActionBarView).setOnActionClickListener { presenter.onBackClick() }
        findViewById<View>(R.id.faqArticleYesButton).setOnClickListener { presenter.onAnswerClick(useful = true) }
        findViewById<View>(R.id.faqArticleNoButton).setOnClickListener { presenter.onAnswerClick(useful = false) }

        presenter.onAttach(this)
    }

    /**
     * Back goes through the presenter, which calls router.goBack, instead of the default handling.
     */
    override fun onBackPressed() {
        presenter.onBackClick()
    }

    override fun onDestroy() {
        // The presenter is detached before the web view is destroyed, and the activity's own
        // teardown runs last.
        presenter.onDetach()
        findViewById<WebView>(R.id.faqArticleWebView).destroy()
        super.onDestroy()
    }

    override fun showArticle(targetUrl: String) {
        findViewById<WebView>(R.id.faqArticleWebView).loadUrl(targetUrl)
    }

    override fun showAnswer(answer: FaqAnswer) {
        // The question stays until the user answers; then only the thanks are shown.
        findViewById<View>(R.id.faqArticleQuestionGroup).visibleIf { answer == FaqAnswer.NONE }
        findViewById<View>(R.id.faqArticleThanksTextView).visibleIf { answer != FaqAnswer.NONE }
    }

    override fun showProgress(show: Boolean) {
        // Disables both answer buttons while the request runs, so a second answer cannot start.
        findViewById<View>(R.id.faqArticleYesButton).isEnabled = !show
        findViewById<View>(R.id.faqArticleNoButton).isEnabled = !show
    }

    override fun showError() {
        // Failure only shows a short toast; showAnswer is not called, so the question stays up for
        // another try.
        Toast.makeText(this, R.string.error_smth_went_wrong, Toast.LENGTH_SHORT).show()
    }

    companion object : ActivityScreen() {
        override val clazz = FaqArticleActivity::class.java
    }
}
