/*
 * Turns three repository calls (product detail, adding to the cart, reading the cart) into
 * LiveData streams that a screen observes. Each call builds a new liveData block on the IO
 * dispatcher. That block emits a loading Resource first. It then emits a success Resource holding
 * the repository result, or an error Resource if the call throws.
 */
package com.galrilor.ui.activity.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galrilor.utils.data.model.BaseModel
import com.mindorks.retrofit.coroutines.data.repository.MainRepository
import com.mindorks.retrofit.coroutines.utils.Resource
import kotlinx.coroutines.Dispatchers

class ProductDetailViewModel(private val mainRepository: MainRepository) : ViewModel() {

fun getProductDetail(map: Map<String, String>): LiveData<Resource<BaseModel>> = liveData(Dispatchers.IO) {
    emit(Resource.loading(data = null))
    try {
        emit(Resource.success(data = mainRepository.getProductDetail(map)))
    } catch (exception: Exception) {
        // An exception without a message still produces an error state, with the fixed fallback
        // text.
        emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
    }
}


    fun addToCart(map: Map<String, String>): LiveData<Resource<BaseModel>> =
        liveData(Dispatchers.IO){
            emit(Resource.loading(null))

            try {

                emit(Resource.success(data = mainRepository.addToCart(map)))
            }catch (exception: java.lang.Exception){

                emit(Resource.error(data = null,exception.message?:"Error Occurred!"))
            }
        }

    /**
     * Same loading, success and error sequence as addToCart, but it calls getToCart on the
     * repository.
     */
    fun getToCart(map: Map<String, String>): LiveData<Resource<BaseModel>> =
        liveData(Dispatchers.IO){
            emit(Resource.loading(null))

            try {

                emit(Resource.success(data = mainRepository.getToCart(map)))
            }catch (exception: java.lang.Exception){

                emit(Resource.error(data = null,exception.message?:"Error Occurred!"))
            }
        }
}
