package com.cybero.nfc.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cybero.nfc.fragment.BaseFragment

/**
 * Hands out the same fragment instances from the list rather than creating new ones, so positions
 * must stay in range of fragments.
 */
class FragmentAdapter(
    var activity: FragmentActivity,
    private var fragments: List<BaseFragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }
 }
