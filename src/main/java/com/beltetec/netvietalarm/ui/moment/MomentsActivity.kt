/*
 * Shows the photos and videos stored under the BelteTec folder on external storage in a
 * RecyclerView, grouped into one Moments entry per day. onCreate fills listData from getMomentData
 * only after the storage permissions are granted. getMomentData lists the moment and videos
 * folders, turns each file name's numeric prefix into a day key, and orders the days newest first.
 * The adapter's callback sets isMarked, which makes the back button clear selections instead of
 * leaving the screen. Deleting removes each selected file from its folder, then rebuilds listData
 * from storage so the list matches the files left on disk.
 */
package com.beltetec.netvietalarm.ui.moment

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.convertLongToTime
import com.beltetec.netvietalarm.helper.loadAdBanner
import com.beltetec.netvietalarm.helper.toast
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.base.BaseActivity
import com.beltetec.netvietalarm.ui.moment.adapter.MomentAdapter
import com.beltetec.netvietalarm.ui.moment.data.MemoryPhoto
import com.beltetec.netvietalarm.ui.moment.data.MemoryType
import com.beltetec.netvietalarm.ui.moment.data.Moments
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat

class MomentsActivity : BaseActivity() {

    /**
     * The adapter is built with this same list instance, so it is always changed in place (clear
     * and addAll) and followed by notifyDataSetChanged rather than replaced.
     */
    var listData = arrayListOf<Moments>()
    private var listDataMemory = arrayListOf<MemoryPhoto>()
    lateinit var yourMomentAdapter: MomentAdapter
    /**
     * Only the adapter callback sets this; while true, back clears the marks instead of closing.
     */
    var isMarked = false

    private lateinit var rxPermissions: RxPermissions
    private val folderPath = File("/sdcard/BelteTec")


    private var dialog: ProgressDialog? = null

    override fun loadAdmobConfig() {}
    override fun loadFbConfig() {}

    override fun provideLayoutResource(): Int = R.layout.activity_your_moments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadAdBanner(this, findViewById(R.id.rl_adView_moment), firebaseAnalytics)

        // mkdir creates only the last directory level and returns false instead of throwing when
        // it cannot.
        if (!folderPath.exists()) {
            folderPath.mkdir()
        }

        setSupportActionBar(findViewById(R.id.toolbar_moments))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rxPermissions = RxPermissions(this)
        // The adapter is created only in the granted branch, so after a denial yourMomentAdapter
        // stays uninitialized and the list stays empty.
        rxPermissions
            .request(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            .subscribe { granted ->
                if (granted) {
                    listData.addAll(getMomentData())
                    yourMomentAdapter = MomentAdapter(listData) {
                        isMarked = it
                    }
                    findViewById<RecyclerView>(R.id.rv_your_moments).adapter = yourMomentAdapter
                    findViewById<RecyclerView>(R.id.rv_your_moments).layoutManager =
                        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                }
            }

        dialog = ProgressDialog(this)
        dialog?.setMessage("Creating Video...")
    }


    /**
     * Collects the selected file names in display order, then writes each image, scaled to
     * 1200x1200, as a PNG into the temp folder as img001.png, img002.png and so on. The name list
     * is only logged at the end.
     */
    @Throws(IOException::class)
    private fun executeCreateVideoFromImages() {

        var listSelectedImage = arrayListOf<String>()
        listData.forEachIndexed { index, moments ->
            moments.listMemoryPhoto.forEach {
                if (it.isSelect) {
                    listSelectedImage.add(it.filePath)
                    // Videos cannot be used as frames, so the whole operation is aborted
                    if (it.type == MemoryType.Video) {
                        runOnUiThread {
                            Toast.makeText(this, "Can't create video from video", Toast.LENGTH_SHORT).show()
                            dialog?.cancel()
                        }
                        // A non-local return out of the inline forEach lambdas ends the whole
                        // method before any folder or file is created.
                        return
                    }
                }
            }
        }
        Logger.printDebug("listSelectedImage -$listSelectedImage")

        val tempFile = File("$folderPath/temp")

        val fileVideo = File("$folderPath/videos")
        val current = System.currentTimeMillis()
        val fileVideoName = File(fileVideo, current.toString())

        if (!tempFile.exists()) {
            tempFile.mkdir()
            Logger.printDebug("executeCreateVideoFromImages---------Crete tempFile")
        }

        if (!fileVideo.exists()) {
            fileVideo.mkdir()
            Logger.printDebug("executeCreateVideoFromImages---------Crete fileVideo")
        }

        listSelectedImage.forEachIndexed { index, path ->
            val count = convertCountToString(index + 1)
            val fullFileName = "$folderPath/moment/$path"

            val myBitmap = BitmapFactory.decodeFile(fullFileName)
            // Both sides are forced to 1200, so the aspect ratio is not kept.
            val outBitmap: Bitmap = Bitmap.createScaledBitmap(myBitmap, 1200, 1200, false)

            Logger.printDebug("bitmap =====${myBitmap}")

            val os = FileOutputStream("$folderPath/temp/img$count.png")
            outBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)

            os.flush()
            os.close()
            // Both bitmaps are recycled after the stream is closed to free pixel memory before the
            // next image is decoded.
            myBitmap.recycle()
            outBitmap.recycle()
        }


        // Builds a space-separated path list with a trailing space.
        var execStringImage = ""
        listSelectedImage.forEach {
            execStringImage += "$folderPath/moment/$it "
        }

