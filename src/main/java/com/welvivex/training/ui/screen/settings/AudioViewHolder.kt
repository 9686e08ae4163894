/*
 * Binds an audio row. It shows the title, sets the seek bar to the stored volume, toggles the
 * divider, and reports the seek bar's final position to the model's listener once the user lets
 * go.
 */
package com.welvivex.training.ui.screen.settings

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.training.ui.R
import kotlinx.android.extensions.LayoutContainer

internal class AudioViewHolder(
    override val containerView: View
) : BaseViewHolder<AudioAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: AudioAdapterModel) {
        containerView
            .findViewById<TextView>(R.id.settingsTitleView)
            .text = item.audioModel.title

        containerView
            .findViewById<SeekBar>(R.id.settingsVolumeSeekBar)
            .progress = item.audioModel.volume

        containerView
            .findViewById<View>(R.id.settingsDividerView)
            .visibleIf { item.audioModel.needDivider }

        // The seek bar listener is attached only when the model carries a callback. A null
        // callback skips this step.
        item.onVolumeChangeListener?.let { listener ->
            containerView
                .findViewById<SeekBar>(R.id.settingsVolumeSeekBar)
                .setOnSeekBarChangeListener(VolumeChangeListener(listener))
        }
    }

    private class VolumeChangeListener(
        private val callback: (volume: Int) -> Unit
    ) : SeekBar.OnSeekBarChangeListener {

        /**
         * Progress is reported only when a drag ends. A single drag from 20 to 80 yields one
         * callback with 80, not one callback per step.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.let { callback.invoke(it.progress) }
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }
    }
}
