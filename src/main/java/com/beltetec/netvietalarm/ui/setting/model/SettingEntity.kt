/*
 * One row's title and tick; the adapter rewrites checked in place.
 */
package com.beltetec.netvietalarm.ui.setting.model

data class SettingEntity(var title: String, var checked: Boolean)