        Logger.printDebug("executeCreateVideoFromImages $execStringImage")
    }


    /**
     * Deletes children depth first, because File.delete fails on a directory that is not empty.
     */
    private fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) for (child: File in fileOrDirectory.listFiles()!!)
            deleteRecursive(child)

        fileOrDirectory.delete()
    }

    /**
     * Pads to three digits: 7 becomes "007", 42 becomes "042", 1234 stays "1234".
     */
    private fun convertCountToString(count: Int): String =
        when (count) {
            in 0..9 -> {
                "00$count"
            }
            in 10..99 -> {
                "0$count"
            }
            else -> {
                count.toString()
            }
        }

    override fun onBackPressed() {
        // isMarked can only become true through the adapter callback, so the adapter is
        // initialized whenever this branch runs.
        if (isMarked) {
            refreshData()
            yourMomentAdapter.notifyDataSetChanged()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns the moment folder's names followed by the videos folder's names; a missing folder
     * makes list() return null and contributes nothing.
     */
    private fun getListMomentImageFromStorage(): List<String> {
        val f = File("/sdcard/BelteTec/moment")
        val listFileName = f.list()
        val arrayListImgName = arrayListOf<String>()
        listFileName?.forEach {
            arrayListImgName.add(it)
        }
        arrayListImgName.addAll(getListMomentVideoFromStorage())
        Logger.printDebug("listFileName----------$arrayListImgName")
        return arrayListImgName
    }

    private fun getListMomentVideoFromStorage(): List<String> {
        val f = File("/sdcard/BelteTec/videos")
        val listFileName = f.list()
        val arrayListImgName = arrayListOf<String>()
        listFileName?.forEach {
            arrayListImgName.add(it)
        }
        return arrayListImgName
    }

    // Groups the stored files by day, newest day first
    fun getMomentData(): List<Moments> {

        // The text before the first dot must parse as a Long, or toLong throws. For "1700.jpg",
        // "1700" goes to convertLongToTime, and the set keeps one entry per day.
        val listAllDate = getListMomentImageFromStorage().map {
            it.substringBefore('.')
        }.map {
            convertLongToTime(it.toLong())
        }.toHashSet()

        val hashMap = HashMap<String, ArrayList<MemoryPhoto>>()

        // Pre-creates a list for every day so the !! lookups below find their key, since both
        // passes read the same folders.
        listAllDate.forEach {
            hashMap[it] = arrayListOf<MemoryPhoto>()
        }

        getListMomentImageFromStorage().forEach MSR@{ fileName ->
            val name = convertLongToTime(fileName.substringBefore('.').toLong())
            // Photos are "<millis>.jpg", videos "<millis>" with no extension (type "").
            val type = fileName.substringAfter('.', "")
            when {
                type == "jpg" -> {
                    hashMap[name]!!.add(
                        MemoryPhoto(
                            fileName,
                            MemoryType.Image
                        )
                    )
                }
                type == "" -> {
                    hashMap[name]!!.add(
                        MemoryPhoto(
                            fileName,
                            MemoryType.Video
                        )
                    )
                }
                else -> {
                    // Labeled return acts as continue for this file only.
                    return@MSR
                }
            }
        }

        val resultList = arrayListOf<Moments>()
        // Within a day, items are sorted by the text before the first dot and then reversed,
        // giving newest first when the millisecond prefixes have equal length.
        hashMap.keys.forEach { date ->
            val newListSortedByName = hashMap[date]!!
                .sortedBy { it.filePath.split(".")[0] }
                .reversed()
            val listPhoto = arrayListOf<MemoryPhoto>()
            listPhoto.addAll(newListSortedByName)
            resultList.add(
                Moments(
                    date,
                    listPhoto
                )
            )
        }

        // The day keys are parsed back with this pattern, so convertLongToTime must produce
        // dd/MM/yyyy; negating the time sorts newest days first.
        val formatter = SimpleDateFormat("dd/MM/yyyy")
        return resultList.sortedBy { -formatter.parse(it.date)!!.time }
    }

    /**
     * Clears both the mark and the selection on every item; the caller redraws.
     */
    private fun refreshData() {
        listData.forEach {
            it.listMemoryPhoto.forEach { memoryPhoto ->
                memoryPhoto.isMark = false
                memoryPhoto.isSelect = false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.toolbar_option_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.id_create_video -> {
                // Only shows a toast; no video is built from this menu item.
                toast("Coming son")
            }
            R.id.id_delete -> {
                deleteSelectedImage()
                // Without the storage permission no list was ever shown.
                if (::yourMomentAdapter.isInitialized) yourMomentAdapter.notifyDataSetChanged()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each selected file is removed from the folder matching its type. listData is then refilled
     * from storage in place, so deleted files disappear and the adapter's reference stays valid.
     * The caller calls notifyDataSetChanged.
     */
    private fun deleteSelectedImage() {
        listData.forEach {
            it.listMemoryPhoto.forEach { memoryPhoto ->
                if (memoryPhoto.isSelect) {
                    Logger.printDebug("deleteSelectedImage =======${memoryPhoto.filePath}")
                    if (memoryPhoto.type == MemoryType.Image) {
                        deleteImageFile(memoryPhoto.filePath)
                    } else if (memoryPhoto.type == MemoryType.Video) {
                        deleteVideoFile(memoryPhoto.filePath)
                    }
                }
            }
        }
        listData.clear()
        listData.addAll(getMomentData())
    }

    private fun deleteImageFile(filePath: String) {
        // filePath holds a bare file name relative to the moment folder, as getMomentData stores
        // it.
        val file = File("$folderPath/moment/$filePath")
        if (file.exists()) {
            file.delete()
        }
    }

    private fun deleteVideoFile(filePath: String) {
        // Videos are looked up in the videos folder, matching where getListMomentVideoFromStorage
        // found them.
        val file = File("$folderPath/videos/$filePath")
        if (file.exists()) {
            file.delete()
        }
    }
}
