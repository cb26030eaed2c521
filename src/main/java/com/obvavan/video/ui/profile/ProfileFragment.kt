package com.obvavan.video.ui.profile

import androidx.fragment.app.Fragment

/** No tab asks for it (the profile tab shows ProfileNewFragment); kept for MainActivity. */
class ProfileFragment : Fragment()
