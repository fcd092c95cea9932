/*
 * Gives view models one container that collects Rx subscriptions and disposes them together.
 */
package com.beltetec.netvietalarm.ui.base

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    protected fun addToDisposable(disposable: Disposable) {
        compositeDisposable.remove(disposable)
        compositeDisposable.add(disposable)
    }

    fun onStop() {
        // clear disposes every collected subscription but keeps the container usable for later
        // additions.
        compositeDisposable.clear()
    }
}
