/*
 * Inflates a view holder layout with this parent's layout params and leaves attaching the view to
 * RecyclerView.
 */
@file:JvmName("BaseAdapterKt")

package com.welvivex.base.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflateForVH(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)
