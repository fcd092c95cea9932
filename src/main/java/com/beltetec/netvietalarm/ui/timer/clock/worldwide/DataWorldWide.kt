/*
 * Immutable holder for one location string, with generated equals, hashCode and copy.
 */
package com.beltetec.netvietalarm.ui.timer.clock.worldwide

data class DataWorldWide(val location: String)
