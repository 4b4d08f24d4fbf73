package com.telrero.dailyfixme.scenes.quotes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// supplies the host activity's ViewModelStore so view models are shared with the activity
class ActivityStoreProducer1(private val fragment: Fragment): () -> ViewModelStore by {fragment.requireActivity().viewModelStore}
