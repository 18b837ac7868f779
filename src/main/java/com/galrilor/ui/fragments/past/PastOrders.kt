/*
 * Shows a paged list of the user's past orders (orderType "2") using the shared ongoing-orders
 * view model. onCreateView binds the layout and builds the adapter. onResume resets to page 0 and
 * requests the first page, and the adapter's load-more callback raises the page and requests the
 * next one. Each response either appends rows or marks the adapter's last page, and it switches
 * between the progress bar, the list and the empty layout. Tapping an order opens the detail
 * screen with that order's id.
 */
package com.galrilor.ui.fragments.past

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galrilor.R
import com.galrilor.adapters.OrderAdapter
import com.galrilor.databinding.FragmentOrdersBinding
import com.galrilor.ui.activity.order.detail.OrderDetail
import com.galrilor.ui.fragments.ongoing.OngoingViewModel
import com.galrilor.utils.data.model.CurrentOrders
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class PastOrders : Fragment() {

    /**
     * Page counter that onResume resets and the load-more callback increments; it is sent to the
     * API as a string, so the first request carries "0".
     */
    private var page: Int = 0
    /**
     * Set to "1" when a response ends paging, and reset to "0" on resume.
     */
    private var lastPageReached: String = "0"
    private lateinit var model: OngoingViewModel
    private lateinit var binding: FragmentOrdersBinding
    private lateinit var adapter:OrderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is scoped to this fragment and built by a factory around the Retrofit API
        // helper; it must exist before the binding receives it.
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService)))
            .get(OngoingViewModel::class.java)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orders, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
       // Runs after the binding is set, because it attaches the adapter to binding.recyclerView.
       initView()

        return binding.root
    }
    private fun initView() {
        adapter =
            OrderAdapter(
                requireActivity(),
                ArrayList(),
                object : OrderAdapter.OnLoadMoreListener {
                    override fun onLoadMore() {
                        // Incremented before the call, so after page 0 the first load-more
                        // requests "1".
                        page++
                        callApi(page.toString())
                    }
                },
                object : OrderAdapter.ClickCat {
                    override fun onClick(currentOrders: CurrentOrders) {


                        val bundle = Bundle()
                        // The detail screen receives the order id under the key "orderId".
                        bundle.putString("orderId", currentOrders.id)
                        AppHelper.onNextPage(requireActivity(), bundle, OrderDetail::class.java)
                    }

                })
        binding.recyclerView.adapter=adapter
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Resetting here means that returning to the fragment refetches from the first page
        // instead of keeping earlier pages.
        page = 0
        lastPageReached="0"
        callApi(page.toString())
    }

    private fun callApi(page: String) {
        // Without a connection an alert is shown, and nothing is requested or cleared.
        if (!AppHelper.isNetworkConnected(requireActivity())) {
            AppHelper.showAlertDefault(requireActivity(),getString(R.string.check_network))
            return
        }
        binding.emptyLay.visibility=View.GONE

        // Only the first page clears the list and resets the adapter's paging flags, so later
        // pages append to the existing rows.
        if (page == "0") {
            adapter.clearList()
            adapter.isLast = false
            adapter.moreDataAvailable(true)
            adapter.isLoading = false
        }

        val hashMap = ArrayMap<String, String>()
        hashMap["page_no"] = page
        hashMap["orderUser_id"] = AppHelper.userID(requireActivity())
        hashMap["orderType"] = "2"
        // Each call registers a new observer tied to the view's lifecycle, so results stop
        // arriving once the view is destroyed.
        model.getMyOrders(hashMap).observe(viewLifecycleOwner, Observer {
            it?.let { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                        // A success with null data hides the progress bar and leaves the list
                        // unchanged.
                        val data = resource.data?:return@Observer
                        // Status "1" with a non-empty pastOrders appends the rows and keeps
                        // loading enabled; an empty list, or any other status, is treated as the
                        // end of paging.
                        if (data.status.equals("1")) {
                            if (data.pastOrders!=null && data.pastOrders.size>0) {

                                retrieveList(data.pastOrders)
                                adapter.moreDataAvailable(true)

                            } else {
                                // The empty layout appears only when no earlier page supplied
                                // rows, for example when page 0 returns nothing.
                                if (adapter.getListCount() == 0) {
                                    binding.emptyLay.visibility = View.VISIBLE
                                }
                                adapter.markLastPage()
                                adapter.moreDataAvailable(false)
                                lastPageReached="1"
                            }
                        } else {

                            if (adapter.getListCount()== 0) {
                                binding.emptyLay.visibility = View.VISIBLE
                            }
                            adapter.markLastPage()
                            adapter.moreDataAvailable(false)
                            lastPageReached="1"
                        }
                    }
                    Status.ERROR -> {
                        // On error, a list that already holds rows stays visible, while an empty
                        // one is replaced by the empty layout; the message is toasted in both
                        // cases.
                        if (adapter.getListCount() == 0) {
                            binding.recyclerView.visibility = View.GONE
                            binding.progressBar.visibility = View.GONE
                            binding.emptyLay.visibility = View.VISIBLE
                        } else {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE
                        }
                        AppHelper.showToast(requireContext(), resource.message.toString())

                    }
                    Status.LOADING -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        })
    }
    /**
     * Appends this page's orders to the adapter's existing list.
     */
    private fun retrieveList(products: java.util.ArrayList<CurrentOrders>) {
        adapter.addProList(products)

    }

    private fun loadMoreList() {
        adapter.notifyLastInserted()
    }

}
