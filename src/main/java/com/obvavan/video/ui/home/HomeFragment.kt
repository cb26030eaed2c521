package com.obvavan.video.ui.home

import androidx.fragment.app.Fragment

/** Shown only by the other flavour (isXbts is fixed true); kept for MainActivity. */
class HomeFragment : Fragment() {
    private var onTabChanged: ((Int) -> Unit)? = null

    fun setOnTabChangedListener(listener: (Int) -> Unit) {
        onTabChanged = listener
    }
}
