/*
 * Declares the navigation contract the presentation layer uses to open activity, fragment and
 * dialog screens, go back, and pass results between them. Activity, fragment and dialog screens
 * each have their own open call, and each open call takes optional InitialParams. Results travel
 * as ResultCode and InitialParams through goBack and setActivityResult, or through the keyed
 * fragment-result methods, where setFragmentResult and setFragmentResultListener must use the same
 * requestKey to meet.
 */
package com.welvivex.navigation.presentation.router

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.dialog.DialogScreen
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen

interface Router {

    val backStackEntries: List<String>

    /**
     * Defaults to ReplaceScreen, so pass AddScreen to keep the previous screen on the backstack.
     */
    fun open(
        screen: ActivityScreen,
        initialParams: InitialParams? = null,
        action: ScreenAction = ScreenAction.ReplaceScreen,
        requestCode: Int? = null
    )

    /**
     * Unlike open, requestCode is required here, and no ScreenAction can be chosen.
     */
    fun openForResult(
        screen: ActivityScreen,
        initialParams: InitialParams? = null,
        requestCode: Int
    )

    fun <I, O> launch(chooser: I, contract: ActivityResultContract<I, O>, callback: ((O) -> Unit)? = null)

    fun open(
        screen: FragmentScreen,
        initialParams: InitialParams? = null,
        action: ScreenAction = ScreenAction.ReplaceScreen,
        onlyOneInstance: Boolean = false
    )

    fun openDialog(
        screen: DialogScreen,
        initialParams: InitialParams? = null
    )

    fun openDialog(
        targetFragment: Fragment,
        requestCode: Int,
        screen: DialogScreen,
        initialParams: InitialParams? = null
    )

    /**
     * Called with no arguments, goBack uses BackTransaction.FRAGMENT and passes no result code or
     * data.
     */
    fun goBack(
        backTransaction: BackTransaction = BackTransaction.FRAGMENT,
        resultCode: ResultCode? = null,
        resultData: InitialParams? = null
    )

    fun isEmptyFragmentStack(): Boolean

    fun setOnBackPressedCallback(owner: LifecycleOwner, isEnabled: Boolean, action: () -> Unit)

    fun clearFragmentResult(requestKey: String)

    fun <T : InitialParams> setFragmentResult(requestKey: String, result: T? = null)

    /**
     * The listener receives the requestKey and the result typed as T, which may be null.
     */
    fun <T : InitialParams?> setFragmentResultListener(
        requestKey: String,
        listener: (requestKey: String, bundle: T?) -> Unit
    )

    fun openWithActivityContext(intent: Intent, errorMessage: Int? = null, failed: (() -> Unit)? = null)

    fun setOnChangedFragmentListener(callback: ((String, List<String>) -> Unit)?)

    fun setActivityResult(resultCode: ResultCode)

    fun isOnScreen(fragmentScreen: FragmentScreen, initialParams: InitialParams? = null): Boolean
}
