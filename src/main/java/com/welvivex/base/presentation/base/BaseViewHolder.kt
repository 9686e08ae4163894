/*
 * Base RecyclerView view holder whose subclasses bind items and register Rx disposables through
 * unsubscribeOnUnbid. onDetach and clearDisposable dispose them but keep the container usable for
 * later binds.
 */
package com.welvivex.base.presentation.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseViewHolder<T : AdapterItemModel> constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val compositeDisposable = CompositeDisposable()
    abstract fun bind(item: T)

    open fun onAttach() {}

    open fun onDetach() {
        clearDisposable()
    }

    fun clearDisposable() {
        compositeDisposable.clear()
    }

    fun Disposable.unsubscribeOnUnbid() {
        compositeDisposable.add(this)
    }
}
