/*
 * Holds the splash screen's state. text carries the latest button choice as the exact strings the
 * activity compares against. getPageData exposes a repository request as observable LiveData with
 * loading, success and error states.
 */
package com.galrilor.ui.activity.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class SplashViewModel(private val mainRepository: MainRepository) : ViewModel() {

    var text = MutableLiveData<String>()


        fun getPageData(
            map: Map<String, String>
        ): LiveData<Resource<BaseModel>> {
            // The block runs on the IO dispatcher once the result is observed. It emits loading
            // first, then either the repository data or an error whose message falls back to
            // "Error Occurred!" when the exception has none.
            return liveData(Dispatchers.IO) {
                emit(Resource.loading(data = null))
                try {
                    emit(
                        Resource.success(
                            data = mainRepository.getPageData(map)
                        )
                    )
                } catch (exception: Exception) {
                    emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
                }
            }
        }



    fun onYesClick() {
        // Setting value must happen on the main thread. Observers receive the string even when it
        // repeats the previous one.
        text.value = "onYesClick"
    }

    fun onNoClick() {
        text.value = "onNoClick"
    }



}
