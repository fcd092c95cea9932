package com.beltetec.netvietalarm.ui.timer.clock
