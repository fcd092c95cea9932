/*
 * Declares a class with no constructor parameters, fields or methods.
 */
package com.beltetec.netvietalarm.ui.home.adapter

class CalendarAdapter
