/*
 * Keeps a table of time zone entries filled and gives the UI a list of them that can be searched.
 * When it is created, it compares the stored record count with the platform's time zone IDs and
 * inserts every entry if the two differ. Each query passed to getListGmt switches liveDataGmt to
 * the repository's result for that query. Subscriptions are cleared in onCleared.
 */
package com.beltetec.netvietalarm.ui.timer.clock.gmt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.beltetec.netvietalarm.helper.addTo
import com.beltetec.netvietalarm.ui.Logger

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.TimeZone

import javax.inject.Inject

class GmtViewModel @Inject constructor(gmtDao: GmtDao) : ViewModel() {
    private val gmtRepository = GmtRepository(gmtDao)
    private val compositeDisposable = CompositeDisposable()
    /**
     * Starts as an empty string so switchMap has a query to run as soon as liveDataGmt is
     * observed.
     */
    private val liveDataQuery: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = ""
    }

    /**
     * Kotlin runs initializers in source order, so the repository and disposable above already
     * exist when insertRecord runs.
     */
    init {
        insertRecord()
    }
    val liveDataGmt: LiveData<List<Gmt>> =
        Transformations.switchMap(liveDataQuery) { query: String ->
            gmtRepository.getListGmt(query) }

    fun getListGmt(query: String) {
        // postValue lets callers on any thread change the query, and switchMap then drops the
        // previous result source.
        liveDataQuery.postValue(query)
         Logger.printDebug("query=============$query")
    }

    // Fills the table with every available time zone ID when the stored count differs
    private fun insertRecord() {
            var idTimeZone = TimeZone.getAvailableIDs().toMutableList()
        val listIdTimeZone = idTimeZone.map {
            // The second field is the ID with underscores turned into spaces, so
            // "America/New_York" becomes "America/New York".
            Gmt(it, it.replace("_", " "))
        }
          Logger.printDebug("listIdTimeZone ===$listIdTimeZone")
            gmtRepository.getCountRecord()
                .subscribeOn(Schedulers.io())
                .subscribe (
                    Consumer {
                         Logger.printDebug("insertRecord =====$it  ======${listIdTimeZone.size}")
                        // Any mismatch, whether the count is higher or lower, triggers an insert
                        // of the whole list.
                        if (it == null || (it != listIdTimeZone.size))
                            gmtRepository.insertListGmt(listIdTimeZone)
                                .subscribe(Consumer {
                                    Logger.printDebug("insertListGmt ====$it" )
                                }, Consumer {
                                    it.printStackTrace()
                                })
                    }, Consumer {
                        it.printStackTrace()
                    }
                ).addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }
}
