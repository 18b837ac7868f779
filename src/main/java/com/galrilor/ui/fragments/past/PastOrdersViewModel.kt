/*
 * Holds a fixed placeholder string in LiveData and exposes it read-only through text.
 */
package com.galrilor.ui.fragments.past

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PastOrdersViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is slideshow Fragment"
    }
    val text: LiveData<String> = _text
}
