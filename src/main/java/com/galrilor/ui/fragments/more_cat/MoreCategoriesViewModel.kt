/*
 * Wraps the repository call in a LiveData that reports loading, then either success with the
 * response or error with a message. The call runs on the IO dispatcher.
 */
package com.galrilor.ui.fragments.more_cat

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class MoreCategoriesViewModel(
    private val mainRepository: MainRepository
) : ViewModel() {

    fun moreCategories(map: Map<String, String>): LiveData<Resource<BaseModel>> {
        // The block starts once the LiveData gains an active observer, and each call builds a new
        // LiveData and so a new request.
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                val responseApi = mainRepository.moreCategories(map)
                emit(Resource.success(data = responseApi))
            } catch (exception: Exception) {
                emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
            }
        }
    }
}
