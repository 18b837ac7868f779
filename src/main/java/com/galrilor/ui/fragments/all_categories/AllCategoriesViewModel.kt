/*
 * Loads all categories from the repository as LiveData. It emits loading, then the response or an
 * error message.
 */
package com.galrilor.ui.fragments.all_categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class AllCategoriesViewModel(private val mainRepository: MainRepository) : ViewModel() {

    /**
     * Takes no parameters. Each call makes a new LiveData, so observing a fresh one repeats the
     * request.
     */
    fun categories(): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = mainRepository.categories()))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
