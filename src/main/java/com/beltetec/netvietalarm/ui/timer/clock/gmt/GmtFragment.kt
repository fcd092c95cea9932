/*
 * Time zone picker: text typed in the search box is debounced into GmtViewModel queries, the view
 * model's liveDataGmt results replace the GmtAdapter list, and tapping a row pops the back stack
 * and passes the chosen Gmt to the hosting WorldWideTimeActivity. Dagger injection in onCreate
 * must come before onViewCreated, which needs viewModelFactory to build the view model.
 */
package com.beltetec.netvietalarm.ui.timer.clock.gmt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding4.appcompat.queryTextChanges
import com.beltetec.netvietalarm.R
import com.beltetec.netvietalarm.factory.ViewModelFactory
import com.beltetec.netvietalarm.ui.Logger
import com.beltetec.netvietalarm.ui.timer.clock.worldwide.WorldWideTimeActivity

import dagger.android.support.AndroidSupportInjection

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 * Use the [GmtFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GmtFragment : Fragment() {
    private lateinit var gmtViewModel: GmtViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    private lateinit var gmtAdapter: GmtAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gmt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gmtRecyclerView: RecyclerView = requireView().findViewById(R.id.rv_gmt)

        gmtRecyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )

        // Scoped to this fragment, so the same view model is returned after a configuration
        // change.
        gmtViewModel = ViewModelProvider(this, viewModelFactory).get(GmtViewModel::class.java)

        gmtAdapter = GmtAdapter { gmt ->
            activity?.supportFragmentManager?.popBackStack()
            (activity as WorldWideTimeActivity).addTimeZoneItem(gmt)
        }

        // queryTextChanges emits the current text on subscribe, so an empty query first loads
        // every row; debounce waits for 300 ms without typing and delivers on a background
        // scheduler, hence the switch back to the main thread.
        requireView().findViewById<SearchView>(R.id.searchInput).queryTextChanges()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { query: CharSequence ->
                gmtViewModel.getListGmt(query.toString().trim())
            }

        requireView().findViewById<RecyclerView>(R.id.rv_gmt).adapter = gmtAdapter
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed; every emission
        // replaces the adapter's whole list.
        gmtViewModel.liveDataGmt.observe(viewLifecycleOwner, Observer {
            Logger.printDebug("liveDataGmt ======" + it.size)
            gmtAdapter.updateList(it.toMutableList())
        })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         * @return A new instance of fragment GmtFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): GmtFragment {
            val fragment = GmtFragment()
            val args = Bundle()
            // The fragment gets an empty argument Bundle; param1 and param2 are not put into it.
            return fragment.apply {
                arguments = args
            }
        }
    }

}
