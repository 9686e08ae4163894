/*
 * Drives navigation for one host: it holds an activity, a FragmentManager, a container view id and
 * a lifecycle owner, set by either init overload or by chaining initialize, attachFragmentManager
 * and setContainerViewId, and every fragment, dialog and activity call works through them.
 * Fragment screens are built by class name, get their InitialParams under "parcelableBundle", and
 * are added or replaced in the container with the screen tag as back stack name. A back stack
 * listener reports the top name and the list of all names. goBack pops fragments or finishes the
 * activity with a result code kept by setActivityResult. The lateinit fields must be set before
 * any open or goBack call, or access throws.
 */
package com.welvivex.navigation.presentation.router

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreenParams
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

internal class MainRouter: Router {

    private lateinit var parentActivity: AppCompatActivity
    private lateinit var fragmentManager: FragmentManager
    /**
     * Only the init overloads set this; setFragmentResultListener reads it and throws if it is
     * unset, while addOnBackStackChangedListener checks first.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Stays -1 until init or setContainerViewId assigns the real container.
     */
    private var containerViewId = -1
    private var onChangedFragmentListener: ((fragmentTag: String, stack: List<String>) -> Unit)? = null
    /**
     * Kept with the manager it was added to, so a later registration removes it from that old
     * manager and not from the new one.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null
    private var backStackListenerManager: FragmentManager? = null
    /**
     * Result code used by goBack when none is passed; goBack sets it back to NEUTRAL unless it
     * returns early after a fragment pop.
     */
    private var resultCode = ResultCode.NEUTRAL

    /**
     * Only sets the activity; the chain still needs attachFragmentManager and setContainerViewId
     * before fragments can be shown.
     */
    fun initialize(activity: AppCompatActivity) : MainRouter {
        parentActivity = activity
        return this
    }

    /**
     * Set fragmentManager to make transactions
     */
    fun attachFragmentManager(fm: FragmentManager): MainRouter {
        fragmentManager = fm
        // Moves the back stack listener to the newly attached manager.
        addOnBackStackChangedListener()
        return this
    }

    /**
     * Set container id where to show fragments
     */
    fun setContainerViewId(id: Int): MainRouter {
        containerViewId = id
        return this
    }

    /**
     * Initialize MainRouter
     * On FragmentActivity should be realized of [HasFragmentContainer] interface
     */
    fun init(activity: FragmentActivity): Router {
        // Both casts throw ClassCastException when the activity is not an AppCompatActivity or
        // does not implement HasFragmentContainer.
        parentActivity = activity as AppCompatActivity
        fragmentManager = parentActivity.supportFragmentManager
        containerViewId = (activity as HasFragmentContainer).getFragmentContainerId()
        lifecycleOwner = activity

        addOnBackStackChangedListener()
        return this
    }

    /**
     * Initialize MainRouter
     * On Fragment should be realized of [HasFragmentContainer] interface
     */
    fun init(fragment: Fragment, routingLevel: RoutingLevel): Router {
        // ACTIVITY routes through the activity's manager and container but ties lifecycle-bound
        // work to the fragment; FRAGMENT routes into the fragment's own child manager and
        // container.
        when (routingLevel) {
            RoutingLevel.ACTIVITY -> {
                parentActivity = fragment.requireActivity() as AppCompatActivity
                fragmentManager = parentActivity.supportFragmentManager
                containerViewId = (fragment.requireActivity() as HasFragmentContainer).getFragmentContainerId()
                lifecycleOwner = fragment
            }
            RoutingLevel.FRAGMENT -> {
                parentActivity = fragment.requireActivity() as AppCompatActivity
                fragmentManager = fragment.childFragmentManager
                containerViewId = (fragment as HasFragmentContainer).getFragmentContainerId()
                lifecycleOwner = fragment
            }
        }
        addOnBackStackChangedListener()
        return this
    }

