package com.beltetec.netvietalarm.ui.timer.timer
