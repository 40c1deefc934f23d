/*
 * Dialog fragment that lets the user pick a playback record type for one device channel.
 * newInstance packs the device, channel, current selection and event flag into the arguments, and
 * onCreate reads them back, so these fields hold real values only after onCreate. onViewCreated
 * builds a list adapter with the current type marked and loads the available types on the IO
 * dispatcher. It fills the adapter when they arrive. Tapping an item reports the type and event
 * flag to the listener given through setListener, then closes the dialog. The close image only
 * dismisses it.
 */
package com.mm.android.chb.playphone.playback.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import res.StringRes
import com.mm.android.chb.playmodule.base.PBRecordType
import com.mm.android.chb.playmodule.databinding.DialogChooseRecordTypeBinding
import com.mm.android.chb.playphone.playback.RecordHelper
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordTypeDialog: BaseBottomSheetDialogFragment() {


    companion object {
        private const val KEY_DEVICE = "key_device"
        private const val KEY_CHANNEL = "key_channel"
        private const val KEY_SELECTED = "key_selected"
        private const val KEY_IS_EVENT = "key_is_event"

        @JvmStatic
        fun newInstance(device: Device?, channel: Channel?, type: PBRecordType?, isEvent: Boolean?): RecordTypeDialog {
            // Nulls are stored as they are. A null isEvent later reads back as false, because
            // getBoolean falls back to false when the stored value is null.
            val bundle = Bundle().also {
                it.putSerializable(KEY_DEVICE, device)
                it.putSerializable(KEY_CHANNEL, channel)
                it.putSerializable(KEY_SELECTED, type)
                it.putSerializable(KEY_IS_EVENT, isEvent)
            }
            return RecordTypeDialog().also {
                it.arguments = bundle
            }
        }
    }

    private var recordType: PBRecordType? = null
    private var device: Device? = null
    private var channel: Channel? = null
    private var isEvent = false
    private var listener: RecordTypeListener? = null

    private lateinit var binding: DialogChooseRecordTypeBinding

    /**
     * The listener lives only in this field and not in the arguments, so a recreated instance has
     * none until setListener is called again.
     */
    fun setListener(listener: RecordTypeListener?) {
        this.listener = listener
    }

    fun getListener(): RecordTypeListener? {
        return listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            (getSerializable(KEY_DEVICE) as? Device).also {
                device = it
            }
            (getSerializable(KEY_CHANNEL) as? Channel).also {
                channel = it
            }
            (getSerializable(KEY_SELECTED) as? PBRecordType).also {
                recordType = it
            }
            isEvent = getBoolean(KEY_IS_EVENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogChooseRecordTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap reports the chosen type with the event flag and then dismisses. With no listener
        // set, the tap only dismisses.
        val adapter = RecordTypeAdapter {
            listener?.onRecordTypeSelected(it, isEvent)
            dismiss()
        }.also {
            // Marks the type passed at creation as selected before any data has loaded.
            it.setSelectedType(recordType)
        }
        binding.recyclerView.also {
            it.setHasFixedSize(true)
            it.adapter = adapter
        }
        binding.imageView.let {
            it.setOnClickListener{ dismiss() }
        }
        // Load the available record types off the main thread
        lifecycleScope.launch {
            // The list depends on the device, the channel and the event flag. The result is handed
            // to the adapter back on the main dispatcher, and the work ends with the fragment's
            // lifecycle scope.
            val recordTypeList = withContext(Dispatchers.IO){
                RecordHelper.getRecordTypes(requireContext(), device,channel, isEvent)
            }
            adapter.setDataList(recordTypeList)
        }
        // In event mode the title becomes the alarm event string. Otherwise the layout's own text
        // stays.
        if (isEvent){
            binding.textView.setText(binding.textView.resources.getString(StringRes.alarm_event))
        }

    }
}