    override fun open(
        screen: FragmentScreen,
        initialParams: InitialParams?,
        action: ScreenAction,
        clearTop: Boolean
    ) {
        // Transactions are skipped once the state has been saved
        if (fragmentManager.isStateSaved) return

        // Throws if the screen carries params of another type.
        val screenParams = screen.screenParams as FragmentScreenParams
        Timber.d("com.welvivex.navigation.presentation.screen tag: ${screen.tag}")
        // With clearTop set, each back stack entry named like the screen tag triggers an inclusive
        // pop to that name, so the old instance and all above it are removed before the new one is
        // added.
        if (clearTop) {
            val tag = screen.tag
            for (i in 0 until fragmentManager.backStackEntryCount) {
                val name = fragmentManager.getBackStackEntryAt(i).name
                if (name == tag) {
                    clearTop(screen.tag)
                }
            }
        }

        // A null name with the inclusive flag pops the whole stack, e.g. [A, B, C] becomes empty
        // before the new screen goes in.
        if (action == ScreenAction.ClearTop) {
            clearTop()
        }
        // Drops the top entry; executeTransaction then uses replace for this action.
        if (action == ScreenAction.RemoveLastScreen) {
            fragmentManager.popBackStack()
        }

        // Built by reflection from the class name; arguments stay null when no InitialParams are
        // given.
        val fragment = Fragment.instantiate(parentActivity, screen.clazz.name)
        val argBundle = initialParams?.let {
            Bundle().apply {
                putParcelable("parcelableBundle", it)
            }
        }
        fragment.arguments = argBundle
        executeTransaction(fragment, screenParams, screen.tag, action)
    }

    // ---------------- Activity Screen ---------------

