package com.beltetec.netvietalarm.ui.alarmnotify.adapter
