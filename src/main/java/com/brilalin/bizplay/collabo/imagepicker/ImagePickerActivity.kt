/*
 * Lets the user pick device images from a grid in order, optionally through the image editor, and
 * returns the chosen file paths. loadImages fills items once from MediaStore. The grid adapter
 * renders items and numbers each selected one by its index in selected. Before the editor starts,
 * items and selected are handed to it through the shared collabo object; onActivityResult then
 * replaces selected with the editor's list and rebuilds every item's isSelected flag. done turns
 * pending rotations into cache copies, clears the shared lists and returns selected.
 */
package com.brilalin.bizplay.collabo.imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.sws.comm.debug.PrintLog

/**
 * The multi-photo picker started with ACTION_MULTIPLE_PICK (PostDetailView, request 9999).
 * Extras: "cnt" free photo slots, "maxException" the message shown when more are picked.
 * Lists the device's images newest first; the check selects, an image opens [ImageCustomActivity]
 * at its position, and done returns the selected paths in order as "all_path" (String[]).
 */
class ImagePickerActivity : BaseActivity() {

    /**
     * Free slots from the cnt extra. When the extra is absent this is 0, and every new selection
     * is refused with the max dialog.
     */
    private var maxCount = 0
    private var maxException: String? = null

    /** Every image shown, in grid order; the same items the editor reads from the Application. */
    private val items = ArrayList<SelectImageItem>()
    /** Selected paths in selection order (an edited image by its cache path). */
    private val selected = ArrayList<String>()
    private lateinit var adapter: ImageGridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_picker)

        maxCount = intent.getIntExtra("cnt", 0)
        maxException = intent.getStringExtra("maxException")

        // Items must be loaded before the adapter is set, because getCount reads items directly
        // and nothing notifies the grid after loading.
        loadImages()
        adapter = ImageGridAdapter()
        findViewById<GridView>(R.id.gv_PickerImages).adapter = adapter
        findViewById<View>(R.id.imgBtn_PickerClose).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_PickerDone).setOnClickListener { done() }
        afterCreate()
    }

    private fun loadImages() {
        try {
            // Only the file path column is read, newest first by DATE_ADDED. A null cursor leaves
            // the grid empty, and any exception is logged and does the same.
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA),
                null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                while (cursor.moveToNext()) {
                    val path = cursor.getString(column)
                    // Rows without a path are skipped, so every item has a path to load.
                    if (!TextUtils.isEmpty(path)) {
                        items.add(SelectImageItem(path))
                    }
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(javaClass.canonicalName, e)
        }
    }

    /**
     * Deselecting removes both the cache path and the source path, because an item may be stored
     * in selected under either one, depending on whether it had a cache copy when picked.
     * Selecting appends the cache path when there is one, else the source path. Example: with
     * maxCount 3 and 3 already selected, the dialog shows and the item stays unselected.
     */
    private fun toggleSelection(position: Int) {
        val item = items[position]
        if (item.isSelected) {
            item.isSelected = false
            selected.remove(item.cachePath)
            selected.remove(item.path)
        } else if (selected.size >= maxCount) {
            showMaxException()
        } else {
            item.isSelected = true
            selected.add(if (TextUtils.isEmpty(item.cachePath)) item.path else item.cachePath)
        }
        adapter.notifyDataSetChanged()
    }

    /** The item's place in the selection, under its own path or its edited copy; -1 if not selected. */
    private fun selectionIndex(item: SelectImageItem): Int =
        if (selected.contains(item.path)) selected.indexOf(item.path) else selected.indexOf(item.cachePath)

    /**
     * A null message shows an empty body.
     */
    private fun showMaxException() {
        MaterialDialog.Builder(this)
            .title(R.string.ANOT_A_000)
            .content(maxException ?: "")
            .positiveText(R.string.ANOT_A_001)
            .show()
    }

    /**
     * Publishes the current items and selection to collabo before starting the editor at POSITION.
     * The outcome comes back to onActivityResult under REQUEST_EDIT.
     */
    private fun openEditor(position: Int) {
        collabo.setSelectedImages(items)
        collabo.setSelectedFilePaths(selected)
        startActivityForResult(
            Intent(this, ImageCustomActivity::class.java).putExtra("POSITION", position),
            REQUEST_EDIT
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests are ignored.
        if (requestCode != REQUEST_EDIT) {
            return
        }
        val result = data?.getStringArrayListExtra("SELECT_IMAGE")
        // Only an OK result that carries SELECT_IMAGE replaces the selection. A cancel keeps the
        // old list but still falls through to the flag rebuild below.
        if (resultCode == Activity.RESULT_OK && result != null) {
            selected.clear()
            selected.addAll(result)
            // The editor selects up to 20; this picker keeps only the free slots.
            if (selected.size > maxCount) {
                showMaxException()
                // Trims from the end, so the earliest picks survive. Example: with maxCount 2 and
                // the editor list [a, b, c], the dialog shows once and [a, b] is kept.
                while (selected.size > maxCount) {
                    selected.removeAt(selected.size - 1)
                }
            }
        }
        // The editor changes the items in place even when it is closed without sending.
        for (item in items) {
            // An item counts as selected when its source path, or its non-empty cache path, is in
            // the list. The emptiness check stops an item with no cache copy from matching through
            // its blank cache path.
            item.isSelected = selected.contains(item.path)
                    || (!TextUtils.isEmpty(item.cachePath) && selected.contains(item.cachePath))
        }
        adapter.notifyDataSetChanged()
    }

    private fun done() {
        // A rotation made in the editor and not yet in a cache copy is written to one here.
        val editor = ImageCustomActivity.ImagePagerAdapter(this, items)
        for (i in items.indices) {
            val item = items[i]
            val index = selectionIndex(item)
            if (index >= 0 && item.rotation != 0f) {
                editor.prepareRotateCache(i)
                selected[index] = item.cachePath
            }
        }
        // The shared lists are cleared here, after the result has been built from the local
        // selected list.
        collabo.clearSelectedImages()
        collabo.clearSelectedFilePaths()

        val intent = Intent()
        // Sent as a String array, not an ArrayList, in selection order.
        intent.putExtra("all_path", selected.toTypedArray())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private inner class ImageGridAdapter : BaseAdapter() {
        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Any = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: layoutInflater.inflate(R.layout.image_picker_item, parent, false)
            // Each cell is made square by using the grid's column width as its height. Before
            // layout, columnWidth can be 0, and the cell then keeps its inflated size.
            val size = (parent as GridView).columnWidth
            if (size > 0) {
                view.layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size)
            }
            val item = items[position]
            val image = view.findViewById<ImageView>(R.id.iv_PickerImage)
            val check = view.findViewById<TextView>(R.id.tv_PickerCheck)

            val edited = !TextUtils.isEmpty(item.cachePath)
            Glide.with(this@ImagePickerActivity)
                .load(if (edited) item.cachePath else item.path)
                .error(R.drawable.fail_img)
                .dontAnimate()
                .into(image)
            // The stored rotation is applied to the ImageView itself, not to the loaded bitmap.
            image.rotation = item.rotation

            val order = selectionIndex(item)
            // Shows the 1-based order; for example, the third entry in selected shows 3. A flagged
            // item whose paths are both missing from selected shows no number but keeps the
            // selected frame.
            check.text = if (item.isSelected && order >= 0) (order + 1).toString() else ""
            check.setBackgroundResource(
                if (item.isSelected) R.drawable.select_image_frame else R.drawable.not_select_image_frame
            )

            // Listeners are set on every bind because recycled views come back for other
            // positions. The check toggles the selection and the image opens the editor.
            check.setOnClickListener { toggleSelection(position) }
            image.setOnClickListener { openEditor(position) }
            return view
        }
    }

    companion object {
        private const val REQUEST_EDIT = 1
    }
}
