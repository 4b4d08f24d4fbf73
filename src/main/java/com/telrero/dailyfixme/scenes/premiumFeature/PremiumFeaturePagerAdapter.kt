/*
 * Feeds a fixed list of fragments to a ViewPager, giving the list size as the page count and each
 * fragment by its index.
 */
package com.telrero.dailyfixme.scenes.premiumFeature

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PremiumFeaturePagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount() = fragments.size

    override fun getItem(i: Int) = fragments[i]
}
