/*
 * Declares a singleton object that has no members and holds no state.
 */
package com.beltetec.netvietalarm.ui.home.usercase

object HomeUserCase
