/*
 * Singleton pass-through to GmtDao; batch insertion also logs the list size and returns the DAO's
 * Single, which inserts only when subscribed.
 */
package com.beltetec.netvietalarm.ui.timer.clock.gmt

import com.beltetec.netvietalarm.ui.Logger

import javax.inject.Singleton

@Singleton
class GmtRepository(private val gmtDao: GmtDao) {
     fun getListGmt(query:String) = gmtDao.getListGmt(query)

     fun getCountRecord() =gmtDao.getCountRecord()

     fun insertListGmt(list: List<Gmt>) =
         gmtDao.insert(list).also {
             Logger.printDebug("insertListGmt ====" + list.size)
         }
}
