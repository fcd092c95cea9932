/*
 * Lets Room store enum fields and the repeat-day list as text. Each enum is written as its
 * constant name and read back with valueOf. The day list is stored as a Gson JSON array.
 */
package com.beltetec.netvietalarm.app.utils

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.beltetec.netvietalarm.app.Constants.EVENT_REPEAT
import com.beltetec.netvietalarm.app.Constants.EVENT_TYPE
import com.beltetec.netvietalarm.app.Constants.LEVEL_SHUTDOWN
import com.beltetec.netvietalarm.app.Constants.REPEAT_DAY
import com.beltetec.netvietalarm.app.Constants.TYPE_SHUTDOWN

class Converters {

    @TypeConverter
    fun fromEvent(eventType: EVENT_TYPE): String {
        return eventType.name
    }

    @TypeConverter
    fun toEvent(value: String): EVENT_TYPE {
        // valueOf throws IllegalArgumentException when a stored name matches no constant, for
        // example after a constant is renamed.
        return EVENT_TYPE.valueOf(value)
    }

    @TypeConverter
    fun fromRepeat(repeat: EVENT_REPEAT): String {
        return repeat.name
    }

    @TypeConverter
    fun toRepeat(value: String): EVENT_REPEAT {
        return EVENT_REPEAT.valueOf(value)
    }

    @TypeConverter
    fun fromRepeatDay(repeat: List<REPEAT_DAY>): String {
        val gson = Gson()
        // An empty list is written as "[]" and reads back as an empty list.
        return gson.toJson(repeat)
    }

    @TypeConverter
    fun toRepeatDay(value: String): List<REPEAT_DAY> {
        val gson = Gson()
        // Gson parses into an array first, which is then turned into a List.
        val arr = gson.fromJson(value, Array<REPEAT_DAY>::class.java)
        return arr.toList()
    }


    @TypeConverter
    fun fromLevelShutdown(level: LEVEL_SHUTDOWN): String {
        return level.name
    }

    @TypeConverter
    fun toLevelShutdown(value: String): LEVEL_SHUTDOWN {
        return LEVEL_SHUTDOWN.valueOf(value)
    }


    @TypeConverter
    fun fromTypeShutdown(type: TYPE_SHUTDOWN): String {
        return type.name
    }

    @TypeConverter
    fun toTypeShutdown(value: String): TYPE_SHUTDOWN {
        return TYPE_SHUTDOWN.valueOf(value)
    }
}
