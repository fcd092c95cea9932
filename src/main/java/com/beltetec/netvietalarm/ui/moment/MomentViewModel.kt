/*
 * Declares a ViewModel subclass with no state or methods of its own.
 */
package com.beltetec.netvietalarm.ui.moment

import androidx.lifecycle.ViewModel

class MomentViewModel : ViewModel()
