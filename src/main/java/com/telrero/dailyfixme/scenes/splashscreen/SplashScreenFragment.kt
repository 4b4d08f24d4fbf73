package com.telrero.dailyfixme.scenes.splashscreen

// the fragment initialization parameters
private const val ARG_LOADING_ONLY = "LoadOnly"
