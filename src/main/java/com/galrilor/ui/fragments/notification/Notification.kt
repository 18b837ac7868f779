/*
 * Shows a paged list of notifications, fetching each page through NotificationViewModel.
 * onCreateView builds the view model and binding, then initView requests page 0 and installs the
 * adapter, whose load-more callback advances the page counter, adds a loader row and requests the
 * next page. Each request's LiveData drives the progress bar, empty layout and list visibility,
 * and either appends rows or ends paging.
 */
package com.galrilor.ui.fragments.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast

import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.galrilor.R
import com.galrilor.adapters.NotificationAdapter
import com.galrilor.databinding.NotificationFragmentBinding
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class Notification : Fragment() {
    private lateinit var binding: NotificationFragmentBinding
    private lateinit var model: NotificationViewModel
    /**
     * Zero-based page index, changed only by the load-more callback.
     */
    private var page: Int = 0
    private var lastPageReached = "0"
    private lateinit var adapter: NotificationAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The factory is needed because NotificationViewModel takes a constructor argument and
        // cannot be built by the default provider.
        model = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        ).get(NotificationViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.notification_fragment, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        initView()
        return binding.root
    }

    private fun initView() {

        // Page 0 is requested before the adapter is assigned; the adapter is read only inside the
        // observer, which LiveData does not call until the fragment is started, after onCreateView
        // returns.
        callApi(page.toString())
        adapter = NotificationAdapter(requireActivity(), ArrayList(), object : NotificationAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Example: page goes from 0 to 1, a loader row is appended and page "1" is
                // requested; its success handler removes that loader before appending rows.
                page += 1
                loadMoreList()
                callApi(page.toString())
            }
        })
        binding.recyclerView.adapter = adapter

    }


    /**
     * The parameter shadows the page field, so inside the observer page is the string for this
     * request, not the current counter.
     */
    private fun callApi(page: String) {
        if (!AppHelper.isNetworkConnected(requireActivity())) {
            AppHelper.showAlertDefault(requireActivity(), getString(R.string.check_network))
            return
        } else {
            binding.progressBar.visibility = VISIBLE
            binding.emptyLay.visibility = GONE
            val paramHashMap: MutableMap<String, String> = ArrayMap()
            paramHashMap["page_no"] = page
            paramHashMap["user_id"] = AppHelper.userID(requireActivity())

            // Each call creates and observes a new LiveData, so every page has its own observer
            // reacting to that request's loading, success and error states.
            model.get_notifications(paramHashMap).observe(this
            ) {
                it?.let { resources ->
                    when (resources.status) {
                        Status.SUCCESS -> {
                            binding.recyclerView.visibility = VISIBLE
                            binding.progressBar.visibility = GONE
                            resources.data?.let { user ->
                                if (user.status == "1") {
                                    if (user.resData.size > 0) {
                                        // The loader row is only removed for later pages; page 0
                                        // has none, because the loader is only added by load-more.
                                        // With lastPageReached fixed at "0", this depends on page
                                        // alone.
                                        if (page != "0" && lastPageReached == "0") {
                                            adapter.removeLoader("notify")
                                        }
                                        retrieveList(user.resData)
                                        adapter.moreDataAvailable(true)
                                    } else {
                                        // An empty page marks the end: the loader row is removed
                                        // and the adapter is told no more data is available.
                                        adapter.markLastPage()
                                        adapter.removeLoader("notify")
                                        adapter.moreDataAvailable(false)
                                    }
                                }else{
                                    // Any status other than "1" shows the empty layout and stops
                                    // paging, even when earlier pages are already listed.
                                    binding.emptyLay.visibility = VISIBLE
                                    adapter.markLastPage()
                                    adapter.moreDataAvailable(false)
                                    adapter.removeLoader("notify")
                                }
                            }
                        }
                        Status.ERROR -> {
                            // On failure the empty layout replaces the list only when nothing has
                            // been loaded yet; otherwise the existing rows stay visible and the
                            // message appears as a toast.
                            if (adapter.getListCount() == 0) {
                                binding.emptyLay.visibility = VISIBLE
                                binding.recyclerView.visibility = GONE
                                binding.progressBar.visibility = GONE
                            } else {
                                binding.emptyLay.visibility = GONE
                                binding.recyclerView.visibility = VISIBLE
                                binding.progressBar.visibility = GONE
                            }
                            Toast.makeText(requireActivity(), it.message, Toast.LENGTH_LONG).show()

                        }

                        Status.LOADING -> {
                            // Only the first page shows the full progress bar; later pages rely on
                            // the loader row added by load-more.
                            if (page == "0")
                                binding.progressBar.visibility = VISIBLE
                            else
                                binding.progressBar.visibility = GONE

                        }
                    }
                }
            }
        }

    }

    private fun retrieveList(usersList: ArrayList<ResData>) {
        adapter.addProList(usersList)
    }

    private fun loadMoreList() {
        adapter.addLoader()
    }
}