    override fun open(
        screen: ActivityScreen,
        initialParams: InitialParams?,
        action: ScreenAction,
        requestCode: Int?
    ) {
        val intent = Intent(parentActivity, screen.clazz)
        // Uses the same "parcelableBundle" key as fragment arguments.
        intent.putExtra("parcelableBundle", initialParams)
        // finish does not stop the rest of this method, so the new activity is still started.
        if (action == ScreenAction.RemoveLastScreen) parentActivity.finish()
        if (action == ScreenAction.ClearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // A request code routes the result to the host activity's onActivityResult.
        if (requestCode != null) {
            parentActivity.startActivityForResult(intent, requestCode)
        } else {
            parentActivity.startActivity(intent)
        }
    }

    override fun openForResult(
        screen: ActivityScreen,
        initialParams: InitialParams?,
        requestCode: Int
    ) {
        val intent = Intent(parentActivity, screen.clazz)
        intent.putExtra("parcelableBundle", initialParams)
        // Same as open with a request code, but with no ScreenAction handling.
        parentActivity.startActivityForResult(intent, requestCode)
    }

    // ---------------- Dialog Screen ---------------

    private fun createDialogFragment(
        screen: DialogScreen,
        initialParams: InitialParams?
    ): DialogFragment {
        // Throws ClassCastException if the screen class is not a DialogFragment.
        val dialog = Fragment.instantiate(parentActivity, screen.clazz.name) as DialogFragment
        val argBundle = initialParams?.let {
            Bundle().apply {
                putParcelable("parcelableBundle", it)
            }
        }
        dialog.arguments = argBundle
        return dialog
    }

    override fun openDialog(screen: DialogScreen, initialParams: InitialParams?) {
        Timber.d("dialog fragment tag: ${screen.tag}")
        val dialog = createDialogFragment(screen, initialParams)
        // A dialog with this tag already in the manager suppresses the new one, so repeated calls
        // do not stack duplicates; the unused instance is dropped.
        if (fragmentManager.findFragmentByTag(screen.tag) == null) {
            dialog.show(fragmentManager, screen.tag)
        }
    }

    override fun openDialog(
        targetFragment: Fragment,
        requestCode: Int,
        screen: DialogScreen,
        initialParams: InitialParams?
    ) {
        Timber.d("dialog fragment tag: ${screen.tag}")
        val dialog = createDialogFragment(screen, initialParams)
        // The target fragment and request code are stored on the dialog so it can reach that
        // fragment when it returns a result.
        dialog.setTargetFragment(targetFragment, requestCode)
        if (fragmentManager.findFragmentByTag(screen.tag) == null) {
            dialog.show(fragmentManager, screen.tag)
        }
    }

    // ---------------- Private functions ---------------

    private fun isFragmentAlreadyInBackStack(
        tag: String,
        block: () -> Unit
    ) {
        // block runs once per entry whose name equals tag, so duplicate names run it several
        // times.
        for (i in 0 until fragmentManager.backStackEntryCount) {
            val name = fragmentManager.getBackStackEntryAt(i).name
            if (name == tag) {
                block()
            }
        }
    }

    private fun executeTransaction(
        fragment: Fragment,
        screenParams: FragmentScreenParams,
        tag: String,
        action: ScreenAction
    ) {
        fragmentManager.beginTransaction().apply {
            screenParams.animation?.let { animations ->
                setCustomAnimations(
                    animations.animationEnter,
                    animations.animationExit,
                    animations.animationPopEnter,
                    animations.animationPopExit
                )
            }

            // ReplaceScreen and RemoveLastScreen swap out the container content; any other action
            // adds on top and leaves the fragments below in place.
            if (action == ScreenAction.ReplaceScreen || action == ScreenAction.RemoveLastScreen) {
                replace(containerViewId, fragment, tag)
            } else {
                add(containerViewId, fragment, tag)
            }
            // Every screen goes on the back stack under its tag, which clearTop and
            // getBackStackEntryList rely on.
            addToBackStack(tag)
            commit()
        }
    }

    /**
     * A null tag pops everything; a name pops back to and including that entry.
     */
    private fun clearTop(tag: String? = null) {
        fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun setOnChangedFragmentListener(callback: ((String, List<String>) -> Unit)?) {
        onChangedFragmentListener = callback
    }

    /**
     * A stack of one entry counts as empty, so goBack finishes the activity rather than popping
     * the root screen and leaving the container blank.
     */
    override fun isEmptyFragmentStack() = fragmentManager.backStackEntryCount <= 1

    /**
     * Rebuilt from the manager on every read.
     */
    override val backStackEntries get() = getBackStackEntryList()

    override fun goBack(backTransaction: BackTransaction, resultCode: ResultCode?, resultData: InitialParams?) {
        // An explicit code wins; otherwise the stored one is used, e.g. after setActivityResult(x)
        // and goBack(ACTIVITY, null, null) the activity finishes with x.
        val newResultCode = resultCode ?: this@MainRouter.resultCode
        // Result data goes into the intent under its class's simple name.
        val resultIntent = resultData?.let {
            val intent = Intent()
            intent.putExtra(it.javaClass.simpleName, it)
            intent
        }

        when (backTransaction) {
            BackTransaction.FRAGMENT -> {
                // Pops while more than one entry remains; the early return keeps the stored result
                // code for a later finish.
                if (isEmptyFragmentStack().not()) {
                    fragmentManager.popBackStack()
                    return
                }else {
                    finishActivity(resultIntent, newResultCode)
                }
            }

            BackTransaction.FRAGMENT_WITH_ON_BACK_DISPATCH -> {
                // On the root screen, enabled back callbacks get the chance to handle the press
                // before the activity is finished.
                if (isEmptyFragmentStack().not()) {
                    fragmentManager.popBackStack()
                    return
                }else {
                    handleBackPressedOrFinishActivity(resultIntent, newResultCode)
                }
            }

            BackTransaction.ACTIVITY -> finishActivity(resultIntent, newResultCode)

            BackTransaction.ACTIVITY_WITH_ON_BACK_DISPATCH -> handleBackPressedOrFinishActivity(resultIntent, newResultCode)

            BackTransaction.ACTIVITY_FORCE_CLOSE -> finishActivity(resultIntent, newResultCode)

            BackTransaction.DIALOG -> {
                // The last dialog shown: a fragment put back by a pop may lie above it.
                val currentFragment = fragmentManager.fragments.lastOrNull { it is DialogFragment }
                if (currentFragment is DialogFragment){
                    currentFragment.dismiss()
                }
            }
        }
        this@MainRouter.resultCode = ResultCode.NEUTRAL
    }

    private fun handleBackPressedOrFinishActivity(resultIntent: Intent?, resultCode: ResultCode) {
        // Any enabled callback, including ones added through setOnBackPressedCallback, takes the
        // press; with none the activity finishes with the result.
        if (parentActivity.onBackPressedDispatcher.hasEnabledCallbacks())
            parentActivity.onBackPressedDispatcher.onBackPressed()
        else finishActivity(resultIntent, resultCode)
    }

    private fun finishActivity(resultIntent: Intent?, resultCode: ResultCode) {
        if (resultIntent != null) {
            // ResultCode.key becomes the Activity result code read by the caller's result handler.
            parentActivity.setResult(resultCode.key, resultIntent)
        } else {
            parentActivity.setResult(resultCode.key)
        }
        parentActivity.finish()
    }


    override fun openWithActivityContext(
        intent: Intent,
        errorMessage: Int?,
        failed: (() -> Unit)?
    ) {
        // Only ActivityNotFoundException is caught: the optional toast is shown, the failure
        // callback runs and the error is logged.
        try {
            parentActivity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            errorMessage?.let {
                Toast.makeText(parentActivity, it, Toast.LENGTH_SHORT).show()
            }
            failed?.invoke()
            Timber.e(e)
        }
    }

    override fun setOnBackPressedCallback(owner: LifecycleOwner, isEnabled: Boolean, action: () -> Unit) {
        val onBackPressedDispatcher = parentActivity.onBackPressedDispatcher
        val onBackPressedCallback = object : OnBackPressedCallback(isEnabled) {
            override fun handleOnBackPressed() {
                action()
            }
        }
        // Registered with the owner, so the dispatcher drops the callback when that owner is
        // destroyed.
        onBackPressedDispatcher.addCallback(owner, onBackPressedCallback)
    }

    override fun isOnScreen(fragmentScreen: FragmentScreen, initialParams: InitialParams?) : Boolean{
        val fragmentScreenClass = fragmentScreen.clazz
        // Always checks the activity's own manager, even when routing at FRAGMENT level, and takes
        // the first fragment that is both visible and resumed.
        val lastFragment = parentActivity
            .supportFragmentManager
            .fragments
            .firstOrNull {
                it.isVisible && it.isResumed
            } ?: return false

        val lastFragmentClass = lastFragment.javaClass
        // Null params match any instance of the screen class.
        val isEqualInitialParams = if (initialParams == null) {
            true
        }else {
            lastFragment.getInitialParams<InitialParams>() == initialParams
        }

        // isAssignableFrom also accepts subclasses of the screen class.
        return fragmentScreenClass.isAssignableFrom(lastFragmentClass) && isEqualInitialParams
    }

    override fun <T : InitialParams?> setFragmentResultListener(
        requestKey: String,
        listener: (String, T?) -> Unit
    ){
        // Bound to lifecycleOwner, so the listener fires only while that owner is at least started
        // and is removed when it is destroyed.
        fragmentManager.setFragmentResultListener(requestKey, lifecycleOwner) { _: String, bundle: Bundle ->
                listener.invoke(requestKey, bundle.getParcelable(RESULT_KEY))
        }
    }

    override fun <T : InitialParams> setFragmentResult(requestKey: String, result: T?) {
        // A null result is stored as a null entry, and the listener then gets null.
        fragmentManager.setFragmentResult(requestKey, bundleOf(
            RESULT_KEY to result
        ))
    }

    override fun clearFragmentResult(requestKey: String) {
        fragmentManager.clearFragmentResult(requestKey)
    }

    /**
     * Kept until the next goBack that reaches its end, which resets it.
     */
    override fun setActivityResult(resultCode: ResultCode) {
        this.resultCode = resultCode
    }

    override fun <I, O> launch(intent: I, contract: ActivityResultContract<I, O>, callback: ((O) -> Unit)?) {
        // lateinit lets the result callback refer to the launcher it belongs to.
        lateinit var launcher: ActivityResultLauncher<I>
        // Registered without a lifecycle owner, so the key must be unique and the entry must be
        // unregistered by hand; the counter gives keys like "MainRouter#launch#0", then "#1".
        launcher = parentActivity.activityResultRegistry.register(
            "MainRouter#launch#${launchKeyCounter.getAndIncrement()}", contract
        ) {
            // Unregisters before calling back, so each launcher handles one result.
            launcher.unregister()
            callback?.invoke(it)
        }
        launcher.launch(intent)
    }

    private fun addOnBackStackChangedListener() {
        // Removes the earlier listener so re-initialising does not leave two listeners reporting.
        backStackListener?.let { backStackListenerManager?.removeOnBackStackChangedListener(it) }
        val manager = fragmentManager
        val listener = FragmentManager.OnBackStackChangedListener {
            // The top entry's name is read at count minus one, e.g. entries [A, B] report ("B",
            // [A, B]).
            val pos = fragmentManager.backStackEntryCount
            val backStackList = getBackStackEntryList()
            // Unnamed entries are dropped from the list, and an unnamed top entry sends no
            // callback.
            if (backStackList.isNotEmpty()) {
                val name = fragmentManager.getBackStackEntryAt(pos-1).name
                name?.let {
                    onChangedFragmentListener?.invoke(name, backStackList)
                }
            }
        }
        manager.addOnBackStackChangedListener(listener)
        backStackListener = listener
        backStackListenerManager = manager
        // Without a lifecycle owner the listener stays attached until the next call here replaces
        // it.
        if (::lifecycleOwner.isInitialized) {
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    manager.removeOnBackStackChangedListener(listener)
                }
            })
        }
    }

    private fun getBackStackEntryList(): List<String> {
        // mapNotNull leaves out unnamed entries, so the list can be shorter than
        // backStackEntryCount.
        return (0 until fragmentManager.backStackEntryCount).mapNotNull {
            fragmentManager.getBackStackEntryAt(it).name
        }
    }

    companion object {
        /**
         * Shared bundle key for setFragmentResult and setFragmentResultListener.
         */
        private const val RESULT_KEY = "RESULT_KEY"

        /**
         * Shared by all instances, so launch keys stay unique across routers in the process.
         */
        private val launchKeyCounter = AtomicInteger()
    }
}
