/*
 * Wraps one audio settings entry as a list row that uses the seek-bar layout. The presenter sets
 * the volume listener, and the view holder attaches it when binding.
 */
package com.welvivex.training.ui.screen.settings

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.settings.model.AudioUiModel

internal data class AudioAdapterModel(
    val audioModel: AudioUiModel
) : AdapterItemModel(R.layout.item_settings_seek_layout) {
    /**
     * Receives the seek bar's progress when a drag ends. It stays null until the presenter assigns
     * it.
     */
    var onVolumeChangeListener: ((Int) -> Unit)? = null

    override fun viewHolder(view: View): AudioViewHolder {
        return AudioViewHolder(view)
    }
}
