/*
 * Weekly target page, opened by path from the run screen. It only inflates its layout and adds
 * nothing to BaseFragment.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zm.common.BaseFragment
import com.zm.sport_zy.R

class ZyTargetWeekFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zy_target_week_fragment, container, false)
    }
}
