/*
 * Supplies a ViewPager2 with one TrainVideoFragment per classify string. setData rebuilds the
 * list, reusing the fragment already at each index and rewriting its "videoClassify" argument, or
 * creating a new fragment with newInstance. createFragment then hands out these stored instances.
 */
package com.zalletia.frame.ui.adapters

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zalletia.frame.ui.main.TrainVideoFragment

class TrainVideoFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val mDataList = ArrayList<TrainVideoFragment>()
    private fun getFragment(idx:Int,classify: String):TrainVideoFragment{
        // Reuse goes by index only, so a fragment keeps its slot while its classify value is
        // overwritten in its argument bundle. If the fragment has no arguments, nothing is
        // written.
        val trainVideoFragment = mDataList.getOrNull(idx)
        return if(trainVideoFragment!=null){
            trainVideoFragment.arguments?.putString("videoClassify",classify)
            trainVideoFragment
        }else{
            TrainVideoFragment.newInstance(classify)
        }
    }
    override fun createFragment(position: Int): Fragment {
        // The stored instance is returned rather than a new one, so position must lie within the
        // list built by setData.
        return mDataList[position]
    }

    override fun getItemCount(): Int = mDataList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(classifyList: List<String>) {
        val dataList = classifyList.mapIndexed { index, s ->
             getFragment(index, s)
        }
        // Clearing happens only after mapping because getFragment reads the old list to find
        // fragments to reuse.
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }
}
