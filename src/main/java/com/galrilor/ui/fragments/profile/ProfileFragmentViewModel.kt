/*
 * A ViewModel that receives the repository but defines no methods that use it.
 */
package com.galrilor.ui.fragments.profile

import androidx.lifecycle.ViewModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository

class ProfileFragmentViewModel(private val mainRepository: MainRepository) : ViewModel()
