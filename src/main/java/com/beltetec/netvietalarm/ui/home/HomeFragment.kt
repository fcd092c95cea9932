/*
 * Drives the home screen, which shows a random greeting and social line, a month/today toggle, a
 * list of notes and a live clock. onCreate injects the factory and adapter. onViewCreated fills
 * the texts and wires the toggle and list. dataReceive gets HomeViewModel and observes its note
 * and time streams. The thisMonth flag is the shared state: resume, back press and both toggle
 * buttons pass it to getAllNote.
 */
package com.beltetec.netvietalarm.ui.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.app.Constants
import com.beltetec.netvietalarm.data.model.AllNoteElement
import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.helper.beGone
import com.beltetec.netvietalarm.helper.beVisible
import com.beltetec.netvietalarm.ui.base.BaseFragment
import com.beltetec.netvietalarm.ui.calendar.adapter.AllNoteAdapter
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_home.view.*
import java.util.Random
import javax.inject.Inject

class HomeFragment : BaseFragment() {

    companion object{
        fun getInstance() = HomeFragment()
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    @Inject
    internal lateinit var allNoteAdapter: AllNoteAdapter

    private lateinit var homeViewModel: HomeViewModel

    override fun dataReceive() {
        homeViewModel =
            ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)

        // Copies the notes into an ArrayList<Any> so an ad object can sit among them. An empty
        // result hides the list and shows the placeholder image instead.
        homeViewModel.noteLiveData.observe(viewLifecycleOwner, Observer { list ->
            val newList = java.util.ArrayList<Any>()

            if (list.isNotEmpty()) {
                newList.addAll(list)

                // Insert one randomly picked native ad at the fourth position
                if (list.size > 2) {
                    // Only lists of three or more notes get an ad, so index 3 never exceeds the
                    // size. With three notes the ad is appended as the fourth row, and with five
                    // it lands between the third and fourth notes.
                    if (Constants.mNativeAds.isNotEmpty()) {
                        newList.add(3, Constants.mNativeAds.shuffled().take(1)[0])
                    }
                }

                allNoteAdapter.refreshData(newList)

                requireView().list_event_home.beVisible()
                requireView().img_place_holder.beGone()
            } else {
                requireView().list_event_home.beGone()
                requireView().img_place_holder.beVisible()
            }
        })

        homeViewModel.currentTimeLiveData.observe(viewLifecycleOwner, Observer {
            requireView().item_top.setTime(it)
        })
    }


    override fun fragmentBackPress() {
        homeViewModel.getAllNote(thisMonth)
    }

    /**
     * Reloads notes for the current toggle and restarts the clock each time the fragment returns
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        homeViewModel.getAllNote(thisMonth)
        homeViewModel.getCurrentTime(requireContext())
    }

    override fun provideLayoutSource() = R.layout.fragment_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    /**
     * True selects this month and false selects today. It starts in month mode and is read by
     * every note request in this class.
     */
    private var thisMonth = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each pick uses a random index from 0 to size minus one, so both string arrays must be
        // non-empty or nextInt throws.
        val greetings = context!!.resources.getStringArray(R.array.greeting)
        val random = Random()
        val contentSecond = greetings[random.nextInt(greetings.size)]

        requireView().tv_content_second.text = contentSecond

        val socials = context!!.resources.getStringArray(R.array.social)
        val contentFirst = socials[random.nextInt(socials.size)]

        requireView().tv_content_first.text = contentFirst

        requireView().btn_month.active(thisMonth)
        requireView().btn_today.active(!thisMonth)

        requireView().btn_month.setOnClickListener {
            thisMonth = true
            thisMonthActive()
        }

        requireView().btn_today.setOnClickListener {
            thisMonth = false
            thisMonthActive()
        }

        requireView().list_event_home.adapter = allNoteAdapter
        requireView().list_event_home.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Both toggle buttons call this after setting thisMonth. It highlights the selected button and
     * requests the matching notes.
     */
    private fun thisMonthActive(){
        requireView().btn_month.active(thisMonth)
        requireView().btn_today.active(!thisMonth)
        homeViewModel.getAllNote(thisMonth)
    }

    override fun loadAdmobConfig() {
    }

    override fun loadFbConfig() {
    }
}
