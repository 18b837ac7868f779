/*
 * Shows a list of categories fetched from the network. The fragment builds its view model over the
 * Retrofit service, inflates a data-bound layout, then asks the view model for the categories and
 * observes the result. Loading, success and error states switch the progress bar and list, and a
 * successful response with items becomes a new CategoriesAdapter. The binding must exist before
 * the request is observed, because every state writes to it.
 */
package com.galrilor.ui.fragments.more_cat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galrilor.R
import com.galrilor.adapters.CategoriesAdapter
import com.galrilor.databinding.MoreCategoriesFragmentBinding
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class MoreCategories : Fragment() {

    private lateinit var binding: MoreCategoriesFragmentBinding
    private lateinit var adapter: CategoriesAdapter
    private lateinit var model: MoreCategoriesViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the same view model comes back after a configuration change,
        // but callApi still builds a fresh LiveData and request each time.
        model = ViewModelProvider(this, ViewModelFactory(
            ApiHelper(
                RetrofitBuilder.apiService
            )
        )
        ).get(MoreCategoriesViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.more_categories_fragment, container, false)
        // Lets data-bound expressions in the layout follow LiveData from the view model.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        initView()
        return binding.root
    }

    private fun initView() {
        callApi()
    }

    /*method for call api for get more categories list*/
    private fun callApi() {
        // With no connection an alert is shown and nothing is requested, so the progress bar and
        // list keep their layout defaults.
        if (!AppHelper.isNetworkConnected(requireActivity())) {
            AppHelper.showAlertDefault(requireActivity(), getString(R.string.check_network))
            return
        }
        // No parameters are added before the map is passed on.
        val hashParam: MutableMap<String, String> = ArrayMap()
        // Observed with the view as lifecycle owner, so updates stop once this fragment's view
        // is gone.
        model.moreCategories(hashParam).observe(viewLifecycleOwner, {
            it?.let { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        resource.data?.let { categoryModel ->
                            if (categoryModel.status.equals("1") && categoryModel.resData != null && categoryModel.resData.size > 0) {
                                val list = categoryModel.resData
                                adapter = CategoriesAdapter(requireActivity(), list)
                                binding.recyclerView.adapter = adapter
                            }
                        }
                    }

                    Status.ERROR -> {
                        // Any failure, the first one included, hides the list and the progress bar
                        // and shows the error message.
                        binding.recyclerView.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        // Shows the exception text from the view model, or its fixed fallback when
                        // the exception had none.
                        Toast.makeText(
                            requireActivity(),
                            it.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    Status.LOADING -> {
                        // The list's visibility is left as it was until success or error.
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        })
    }
}
