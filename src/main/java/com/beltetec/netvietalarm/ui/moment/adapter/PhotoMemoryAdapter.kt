/*
 * Binds a grid of image and video memories loaded from files under fixed storage folders, with a
 * view mode and a mark mode kept as flags on the MemoryPhoto items. A long press on any thumbnail
 * flips isMark on every item. In mark mode, taps toggle isSelect instead of opening a full-screen
 * activity. Each change mutates the shared list and calls notifyDataSetChanged, so every visible
 * cell is rebound from those flags and reports the mark state through onItemMarked.
 */
package com.beltetec.netvietalarm.ui.moment.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.helper.gone
import com.beltetec.netvietalarm.helper.visible
import com.beltetec.netvietalarm.ui.moment.FullScreenImageActivity
import com.beltetec.netvietalarm.ui.moment.FullScreenVideoActivity
import com.beltetec.netvietalarm.ui.moment.data.MemoryPhoto
import com.beltetec.netvietalarm.ui.moment.data.MemoryType
import java.io.File

/**
 * The handlers change these MemoryPhoto objects in place, so the caller's items carry the mark and
 * selection state afterwards.
 */
class PhotoMemoryAdapter(
    private val listPhotoMemoryPhoto: List<MemoryPhoto>,
    private val onItemMarked: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * getItemViewType returns these codes; onCreateViewHolder inflates the video layout for
         * any value other than TYPE_PHOTO_MEMORY.
         */
        private const val TYPE_PHOTO_MEMORY = 1
        private const val TYPE_VIDEO_MEMORY = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = if (viewType == TYPE_PHOTO_MEMORY) {
            inflater.inflate(R.layout.item_photo_memory, parent, false)
        } else {
            inflater.inflate(R.layout.item_video_memory, parent, false)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Only MemoryType.Video maps to the video layout; every other type gets the photo layout,
     * including types that onBindViewHolder skips.
     */
    override fun getItemViewType(position: Int): Int {
        return when (listPhotoMemoryPhoto[position].type) {
            MemoryType.Video -> TYPE_VIDEO_MEMORY
            else -> TYPE_PHOTO_MEMORY
        }
    }

    override fun getItemCount(): Int = listPhotoMemoryPhoto.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listPhotoMemoryPhoto[position]
        // Types other than Image and Video get no image, button state or listeners here.
        when (item.type) {
            MemoryType.Image -> handleImageType(holder, position)
            MemoryType.Video -> handleVideoType(holder, position)
            else -> {}
        }
    }

    /**
     * Loads the image from the moment folder plus filePath, then sets the select button from
     * isMark and isSelect and wires taps and the long press.
     */
    private fun handleImageType(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.apply {
            val item = listPhotoMemoryPhoto[position]
            Glide.with(context)
                .load(File("/sdcard/BelteTec/moment/" + item.filePath))
                .into(findViewById<ImageView>(R.id.img_photo_memory))
            // onItemMarked fires on every bind with this item's isMark. A long press sets the flag
            // on all items alike, so each later bind reports the same value.
            if (item.isMark) {
                findViewById<ImageButton>(R.id.btn_select_photo_memory).visible()
                onItemMarked.invoke(true)
            } else {
                findViewById<ImageButton>(R.id.btn_select_photo_memory).gone()
                onItemMarked.invoke(false)
            }

            // ic_check_circle shows a selected item and bg_circle_check_photo an unselected one;
            // the icon is set even while the button is gone.
            if (item.isSelect) {
                findViewById<ImageButton>(R.id.btn_select_photo_memory).setImageResource(R.drawable.ic_check_circle)
            } else {
                findViewById<ImageButton>(R.id.btn_select_photo_memory).setImageResource(R.drawable.bg_circle_check_photo)
            }

            // In mark mode a tap toggles this item's isSelect, and the full refresh redraws its
            // icon. Otherwise the tap opens FullScreenImageActivity with the bare filePath under
            // "image_path", not the folder-prefixed path given to Glide.
            findViewById<ImageButton>(R.id.btn_select_photo_memory).setOnClickListener {
                if (item.isMark) {
                    item.isSelect = !item.isSelect
                    notifyDataSetChanged()
                } else {
                    ContextCompat.startActivity(
                        context,
                        Intent(context, FullScreenImageActivity::class.java).apply {
                            putExtra("image_path", item.filePath)
                        },
                        null
                    )
                }
            }

            // The thumbnail repeats the button's tap behaviour, so either view selects or opens
            // the image.
            findViewById<ImageView>(R.id.img_photo_memory).setOnClickListener {
                if (item.isMark) {
                    item.isSelect = !item.isSelect
                    notifyDataSetChanged()
                } else {
                    ContextCompat.startActivity(
                        context,
                        Intent(context, FullScreenImageActivity::class.java).apply {
                            putExtra("image_path", item.filePath)
                        },
                        null
                    )
                }
            }

            // Long press switches mark mode on or off for every item
            findViewById<ImageView>(R.id.img_photo_memory).setOnLongClickListener {
                // Leaving mark mode also clears isSelect on every item, so selections do not carry
                // into the next mark session; entering it leaves isSelect as it was.
                if (item.isMark) {
                    for (photo in listPhotoMemoryPhoto) {
                        photo.apply {
                            isMark = false
                            isSelect = false
                        }
                    }
                } else {
                    listPhotoMemoryPhoto.forEach {
                        it.isMark = true
                    }
                }
                notifyDataSetChanged()
                // Returning true consumes the long press, so the click listener does not also run
                // for the same touch.
                true
            }
        }
    }

    /**
     * Mirrors handleImageType for videos: it loads the thumbnail from the videos folder and uses
     * the video layout's ids.
     */
    private fun handleVideoType(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.apply {
            val item = listPhotoMemoryPhoto[position]
            Glide.with(context)
                .load(File("/sdcard/BelteTec/videos/" + item.filePath))
                .into(findViewById<ImageView>(R.id.img_video_memory))
            if (item.isMark) {
                findViewById<ImageButton>(R.id.btn_select_video_memory).visible()
                onItemMarked.invoke(true)
            } else {
                findViewById<ImageButton>(R.id.btn_select_video_memory).gone()
                onItemMarked.invoke(false)
            }

            if (item.isSelect) {
                findViewById<ImageButton>(R.id.btn_select_video_memory).setImageResource(R.drawable.ic_check_circle)
            } else {
                findViewById<ImageButton>(R.id.btn_select_video_memory).setImageResource(R.drawable.bg_circle_check_photo)
            }

            // Outside mark mode this opens FullScreenVideoActivity with the full folder-prefixed
            // path under "video_path", unlike the image branch, which passes only filePath.
            findViewById<ImageButton>(R.id.btn_select_video_memory).setOnClickListener {
                if (item.isMark) {
                    item.isSelect = !item.isSelect
                    notifyDataSetChanged()
                } else {
                    ContextCompat.startActivity(
                        context,
                        Intent(context, FullScreenVideoActivity::class.java).apply {
                            putExtra("video_path", "/sdcard/BelteTec/videos/" + item.filePath)
                        },
                        null
                    )
                }
            }

            findViewById<ImageView>(R.id.img_video_memory).setOnClickListener {
                if (item.isMark) {
                    item.isSelect = !item.isSelect
                    notifyDataSetChanged()
                } else {
                    ContextCompat.startActivity(
                        context,
                        Intent(context, FullScreenVideoActivity::class.java).apply {
                            putExtra("video_path", "/sdcard/BelteTec/videos/" + item.filePath)
                        },
                        null
                    )
                }
            }

            // Long press switches mark mode on or off for every item
            findViewById<ImageView>(R.id.img_video_memory).setOnLongClickListener {
                // The list is shared by both types, so a long press on a video also switches mark
                // mode for the photos in the same grid.
                if (item.isMark) {
                    for (photo in listPhotoMemoryPhoto) {
                        photo.apply {
                            isMark = false
                            isSelect = false
                        }
                    }
                } else {
                    listPhotoMemoryPhoto.forEach {
                        it.isMark = true
                    }
                }
                notifyDataSetChanged()
                true
            }
        }
    }
}
