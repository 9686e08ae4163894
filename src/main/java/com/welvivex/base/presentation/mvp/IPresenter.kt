/*
 * Lifecycle callbacks a presenter may override; every default body is empty.
 */
package com.welvivex.base.presentation.mvp

interface IPresenter {

    fun onCreate() { }

    fun onStart() { }

    fun onResume() { }

    fun onPause() { }

    fun onStop() { }

    fun onDestroy() { }


}
