/*
 * Supplies a ViewPager2 with tab fragments, each given its own entry from args as its start
 * parameters.
 */
package com.welvivex.trainingprogress.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welvivex.trainingprogress.ui.models.TrainingProgressTabInitialParams

internal class TrainingProgressAdapter(
    fragment: FragmentManager,
    lifecycle: Lifecycle,
    private val args: List<TrainingProgressTabInitialParams>
) : FragmentStateAdapter(fragment, lifecycle) {
    override fun getItemCount(): Int {
        // The page count is fixed at two, so args needs at least two entries, and positions 0 and
        // 1 index it directly.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return TrainingProgressTabFragment().apply {
            arguments = bundleOf(*listOf(Pair("parcelableBundle", args[position])).toTypedArray())
        }
    }
}
