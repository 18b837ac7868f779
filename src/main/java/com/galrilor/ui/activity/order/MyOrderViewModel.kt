/*
 * A ViewModel that keeps the repository but declares no members of its own.
 */
package com.galrilor.ui.activity.order

import androidx.lifecycle.ViewModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository

class MyOrderViewModel(private val mainRepository: MainRepository) : ViewModel()
