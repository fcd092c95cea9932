/*
 * Distinguishes the two kinds of media entry, video and image.
 */
package com.beltetec.netvietalarm.ui.moment.data

enum class MemoryType {
    Video,
    Image
}
