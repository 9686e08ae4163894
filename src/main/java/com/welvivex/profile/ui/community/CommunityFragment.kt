/*
 * Fragment that shows the community list, with its content in CommunityFragmentView and its logic
 * in CommunityFragmentPresenter, both injected from CommunityComponent. It also relays the paywall
 * result back to the presenter, and its companion is the FragmentScreen the activity presenter
 * opens.
 */
package com.welvivex.profile.ui.community

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BaseFragment
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.profile.api.router.CommunityInitialParams
import com.welvivex.profile.ui.R

@PerPresentation
class CommunityFragment :
    BaseFragment<CommunityFragmentView, CommunityFragmentPresenter, CommunityComponent, CommunityInitialParams>(CommunityComponent) {

    override fun getViewResId() = R.layout.fragment_community

    override fun inject(component: CommunityComponent) {
        component.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10 is the request code the presenter uses to open the paywall
        if (requestCode == 10 && resultCode == ResultCode.SUCCESS.key) {
            presenter.onPaidSuccess()
        }
    }

    companion object : FragmentScreen() {
        override val clazz: Class<out Fragment>
            get() = CommunityFragment::class.java
    }
}
