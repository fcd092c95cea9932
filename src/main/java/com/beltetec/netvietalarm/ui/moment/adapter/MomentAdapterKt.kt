package com.beltetec.netvietalarm.ui.moment.adapter
