package com.welvivex.programgeneration.ui.summary.item

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder

/**
 * This holder exists so the title item has something to return from viewHolder.
 */
internal class ProgramSummaryPathTitleViewHolder(view: View) : BaseViewHolder<ProgramSummaryPathTitleAdapterItem>(view) {

    override fun bind(item: ProgramSummaryPathTitleAdapterItem) {
        // The title layout is static, there is nothing to bind.
    }
}
