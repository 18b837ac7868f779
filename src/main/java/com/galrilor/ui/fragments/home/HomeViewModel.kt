/*
 * Wraps the repository's getPageData call in a LiveData that emits loading first, then success
 * with the result or an error. The block runs on Dispatchers.IO once observed, and each call makes
 * a new LiveData and request.
 */
package com.galrilor.ui.fragments.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class HomeViewModel(private val mainRepository: MainRepository): ViewModel(){
    fun getPageData(map: MutableMap<String, String>): LiveData<Resource<BaseModel>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                emit(Resource.success(data = mainRepository.getPageData(map)))
            } catch (exception: Exception) {
                // When the exception has no message, a fixed text is used instead.
                emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
            }
        }
    }

}
