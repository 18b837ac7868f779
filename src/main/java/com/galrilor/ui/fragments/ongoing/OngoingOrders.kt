/*
 * Shows a paged list of the signed-in user's orders with orderType "1", reloading from the first
 * page on every resume and fetching further pages when the adapter asks for more. onCreateView
 * builds the view model and binding, then initView attaches an adapter whose load-more listener
 * advances page and calls callApi, and whose click handler opens OrderDetail. callApi resets the
 * adapter for page "0", requests the page and observes the result to append orders or mark the
 * last page while switching the progress, list and empty views. The view must exist before
 * onResume runs, since callApi uses binding and adapter.
 */
package com.galrilor.ui.fragments.ongoing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galrilor.R
import com.galrilor.adapters.OrderAdapter
import com.galrilor.databinding.FragmentOrdersBinding
import com.galrilor.ui.activity.order.detail.OrderDetail
import com.galrilor.utils.data.model.CurrentOrders
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class OngoingOrders : Fragment() {

    private lateinit var model: OngoingViewModel
    private lateinit var binding: FragmentOrdersBinding
    // Pagination Variables
    private var page = 0

    /**
     * Set to "1" once the server returns no orders or a status other than "1", and back to "0" in
     * onResume.
     */
    private var lastPageReached = "0"
    private lateinit var adapter: OrderAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        model = ViewModelProvider(
            this,
            ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
        ).get(OngoingViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orders, container, false)

        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        initView()
        return binding.root
    }


    private fun initView() {

        // Starts empty and is filled only through the adapter's addProList.
        val listProduct: ArrayList<CurrentOrders> = ArrayList()

        val listener: OrderAdapter.OnLoadMoreListener = object : OrderAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // The counter is increased before the request, so the first load-more after a
                // resume asks for page "1".
                page += 1
                callApi(page.toString())
            }
        }
        val orderClick: OrderAdapter.ClickCat = object : OrderAdapter.ClickCat {
            override fun onClick(currentOrders: CurrentOrders) {

                val bundle = Bundle()
                // OrderDetail receives the order's id under the key "orderId".
                bundle.putString("orderId", currentOrders.orderId)
                AppHelper.onNextPage(
                    requireActivity(), bundle,
                    OrderDetail::class.java
                )
            }
        }

        adapter = OrderAdapter(requireActivity(), listProduct, listener, orderClick)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false



    }

    override fun onResume() {
        super.onResume()
        // Paging restarts on every resume, so coming back from OrderDetail reloads the list from
        // page 0.
        page = 0
        lastPageReached = "0"
        callApi(0.toString())
    }

    private fun callApi(page: String) {
        if (!AppHelper.isNetworkConnected(requireActivity())) {
            AppHelper.showAlertDefault(requireActivity(), getString(R.string.check_network))
            return
        }
        binding.emptyLay.visibility = View.GONE

        // Page "0" means a fresh load. The list is cleared and the paging flags restored so
        // load-more can fire again.
        if (page == "0") {
            adapter.clearList()
            adapter.isLast = false
            adapter.moreDataAvailable(true)
            adapter.isLoading = false
        }

        val hashMap: MutableMap<String, String> = ArrayMap()
        hashMap["page_no"] = page
        hashMap["orderUser_id"] = AppHelper.userID(requireActivity())
        hashMap["orderType"] = "1"


        // Each call creates a new LiveData and observer, tied to the view lifecycle so the
        // observer goes away with the view.
        model.getMyOrders(hashMap)
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                it?.let { resource ->

                    when (resource.status) {

                        Status.SUCCESS -> {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE

                            val res = resource.data
                            if (res != null) {
                                // A status of "1" from the server means the request succeeded.
                                if (res.status == "1") {

                                    binding.emptyLay.visibility = View.GONE

                                    // A non-empty page is appended and paging stays enabled.
                                    if (res.currentOrders != null && res.currentOrders!!.size > 0) {

                                        retrieveList(res.currentOrders!!)

                                        adapter.moreDataAvailable(true)

                                    } else {

                                        // An empty page shows the empty layout only when nothing
                                        // is listed yet. Otherwise it just stops paging.
                                        if (adapter.getListCount() == 0) {
                                            binding.emptyLay.visibility = View.VISIBLE
                                        }
                                        adapter.markLastPage()
                                        adapter.moreDataAvailable(false)
                                        lastPageReached = "1"
                                    }
                                } else {
                                    // Any other server status is treated as the end of the list.
                                    adapter.markLastPage()
                                    adapter.moreDataAvailable(false)
                                    lastPageReached = "1"
                                    if (adapter.getListCount() == 0) {
                                        binding.emptyLay.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }

                        Status.ERROR -> {
                            //Handle Error

                            if (adapter.getListCount() == 0) {
                                binding.recyclerView.visibility = View.GONE
                                binding.progressBar.visibility = View.GONE
                                binding.emptyLay.visibility = View.VISIBLE
                            } else {
                                binding.recyclerView.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                            }

                            // The message comes from the Resource, which holds the exception's
                            // message or "Error Occurred!".
                            AppHelper.showToast(requireContext(), it.message.toString())
                        }
                        Status.LOADING -> {
                            // getMyOrders emits LOADING first, so the spinner shows before each
                            // request.
                            binding.progressBar.visibility = View.VISIBLE
                        }
                    }
                }
            })

    }

    private fun retrieveList(prod: ArrayList<CurrentOrders>) {

        adapter.addProList(prod)
    }

    private fun loadMoreList() {
        adapter.notifyLastInserted()
    }


}
