/*
 * Bottom sheet fragment base whose subclasses supply an optional layout; a null viewResId makes
 * onCreateView return null, so no content view is inflated.
 */
package com.welvivex.base.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomDialogFragment : BottomSheetDialogFragment() {

    abstract val viewResId: Int?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        viewResId?.let { inflater.inflate(it, container, false) }
}
