/*
 * Equipment exercise page. It inflates a layout holding one list and fills the list from a string
 * array. A tap on a row opens a description dialog that is chosen by the row's position.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import com.zm.common.BaseFragment
import com.zm.sport_zy.R

/**
 * Lists the four exercises in the order of ZySportDescDialog.setType, and shows the tapped one.
 */
class ZyQxSportFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zy_qx_sport_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sportList = view.findViewById<ListView>(R.id.lv_sport)
        sportList.adapter = ArrayAdapter(
            view.context,
            android.R.layout.simple_list_item_1,
            resources.getStringArray(R.array.zy_qx_sport_names)
        )
        // The position goes to setType unchanged, so rows and types share one order. A new dialog
        // is built on each tap and hosted by this fragment's child manager, which is where the
        // tests look for it.
        sportList.setOnItemClickListener { _, _, position, _ ->
            val dialog = ZySportDescDialog.newInstance()
            dialog.setType(position)
            dialog.show(childFragmentManager, "ZySportDescDialog")
        }
    }
}
