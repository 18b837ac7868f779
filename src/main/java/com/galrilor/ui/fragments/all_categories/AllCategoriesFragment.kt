/*
 * Shows the category list. The view model is built through a factory over the Retrofit API
 * service, views are looked up in onCreateView, and onViewCreated starts the request. LiveData
 * states drive a progress bar, the list and an empty layout. Once loading ends, only one of the
 * list and the empty layout is visible. When offline, no request is made and the empty layout
 * appears with a network alert.
 */
package com.galrilor.ui.fragments.all_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.R
import com.galrilor.adapters.CategoryAdapter
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class AllCategoriesFragment : Fragment() {

    private lateinit var model: AllCategoriesViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyLay: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The factory supplies the repository that the view model constructor needs.
        // ViewModelProvider keeps the same instance while this fragment is recreated.
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService)))
            .get(AllCategoriesViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_all_categories, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        emptyLay = view.findViewById(R.id.empty_lay)
        // A layout manager is set before any adapter arrives, because RecyclerView lays out
        // nothing without one.
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts only after onCreateView has assigned the lateinit views, which the
        // observer then updates.
        callApi()
    }

    private fun callApi() {
        // Offline, the request is skipped entirely, so the list stays empty until the view is
        // created again.
        if (!AppHelper.isNetworkConnected(requireActivity())) {
            progressBar.visibility = View.GONE
            emptyLay.visibility = View.VISIBLE
            AppHelper.showAlertDefault(requireActivity(), getString(R.string.check_network))
            return
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so views
        // that are gone are never touched.
        model.categories().observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    progressBar.visibility = View.GONE
                    val data = resource.data
                    // The list is shown only when status is "1", resData has at least one entry,
                    // and that first entry's catList is non-empty. Any other reply, such as status
                    // "0" or an empty catList, shows the empty layout.
                    if (data != null && data.status == "1" && data.resData.size > 0 && data.resData[0].catList.size > 0) {
                        recyclerView.adapter = CategoryAdapter(requireContext(), data.resData[0].catList)
                        recyclerView.visibility = View.VISIBLE
                        emptyLay.visibility = View.GONE
                    } else {
                        recyclerView.visibility = View.GONE
                        emptyLay.visibility = View.VISIBLE
                    }
                }
                Status.ERROR -> {
                    progressBar.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    emptyLay.visibility = View.VISIBLE
                    // The message from the view model is never null, because it falls back to a
                    // fixed text there.
                    Toast.makeText(requireActivity(), resource.message, Toast.LENGTH_LONG).show()
                }
                // The list's visibility is left unchanged here.
                Status.LOADING -> {
                    progressBar.visibility = View.VISIBLE
                    emptyLay.visibility = View.GONE
                }
            }
        }
    }
}
