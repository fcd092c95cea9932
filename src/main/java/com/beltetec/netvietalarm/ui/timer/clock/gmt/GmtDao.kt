/*
 * Room queries over the Gmt table, used by the time zone picker for prefix search, row counting
 * and batch insertion.
 */
package com.beltetec.netvietalarm.ui.timer.clock.gmt

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.reactivex.Single

@Dao
interface GmtDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(obj: Gmt): Long

    @Update
    fun update(obj: Gmt)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(obj: List<Gmt>): Single<List<Long>>

    @Update
    fun update(obj: List<Gmt>)

    /**
     * With IGNORE, a clash on idTimeZone makes insert return -1, and only then is the existing row
     * updated.
     */
    fun upsert(obj: Gmt) =
        if (insert(obj) == -1L) update(obj) else Unit

    fun upsert(objList: List<Gmt>) {

    }

    /**
     * Matches rows whose id or name starts with query; an empty query matches every row.
     */
    @Query(
        "SELECT * FROM Gmt " +
                "WHERE idTimeZone LIKE :query || '%' " +
                "OR name LIKE :query || '%' "
    )
    fun getListGmt(query: String): LiveData<List<Gmt>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGmt(gmt: Gmt)

    @Query("SELECT COUNT(*) FROM Gmt")
    fun getCountRecord(): Single<Int>
}
