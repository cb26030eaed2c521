package com.obvavan.video.ui.discover

import androidx.fragment.app.Fragment

/** Shown only by the other flavour (isXbts is fixed true); kept for MainActivity. */
class DiscoverFragment : Fragment()
