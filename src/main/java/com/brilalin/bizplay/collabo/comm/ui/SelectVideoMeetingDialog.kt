/*
 * Shows a bottom sheet that lists the given strings through SelectVideoMeetingAdapter. The adapter
 * receives the dialog itself. A value passed to selectService goes to the callback, and then the
 * sheet closes.
 */
package com.brilalin.bizplay.collabo.comm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.databinding.SelectVideoMeetingDialogBinding

/**
 * The list and callback are held only as constructor fields, not in the fragment arguments, so
 * they are lost when the fragment is re-created.
 */
class SelectVideoMeetingDialog(
    private var videoList : ArrayList<String>,
    var callback : SelectVideoMeetingDialog.SelectVideoCallback
) : BottomSheetDialogFragment() {

    private lateinit var binding : SelectVideoMeetingDialogBinding
    private lateinit var selectVideoMeetingAdapter: SelectVideoMeetingAdapter

    interface SelectVideoCallback {
        fun onServiceSelected(data : String)
    }

    /**
     * For the fragment manager, which re-creates a shown sheet after rotation or a process restart.
     * The list and callback are not kept, so onCreate closes the re-created sheet.
     */
    constructor() : this(ArrayList(), object : SelectVideoCallback {
        override fun onServiceSelected(data : String) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_video_meeting_dialog, container, false)

        // Gives the inflated layout a reference to this dialog.
        binding?.setDialog(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectVideoMeetingAdapter = SelectVideoMeetingAdapter(videoList, this)

        binding.recyclerView?.also {
            it.layoutManager = LinearLayoutManager(it.context).apply {
                // Reverse layout draws the first list item at the bottom of the sheet.
                setReverseLayout(true)
            }
            it.setHasFixedSize(true)
            // With no item animator, list changes appear without animation.
            it.itemAnimator = null
            it.adapter = selectVideoMeetingAdapter
        }
    }

    fun selectService(service : String) {
        callback.onServiceSelected(service)
        // The callback runs before dismiss, while the fragment is still attached.
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
