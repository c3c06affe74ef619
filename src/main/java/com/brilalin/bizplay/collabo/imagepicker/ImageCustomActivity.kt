/*
 * Lets the user page through picked images and videos, choose which ones to send (at most 20), and
 * rotate or crop them first. onCreate binds the layout and view model, then initData reads the
 * shared lists from collabo and attaches ImagePagerAdapter to the ViewPager. allPathArray holds
 * every item with its isSelected, rotation and cachePath state. selectPathArray holds the chosen
 * paths in the order they were chosen, and each entry is either an item's path or its cachePath.
 * Rotation is kept as degrees on the item until createCacheFile bakes it into a JPEG in cacheDir
 * for CropImage, and tv_send returns selectPathArray as the SELECT_IMAGE extra.
 */
package com.brilalin.bizplay.collabo.imagepicker

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.theartofdev.edmodo.cropper.CropImage
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.databinding.ActivityImageCustomBinding
import com.brilalin.sws.comm.debug.PrintLog
import java.io.File
import java.io.FileOutputStream

/**
 * 선택한 이미지를 크롭, 회전, 그리기로 편집하는 화면
 */
class ImageCustomActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initData runs, because initData writes straight into the bound
     * views.
     */
    private lateinit var binding: ActivityImageCustomBinding
    /**
     * Holds the "n/total" counter text and a checked flag that is kept equal to selectPathArray
     * being non-empty.
     */
    private lateinit var vModel: ImageCustomViewModel
    /**
     * Index into allPathArray of the page on screen; onPageSelected updates it, and every click
     * handler and the crop result act on this item.
     */
    private var selectPosition: Int = 0

    /** 모든 선택된 항목을 포함하는 리스트*/
    private lateinit var allPathArray: ArrayList<SelectImageItem>
    /** 선택 유무에 따라 순서가 변경되는 리스트 */
    private lateinit var selectPathArray: ArrayList<String>
    /**
     * Created in initData over allPathArray itself, so changes the activity makes to an item's
     * rotation or cachePath are the ones the adapter reads.
     */
    private lateinit var mAdapter: ImagePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding is set before the view model and activity are handed to it, and initData runs
        // last because it needs all three.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_custom)
        vModel = ImageCustomViewModel()
        binding.setActivity(this)
        binding.setViewModel(vModel)

        initData()
    }

    fun initData() {
        // The page to open on; it defaults to 0 when the POSITION extra is missing.
        selectPosition = intent.getIntExtra("POSITION", 0)
        // Both lists come from collabo, and the rest of this class adds, removes and edits entries
        // in these list objects in place.
        selectPathArray = collabo.selectedFilePaths
        allPathArray = collabo.selectedImages
        mAdapter = ImagePagerAdapter(
            this,
            allPathArray
        )

        // The counter is one-based, so opening on position 2 of 5 items shows "3/5".
        vModel.setCount(
            (selectPosition + 1).toString() + "/" + allPathArray.size)
        vModel.setChecked(selectPathArray.size > 0)
        binding.run {
            // A substring match hides the edit menu for any path containing ".gif" or ".mp4",
            // the same as on page change.
            llBottomMenu.visibility =
                if (allPathArray[selectPosition].path.contains(".gif") || allPathArray[selectPosition].path.contains(".mp4"))
                View.INVISIBLE
            else
                View.VISIBLE
            // The frame drawable marks whether the current item is in the selection.
            ivCountBackGround.background = if (allPathArray[selectPosition].isSelected) {
                resources.getDrawable(R.drawable.select_image_frame)
            } else {
                resources.getDrawable(R.drawable.not_select_image_frame)
            }
        }

        binding.viewPager.adapter = mAdapter

        // Finds where the current item sits in selectPathArray by matching either its path or its
        // cachePath, because a cropped item's entry is replaced by its cachePath. The last match
        // wins. For example, with [a, b_crop, c] and the current item's cachePath b_crop, index is
        // 1 and the badge shows "2".
        var index = 0
        for (i in selectPathArray.indices) {
            if (selectPathArray[i] == allPathArray[selectPosition].path
                || selectPathArray[i] == allPathArray[selectPosition].cachePath
            ) {
                index = i
            }
        }

        // The badge shows the one-based selection order only for a selected item and is blank
        // otherwise.
        binding.tvImageCount.text =
            if (allPathArray[selectPosition].isSelected) (index + 1).toString() else ""

        // The page listener is added after this, so it does not fire for the opening page; the UI
        // for that page is set up above instead.
        binding.viewPager.currentItem = selectPosition

        // Repeats the opening UI setup for every page the user swipes to: the counter, the bottom
        // menu visibility, the frame and the order badge.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                try {
                    // index briefly holds the page position to pick the frame, then is reset to 0
                    // and reused for the search of selectPathArray below.
                    index = position
                    selectPosition = position
                    vModel.setCount((position + 1).toString() + "/" + allPathArray.size)
                    val bottom_area = findViewById<LinearLayout>(R.id.ll_bottomMenu)
                    bottom_area.visibility =
                        if (allPathArray[position].path.contains(".gif") || allPathArray[position].path.contains(
                                ".mp4"
                            )
                        ) View.INVISIBLE else View.VISIBLE

                    binding.ivCountBackGround.background = if (allPathArray[index].isSelected) {
                        resources.getDrawable(R.drawable.select_image_frame)
                    } else {
                        resources.getDrawable(R.drawable.not_select_image_frame)
                    }

                    index = 0
                    for (i in selectPathArray.indices) {
                        if (selectPathArray[i] == allPathArray[position].path
                            || selectPathArray[i] == allPathArray[position].cachePath
                        ) {
                            index = i
                        }
                    }

                    binding.tvImageCount.text =
                        if (allPathArray[position].isSelected) (index + 1).toString() else ""

                } catch (e: Exception) {
                    // Any failure while refreshing the page UI is logged rather than thrown out of
                    // the ViewPager callback.
                    PrintLog.printException(javaClass.canonicalName, e)
                }
            }
        })
    }

    /**
     * Routes clicks by view id. Every branch except close acts on allPathArray[selectPosition].
     */
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.iv_countBackGround -> {
                toggleSelection()
            }
            R.id.iv_draw -> {
                PrintLog.printLog("dev", "그리기")
                // Drawing opens ImageDrawableActivity on the original path with startActivity, so
                // no result comes back to this screen.
                val intent = Intent(this, ImageDrawableActivity::class.java)
                intent.putExtra("IMG_PATH", allPathArray[selectPosition].path)
                startActivity(intent)
            }
            R.id.iv_crop -> {
                // The 20-item limit is checked even when the current item is already selected,
                // because handleCropResult may add it to the selection.
                if (selectPathArray.size < 20) {
                    PrintLog.printLog("dev", "크롭 >> ${allPathArray[selectPosition].rotation}")
                    // This reads the live view's rotation rather than the stored one. A turned
                    // view is first baked into a cache file, so the crop starts from the image as
                    // the user sees it.
                    if (mAdapter.getImageView(selectPosition).rotation != 0f) {
                        mAdapter.prepareRotateCache(selectPosition)
                        PrintLog.printLog("dev", "Create Rotate Cache File")
                    }
                    // startCrop swaps this original-file URI for the cache file when the item has
                    // a cachePath.
                    val file = File(allPathArray[selectPosition].path)
                    val uri = Uri.fromFile(file)
                    startCrop(uri)
                } else {
                    MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(String.format(getString(R.string.WPOST_A_022), "20"))
                        .positiveText(R.string.ANOT_A_001)
                        .show()
                }
            }
            R.id.iv_rotate -> {
                // Rotating an unselected item selects it first. The original path is added, not a
                // cachePath, and the new entry's number is the list size.
                if (selectPathArray.size < 20) {
                    if (!allPathArray[selectPosition].isSelected) {
                        PrintLog.printLog("dev", "회전 +++ ")
                        allPathArray[selectPosition].isSelected = !allPathArray[selectPosition].isSelected
                        selectPathArray.add(allPathArray[selectPosition].path)
                        binding.ivCountBackGround.background = resources.getDrawable(R.drawable.select_image_frame)
                        binding.tvImageCount.text = selectPathArray.size.toString()
                        vModel.setChecked(selectPathArray.size > 0)
                    }

                    PrintLog.printLog("dev", "회전")

                    // Starts a 90° turn animation and advances the stored rotation.
                    mAdapter.rotateImage(selectPosition)
                } else {
                    MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(String.format(getString(R.string.WPOST_A_022), "20"))
                        .positiveText(R.string.ANOT_A_001)
                        .show()
                }
            }
            // selectPathArray is returned in selection order, with cropped items given by their
            // cache file paths.
            R.id.tv_send -> {
                for (i in selectPathArray.indices) {
                }

                val intent = Intent()
                intent.putStringArrayListExtra("SELECT_IMAGE", selectPathArray)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.imgBtn_Close -> {
                // Closing without setResult leaves the default RESULT_CANCELED for the caller.
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Selecting adds the item's cachePath if it has one, otherwise its path, and numbers it by
     * list size. Deselecting an edited item (cachePath set or rotation non-zero) asks for
     * confirmation first, because confirming discards the edit through resetImage. An unedited
     * item is removed at once.
     */
    fun toggleSelection() {
        if (!allPathArray[selectPosition].isSelected) {
            if (selectPathArray.size < 20) {
                allPathArray[selectPosition].isSelected = !allPathArray[selectPosition].isSelected
                // A cropped item is selected by its cache file, so the path sent back is the
                // edited image.
                selectPathArray.add(if (TextUtils.isEmpty(allPathArray[selectPosition].cachePath)) allPathArray[selectPosition].path else allPathArray[selectPosition].cachePath)
                binding.ivCountBackGround.background = resources.getDrawable(R.drawable.select_image_frame)
                binding.tvImageCount.text = selectPathArray.size.toString()
            } else {
                MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(String.format(getString(R.string.WPOST_A_022), "20"))
                    .positiveText(R.string.ANOT_A_001)
                    .show()
            }
        } else {
            // An item counts as edited once it has a cache file or a pending rotation that is not
            // yet baked into one.
            if (!TextUtils.isEmpty(allPathArray[selectPosition].cachePath)
                || allPathArray[selectPosition].rotation != 0f) {
                MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(getString(R.string.CHAT_A_120))
                    .positiveText(R.string.ANOT_A_001)
                    .negativeText(getString(R.string.ANOT_A_002))
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            allPathArray[selectPosition].isSelected =
                                    !allPathArray[selectPosition].isSelected
                            // Both forms are removed because the entry may be either the cachePath
                            // or the path, depending on how the item was selected.
                            selectPathArray.remove(allPathArray[selectPosition].cachePath)
                            selectPathArray.remove(allPathArray[selectPosition].path)
                            binding.ivCountBackGround.background = resources.getDrawable(R.drawable.not_select_image_frame)
                            binding.tvImageCount.text = ""
                            vModel.setChecked(selectPathArray.size > 0)
                            // Deletes the cache file, clears the rotation and reloads the original
                            // into the page.
                            mAdapter.resetImage(selectPosition)
                        }
                    })
                    .show()
            } else {
                // This branch is reached only when cachePath is empty, so the item's entry can
                // only be its plain path.
                allPathArray[selectPosition].isSelected = !allPathArray[selectPosition].isSelected
                selectPathArray.remove(allPathArray[selectPosition].path)
                binding.ivCountBackGround.background = resources.getDrawable(R.drawable.not_select_image_frame)
                binding.tvImageCount.text = ""
            }
        }
        // In the confirmation branch this runs before the user answers; onPositive updates the
        // flag again after removal.
        vModel.setChecked(selectPathArray.size > 0)
    }

    /**
     * Builds one page per item and keeps each live page view in viewMap by position, so the
     * activity can rotate, reset or reload it. Methods that read viewMap[position]!! need that
     * page to be instantiated and not yet destroyed. The current page meets this.
     */
    class ImagePagerAdapter : PagerAdapter {
        private var activity: Activity
        /**
         * Filled in instantiateItem and emptied in destroyItem, so it holds only the pages the
         * ViewPager currently keeps.
         */
        private var viewMap: HashMap<Int, View>
        private var items: ArrayList<SelectImageItem>

        /**
         * Wraps the lookup of iv_ImageView. A new holder is made on each call instead of being
         * stored with the view.
         */
        inner class ImageViewHolder(view: View) {
            var imageView: ImageView = view.findViewById<ImageView>(R.id.iv_ImageView)
        }

        constructor(activity: Activity, array: ArrayList<SelectImageItem>)
                : super() {
            this.activity = activity
            this.items = array
            this.viewMap = HashMap<Int, View>()
        }

        /**
         * Shows the cache file when there is one, else the original. Glide's disk and memory
         * caches are skipped, so a cache file rewritten at the same path is decoded fresh rather
         * than served from cache.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view: View? = null
            try {
                view = View.inflate(activity, R.layout.project_custom_image_item, null)
                val holder = ImageViewHolder(view)

                val path = if (!TextUtils.isEmpty(items[position].cachePath)) {
                    items[position].cachePath
                } else {
                    items[position].path
                }
                Glide.with(activity)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.fail_img)
                    .dontAnimate()
                    .into(holder.imageView)

                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                val width = metrics.widthPixels

                holder.imageView.apply {
                    // At 0° or 180° the view fills the page. At 90° or 270° its height is set to
                    // the screen width, so the turned view fits across the screen: on a 1080 px
                    // wide screen the height becomes 1080.
                    layoutParams.height =
                            if (items[position].rotation % 180f == 0f) LinearLayout.LayoutParams.MATCH_PARENT else width
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    rotation = items[position].rotation
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    requestLayout()
                }

                // The page is registered in viewMap only after it is added to the container.
                container.addView(view, 0)
                viewMap.put(position, view)
            } catch (e: Exception) {
                ErrorUtils.logErrorWithMessage(e, "ProjectPictureView // getFILE_STRG_PATH >> " + items[position])
            }

            return view!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                container.removeView(`object` as View)
                // After removal, rotateImage, resetImage, showCropImage and getImageView cannot be
                // used for this position until the page is built again.
                viewMap.remove(position)
            } catch (e: Exception) {
                ErrorUtils.logError(e)
            }
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItemPosition(`object`: Any): Int {
            // The default result is POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild
            // pages. This is why resetImage and showCropImage change the live view directly.
            return super.getItemPosition(`object`)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Puts the item back to its unedited original: the cache file is removed and the rotation
         * is cleared.
         */
        fun resetImage(position: Int) {
            val file = File(
                items[position].cachePath
            )

            if (file.exists()) {
                PrintLog.printLog("dev", "캐시파일 삭제")

                // cachePath is cleared only when the cache file exists. The rotation and the view
                // are reset to upright either way.
                items[position].cachePath = ""

                file.delete()
            }
            items[position].rotation = 0f

            // Needs the page to be live, since its view is taken from viewMap.
            val holder = ImageViewHolder(viewMap[position]!!)

            holder.imageView.apply {
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                rotation = 0f
                requestLayout()
            }

            // The original path is loaded because any cache image has been discarded.
            Glide.with(activity)
                .load(items[position].path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.fail_img)
                .dontAnimate()
                .into(holder.imageView)

            notifyDataSetChanged()
        }

        /**
         * Turns the live view 90° from its current angle over 300 ms while animating its height by
         * diff. With a 1080×2200 screen and an upright view measured 2000 high, diff is −920 and
         * the view ends 1080 high. The next turn has 1080 not above 1080, so diff is 2200 − 1080 =
         * 1120.
         */
        fun rotateImage(position: Int) {
            val holder = ImageViewHolder(viewMap[position]!!)

            // After four turns the view sits at 360°, which is read as 0° so the next turn
            // animates from 0° to 90°.
            var currentRotation = if (holder.imageView.rotation == 360f) 0f else holder.imageView.rotation

            PrintLog.printLog("dev", " currentRotation >>> ${currentRotation}")

            val currentHeight = holder.imageView.measuredHeight

            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            val width = metrics.widthPixels
            val height = metrics.heightPixels

            val diff = if (holder.imageView.measuredHeight > width) {
                width - currentHeight
            } else {
                height - currentHeight
            }

            val va = ValueAnimator.ofFloat(0f, 1f)
            va.duration = 300
            va.addUpdateListener { animation ->
                val value = animation.animatedValue as Float

                holder.imageView.apply {
                    layoutParams.height = currentHeight + (diff * value).toInt()
                    rotation = currentRotation + (90 * value)
                    requestLayout()
                }
            }
            // A tap while an animation is mid-turn finds a rotation that is not a multiple of 90
            // and is ignored. Otherwise the stored rotation cycles 0, 90, 180, 270, 0.
            if (currentRotation % 90 == 0f) {

                va.start()

                items[position].rotation = if (items[position].rotation == 270f) 0f else items[position].rotation + 90f
            }
        }

        /**
         * Bakes the pending rotation into a cache file and records its path; createCacheFile also
         * sets the stored rotation back to 0.
         */
        fun prepareRotateCache (position: Int) {
            items[position].cachePath = createCacheFile(position).absolutePath
        }

        /**
         * Reloads the page from cachePath upright, because the cache file already holds any
         * rotation in its pixels.
         */
        fun showCropImage(position: Int) {
            PrintLog.printLog("dev", "show crop image path >>${items[position].cachePath}")
            val holder = ImageViewHolder(viewMap[position]!!)

            holder.imageView.apply {
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                rotation = 0f
                scaleType = ImageView.ScaleType.FIT_CENTER
                requestLayout()
            }

            Glide.with(activity)
                .load(items[position].cachePath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.fail_img)
                .dontAnimate()
                .into(holder.imageView)

            notifyDataSetChanged()
        }

        /**
         * Needs the page to be live, since its view is taken from viewMap.
         */
        fun getImageView(position: Int): ImageView {
            val holder = ImageViewHolder(
                viewMap[position]!!
            )

            return holder.imageView
        }

        /**
         * Writes a JPEG into cacheDir, named by the hash of the original's absolute path plus its
         * file name. Every edit of one original therefore goes to the same cache file and replaces
         * it.
         */
        fun createCacheFile(position: Int): File {
            // An existing cache file is returned as is when no rotation is pending. In that case
            // startCrop reads from and writes to the same path, so a new crop builds on the earlier one.
            if (!TextUtils.isEmpty(items[position].cachePath) && items[position].rotation == 0f) {
                PrintLog.printLog("dev", "이미 캐시 파일 있음")

                return File(items[position].cachePath)
            }

            val file = File(items[position].path)

            val imgName = file.name

            // An existing cache is decoded before the original, so rotating an already cropped
            // image keeps the crop.
            val sourceBitmap = BitmapFactory.decodeFile(
                if (!TextUtils.isEmpty(items[position].cachePath)) items[position].cachePath else file.absolutePath)

            val matrix = Matrix()
            matrix.postRotate(items[position].rotation)

            // The matrix bakes the stored rotation into the cached bitmap, and the stored rotation
            // is then cleared. When the longer side exceeds 1440, the whole image is scaled so
            // that side is 1440 and keeps the aspect ratio, so 4000x3000 gives 1440x1080.
            val newBitmap = when {
                // The longer side decides the scale. A square image goes to the else branch and is
                // measured by its height.
                sourceBitmap.width > sourceBitmap.height -> {
                    if (sourceBitmap.width > 1440) {
                        matrix.postScale(1440f / sourceBitmap.width, 1440f / sourceBitmap.width)
                        Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, true)
                    } else {
                        Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, true)
                    }
                }
                else -> {
                    if (sourceBitmap.height > 1440) {
                        matrix.postScale(1440f / sourceBitmap.height, 1440f / sourceBitmap.height)
                        Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, true)
                    } else {
                        Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, true)
                    }
                }
            }

            val cacheFile = File(
                activity.cacheDir,
                file.absolutePath.hashCode().toString() + "_" + imgName
            )

            // The old file is removed before writing. When it was the source, it has already been
            // decoded above.
            if (cacheFile.exists()) {
                cacheFile.delete()
            }

            val fos = FileOutputStream(cacheFile)

            PrintLog.printLog("dev", "getCacheFile Path>>" + cacheFile.absolutePath)

            // Always JPEG at quality 100, whatever the source format.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

            fos.close()

            // Cleared because the rotation is now in the pixels. The view's own rotation is not
            // changed here.
            items[position].rotation = 0f

            return cacheFile
        }
    }

    /**
     * Only a successful crop result is handled. A cancelled crop returns early and leaves the
     * item's state as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            PrintLog.printLog("dev", "resultCode >>> " + resultCode)
            if (RESULT_OK != resultCode) {
                return
            }

            when (requestCode) {
                /** 이미지 크롭 결과*/
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    val result = CropImage.getActivityResult(data)
                    val resultUri = result.uri
                    handleCropResult(resultUri)
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(
                ImageCustomActivity::class.java.canonicalName, e
            )
        }
    }

    /**
     * 크롭 결과 파일을 현재 이미지의 캐시 경로로 반영하고, 선택되지 않은 이미지면 선택합니다.
     *
     * @param resultUri 크롭 결과 URI
     */
    private fun handleCropResult(resultUri: Uri?) {
        // A missing crop URI shows a toast and leaves the item unchanged.
        if (resultUri == null) {
            UIUtils.CollaboToast.makeText(this, R.string.CROP_A_000, Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // Only file URIs are applied. startCrop sets the crop output with Uri.fromFile, so its
            // result uses that scheme.
            if (resultUri.scheme == "file") {
                allPathArray[selectPosition].cachePath = resultUri.path!!

                //크롭 결과 보여주기
                mAdapter.showCropImage(selectPosition)

                //현재 이미지 선택 여부
                if (allPathArray[selectPosition].isSelected) {
                    // An already selected item keeps its place: its entry, by path or old
                    // cachePath, is replaced with the new cachePath, so [a, b, c] becomes [a,
                    // b_crop, c].
                    for (i in selectPathArray.indices) {
                        if (selectPathArray[i] == allPathArray[selectPosition].path
                            || selectPathArray[i] == allPathArray[selectPosition].cachePath
                        ) {
                            selectPathArray[i] = allPathArray[selectPosition].cachePath
                            break
                        }
                    }
                } else {

                    PrintLog.printLog("dev", "크롭 +++ ")

                    // An unselected item is selected by the crop and appended, so its number is
                    // the new list size.
                    allPathArray[selectPosition].isSelected = !allPathArray[selectPosition].isSelected

                    selectPathArray.add(allPathArray[selectPosition].cachePath)

                    binding.ivCountBackGround.background = resources.getDrawable(R.drawable.select_image_frame)
                    binding.tvImageCount.text = selectPathArray.size.toString()

                    vModel.setChecked(selectPathArray.size > 0)
                }
            }
        } catch (e: Exception) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e)
        }
    }

    /**
     * 크롭 화면을 시작합니다.
     * 캐시 파일이 있으면 원본 대신 캐시 파일을 크롭합니다.
     *
     * @param uri 원본 이미지의 [Uri]
     */
    private fun startCrop(uri: Uri) {
        // The crop source is chosen before createCacheFile runs for the output. The source is the
        // cachePath when set, else the original file passed in.
        var uri: Uri? = uri

        if (!TextUtils.isEmpty(allPathArray[selectPosition].cachePath)) {
            uri = Uri.fromFile(File(allPathArray[selectPosition].cachePath))
        }

        CropImage.activity(uri).setOutputUri(
            Uri.fromFile(mAdapter.createCacheFile(selectPosition))
        ).start(this)
    }
}
