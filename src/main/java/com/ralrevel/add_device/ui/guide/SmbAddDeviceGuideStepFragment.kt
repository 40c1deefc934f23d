/*
 * Shows one step of the add-device guide, picked by the index passed to newInstance. The step is
 * read from the guide view model that the activity shares. initData reads the index from the
 * arguments and initView sets up the list adapter, both before onInitialized binds the step. Step
 * 0 waits for stepsAvailable before binding, and every other step binds at once. Binding fills the
 * content list, the button text, the title and the help link, and the bottom button reports back
 * to the view model through tryNextStep.
 */
package com.ralrevel.add_device.ui.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.setVisibleThen
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.data.model.DocContentInfo
import com.ralrevel.add_device.databinding.SmbAddDeviceGuideStepFragmentBinding
import com.ralrevel.add_device.ui.adapter.DeviceGuideStepAdapter
import com.ralrevel.add_device.ui.base.AddBaseFragment

class SmbAddDeviceGuideStepFragment : AddBaseFragment<SmbAddDeviceGuideStepFragmentBinding, AddDeviceGuideViewViewModel>() {

    /**
     * Position of this step in the view model's step list, read from the "index" argument;
     * defaults to 0 when the argument is missing.
     */
    private var stepIndex: Int = 0
    private lateinit var adapter: DeviceGuideStepAdapter
    /**
     * Activity scope lets every step fragment and the hosting activity share one guide state.
     */
    private val guideViewModel: AddDeviceGuideViewViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SmbAddDeviceGuideStepFragmentBinding {
        return SmbAddDeviceGuideStepFragmentBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        stepIndex = arguments?.getInt("index") ?: 0;
    }

    override fun initView() {
        if (activity == null) {
            return;
        }

        adapter = DeviceGuideStepAdapter()
        binding?.recyclerView?.adapter = adapter;
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onInitialized() {
        super.onInitialized();

        if (stepIndex == 0) {
            // The first step waits until the steps are available
            guideViewModel.stepsAvailable.observe(viewLifecycleOwner) {
                bindStep()
            }
        } else {
            bindStep();
        }
    }

    private fun bindStep() {
        // If there is no step for this index yet, the view stays as it is and no click listener is
        // set.
        val step = guideViewModel.getStep(stepIndex) ?: return;
        binding?.bottomButton?.setOnClickListener {
            guideViewModel.tryNextStep(stepIndex)
        }
        step.docContentInfos?.let { contents ->
            val items = arrayListOf<DocContentInfo>()
            contents.forEach {
                // Entries with no image, image id or text are dropped. For example, three contents
                // where one has all three null give two list items.
                if (it.docContentImage != null || it.docContentImageId != null || it.docContentText != null) {
                    items.add(it)
                }
            }
            adapter.submitList(items)
        }

            // 设置下一步按钮标题
            binding?.bottomButton?.setButtonText(step.bottomButtonText ?: getString(StringRes2.guide_next_step))

        // 标题
        binding?.titleView?.text = step.title ?: ""

        // 帮助
        binding?.helpView.setVisibleThen(step.helpText?.isNotEmpty() == true) { helpView ->
            helpView?.text = step.helpText ?: ""
            helpView?.setOnClickListener {
                step.helpPage?.let {
                    if (it.isNotEmpty()) {
                        // Only the first help page is opened, and an empty list makes the click do
                        // nothing.
                        SmbAddDeviceGuideHelpActivity.launch(requireContext(), it.first())
                    }
                }
            }
        }
    }

    override fun getViewModel(): AddDeviceGuideViewViewModel {
        return guideViewModel
    }

    companion object {
        /**
         * The index is stored under "index", the key initData reads back after recreation.
         */
        fun newInstance(index: Int): SmbAddDeviceGuideStepFragment {
            return SmbAddDeviceGuideStepFragment().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                }
            }
        }
    }
}
