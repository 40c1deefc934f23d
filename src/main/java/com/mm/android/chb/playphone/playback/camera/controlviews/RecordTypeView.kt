/*
 * Shows a panel listing playback record types for a device and channel, and reports the type the
 * user picks. show reads the device, channel, current selection and an event flag from a Bundle.
 * It then builds a new RecordTypeAdapter, marks the current type and fills the adapter with the
 * list RecordHelper returns. Tapping a row sends the type to the adapter's callback, which stores
 * it, passes it with the event flag to selectListener and hides the panel. The close image hides
 * the panel without any callback.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.chb.playmodule.base.PBRecordType
import com.mm.android.chb.playmodule.databinding.DialogChooseRecordTypeLandBinding
import com.mm.android.chb.playmodule.databinding.ItemPlaybackRecordTypeLandBinding
import com.mm.android.chb.playphone.playback.RecordHelper
import com.mm.android.chb.playphone.playback.dialog.RecordTypeListener
import com.mm.android.chb.playphone.views.setVisibleAnimated
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.entity.db.Device
import res.StringRes

class RecordTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : LinearLayout(context, attrs, def) {

  /**
   * The binding inflates with attachToRoot true, so the layout's views become children of this
   * LinearLayout.
   */
  private val binding: DialogChooseRecordTypeLandBinding
  var selectListener: RecordTypeListener? = null

  /**
   * These four fields are overwritten from the Bundle on every show call.
   */
  private var recordType: PBRecordType? = null
  private var device: Device? = null
  private var channel: Channel? = null
  private var isEvent = false

  init {
    binding =
        DialogChooseRecordTypeLandBinding.inflate(
            LayoutInflater.from(context), this, true
        )
  }

  private fun onCloseClick(view: View) {
    setVisibleAnimated(false)
  }

  fun show(bundle: Bundle) {
    binding.imageView.setOnClickListener { onCloseClick(it) }
    // The as? cast turns a missing key or a value of another type into null instead of throwing,
    // and a null device or channel goes on to RecordHelper as is.
    device = bundle.getSerializable("key_device") as? Device
    channel = bundle.getSerializable("key_channel") as? Channel
    recordType = bundle.getSerializable("key_selected") as? PBRecordType
    // A missing key reads as false, so the list is then built as a non-event list.
    isEvent = bundle.getBoolean("key_is_event")

    // A new adapter is made on each show, so the selection it holds never carries over from an
    // earlier show.
    val adapter = RecordTypeAdapter {
      recordType = it
      selectListener?.onRecordTypeSelected(it, isEvent)
      setVisibleAnimated(false)
    }
    // The selection is set before the rows exist, so the first bind already draws the mark.
    adapter.setSelected(recordType)

    binding.recyclerView.setHasFixedSize(true)
    binding.recyclerView.adapter = adapter
    if (isEvent) {
      binding.textView.text = binding.textView.resources.getString(StringRes.eventTypeTitle)
    }

    setVisibleAnimated(true)
    // The list is assigned after the panel starts to appear, and the setter's notify fills the
    // rows.
    adapter.dataList = RecordHelper.getRecordTypes(context, device, channel, isEvent)
  }

  class RecordTypeAdapter(private val onSelect: (PBRecordType) -> Unit) :
      RecyclerView.Adapter<RecordTypeViewHolder>() {

    /**
     * This is only the row to mark; it is not sent anywhere until the user taps a row.
     */
    private var selectedType: PBRecordType? = null

    var dataList: List<PBRecordType> = emptyList()
      @SuppressLint("NotifyDataSetChanged")
      set(value) {
        // The whole list is replaced and every row is rebound.
        field = value
        notifyDataSetChanged()
      }

    fun setSelected(type: PBRecordType?) {
      selectedType = type
    }

    override fun getItemCount(): Int {
      return dataList.size
    }

    private fun onItemClick(pbRecordType: PBRecordType, view: View) {
      // The callback runs before the selection changes; the callback from show also hides the
      // panel.
      onSelect.invoke(pbRecordType)
      selectedType = pbRecordType
      // Every row is rebound so that the old row loses its mark and the new row gains it.
      notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecordTypeViewHolder, position: Int) {
      val pbRecordType = dataList[position]
      val binding = holder.binding
      binding.secondIcon.setImageResource(pbRecordType.drawableIcon)
      binding.titleText.text = pbRecordType.recordTypeStr

      // Rows are compared by their recordType field, not by instance, so a type taken from the
      // Bundle matches an equal entry in the list; a null selection marks no row.
      val isSelected = selectedType?.let { type ->
        pbRecordType.recordType == type.recordType
      } ?: false
      binding.titleText.isSelected = isSelected

      // firstIcon acts as the check mark and is shown only on the selected row.
      binding.firstIcon.visibility = if (isSelected.not()) View.GONE else View.VISIBLE
      binding.root.setOnClickListener { onItemClick(pbRecordType, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordTypeViewHolder {
      // attachToRoot is false because the RecyclerView adds the row itself.
      val binding = ItemPlaybackRecordTypeLandBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
      )
      return RecordTypeViewHolder(binding)
    }
  }

  class RecordTypeViewHolder(val binding: ItemPlaybackRecordTypeLandBinding) :
      RecyclerView.ViewHolder(binding.root)
}
