/*
 * Feeds a pager with fragments and tab titles paired by index. The page count comes from titles,
 * so fragments must hold at least as many entries.
 */
package com.cybero.nfc.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.cybero.nfc.fragment.BaseFragment

class TabAdapter(
    fm: FragmentManager,
    var titles: List<String>, var fragments: List<BaseFragment>
) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position];
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position];
    }
}
