/*
 * Room entity for one time zone row, keyed by its idTimeZone string and carrying a display name;
 * equality and hashing use both fields.
 */
package com.beltetec.netvietalarm.ui.timer.clock.gmt

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Gmt(
    @PrimaryKey
    @ColumnInfo(name = "idTimeZone")
    var idTimeZone: String = "",
    @ColumnInfo(name = "name")
    var name: String = "",
) {
    override fun toString(): String {
        return "Gmt(idTimeZone='$idTimeZone', name='$name')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using is keeps any subclass instance unequal to a
        // plain Gmt.
        if (javaClass != other?.javaClass) return false

        other as Gmt

        if (idTimeZone != other.idTimeZone) return false
        return name == other.name
    }

    override fun hashCode(): Int {
        var result = idTimeZone.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
