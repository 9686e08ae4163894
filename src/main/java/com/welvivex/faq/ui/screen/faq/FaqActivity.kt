/*
 * Hosts the FAQ screens in a single fragment container. A lazily built router opens FaqFragment in
 * onCreate and handles back presses. Activity results are forwarded to the attached fragments so
 * they can handle screens they started.
 */
package com.welvivex.faq.ui.screen.faq

import android.content.Intent
import android.os.Bundle
import com.welvivex.base.presentation.base.BaseActivity
import com.welvivex.faq.ui.R
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.view.HasFragmentContainer

class FaqActivity : BaseActivity(), HasFragmentContainer {

    override val layoutResId get() = R.layout.activity_fragment_holder
    override fun getFragmentContainerId() = R.id.activity_fragment_container

    /**
     * The router is first used in onCreate after super.onCreate, so it is only created once the
     * base activity has run its own setup.
     */
    private val router: Router by lazy { MainRouter().init(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        router.open(FaqFragment)
    }

    /**
     * super is not called, so the router alone decides what back does.
     */
    override fun onBackPressed() {
        router.goBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        passResultToFragments(requestCode, resultCode, data)
    }

    private fun passResultToFragments(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only fragments attached directly to this manager are reached; child fragments nested
        // inside them are not.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object : ActivityScreen() {
        override val clazz = FaqActivity::class.java
    }
}
