/*
 * Gives all three tab callbacks empty default bodies, so implementers override only the ones they
 * need.
 */
package com.welvivex.base.presentation.utils

import com.google.android.material.tabs.TabLayout

interface SimpleTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit
    override fun onTabSelected(tab: TabLayout.Tab) = Unit
}
