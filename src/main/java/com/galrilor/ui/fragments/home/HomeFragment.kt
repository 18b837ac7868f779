/*
 * Loads the home page from the server through HomeViewModel and shows it in a list, switching
 * between a progress bar, the scroll content and an empty layout. onCreateView builds the view
 * model and binding, then runs callApi. callApi checks the network, picks the user id and country
 * code (defaulting to US), and observes the view model's LiveData. On success it stores the cart
 * count and onSetHomePage puts a new HomeAdapter on the list. The host activity must implement
 * Listener, and it is told when the categories "More" item is clicked.
 */
package com.galrilor.ui.fragments.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.elmedor.utils.helper.DataStorage
import com.galrilor.R
import com.galrilor.adapters.HomeAdapter
import com.galrilor.databinding.FragmentHomeBinding
import com.galrilor.utils.data.model.BaseModel
import com.galrilor.utils.data.model.ResData
import com.galrilor.utils.helper.AppHelper
import com.mindorks.retrofit.coroutines.data.api.ApiHelper
import com.mindorks.retrofit.coroutines.data.api.RetrofitBuilder
import com.mindorks.retrofit.coroutines.ui.base.ViewModelFactory
import com.mindorks.retrofit.coroutines.utils.Status

class HomeFragment: Fragment(){
    private lateinit var binding: FragmentHomeBinding
    private lateinit var model: HomeViewModel
    private lateinit var adapter: HomeAdapter
    /**
     * Set in onAttach from the host activity and used only when the categories "More" item is
     * clicked.
     */
    private lateinit var listener: Listener
    /**
     * Holds "1" only between a reloadNowAndOnResume() call and the next onResume(), which clears
     * it and reloads exactly once.
     */
    private var onresumeCall = "0"

    /**
     * Loads now and also sets the flag, so the page is fetched a second time when the fragment
     * next resumes.
     */
    fun reloadNowAndOnResume(){
        onresumeCall = "1"
        callApi()
    }

    /**
     * callApi uses binding, so reload and reloadNowAndOnResume only work after onCreateView has
     * run.
     */
    fun reload(){
        callApi()
    }

    override fun onResume() {
        super.onResume()
        // Resetting the flag before ontry() keeps a later resume from reloading again unless
        // reloadNowAndOnResume() is called anew.
        if (onresumeCall == "1") {
            onresumeCall = "0"
            ontry()

        }
    }

    // Retries after a short delay when the fragment is not attached yet
    fun ontry(){
        // requireActivity() throws while the fragment is not attached, so the catch tries again
        // every 300 ms until it is attached.
        try {
            if(requireActivity()!=null){
                reload()
            }else{
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    onresumeCall = "1"
                    onResume()
                }, 300)
            }
        }catch (e:Exception){
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    ontry()
            }, 300)
        }
    }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            model = ViewModelProvider(
                this,
                ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))
            ).get(HomeViewModel::class.java)
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_home, container, false
            )
            // Needed so LiveData bound in the layout updates while this fragment is active.
            binding.lifecycleOwner = this
            binding.viewModel = this.model
            binding.executePendingBindings()
            callApi()


            return binding.root
        }

        private fun callApi() {
            // Each request starts with only the progress bar visible.
            binding.progressBar.visibility=View.VISIBLE
            binding.nsvTop.visibility=View.GONE
            binding.emptyLay.visibility=View.GONE
            // When offline, no request is sent: a toast is shown and the empty layout replaces the
            // progress bar.
            if(!AppHelper.isNetworkConnected(requireActivity())){
                AppHelper.showToast(requireActivity(),getString(R.string.check_network))
                binding.progressBar.visibility=View.GONE
                binding.emptyLay.visibility=View.VISIBLE
                return
            }
            val storedCountryCode=DataStorage(requireActivity()).getString("country_code").toString()
            val user_id=if(AppHelper.userID(requireActivity()).isNotEmpty())
                AppHelper.userID(requireActivity())
            else
                ""
            // With no stored code, the US defaults ("$", "+1", "US") are saved, so later calls
            // find a code and take the first branch.
            val countryCode=if(storedCountryCode.isNotEmpty()) {
                DataStorage(requireActivity()).getString("country_code").toString()
            }else{
                DataStorage(requireActivity()).saveString("currency_symbol","$")
                DataStorage(requireActivity()).saveString("dial_code","+1")
                DataStorage(requireActivity()).saveString("country_code","US")
                "US"
            }
            // The request sends the keys user_id and userCountry; user_id is an empty string when
            // AppHelper gives none.
            val map: MutableMap<String, String> = ArrayMap()
            Log.e("currencysymbol",DataStorage(requireActivity()).getString("currency_symbol").toString()+"");
            map["user_id"]=user_id
            map["userCountry"]=countryCode
            // Observed with the view as owner, so each observer goes when this view is destroyed.
            model.getPageData(map).observe( viewLifecycleOwner,{
                it?.let {
                        // LOADING keeps the progress bar that callApi showed. A SUCCESS with null
                        // data changes nothing, so the progress bar stays on.
                        resource ->  when (resource.status) {
                    Status.SUCCESS -> {
                        resource.data?.let { mainData ->
                            DataStorage(requireActivity()).saveString("cart_count",mainData.cartCnt.toString())
                            onSetHomePage(mainData)
                            binding.progressBar.visibility=View.GONE
                            binding.nsvTop.visibility=View.VISIBLE
                        }
                    }
                    // On error the content area is shown again with whatever adapter it already
                    // had.
                    Status.ERROR -> {
                        binding.progressBar.visibility=View.GONE
                        binding.nsvTop.visibility=View.VISIBLE
                    }
                    Status.LOADING -> {
                    }
                }
                }
            })
        }

    /**
     * A null response shows the empty layout. Otherwise each load builds a fresh HomeAdapter over
     * resData and replaces the old one; its load-more callback does nothing.
     */
    private fun onSetHomePage(response: BaseModel?) {
        Log.e("asdfasdfasfasdf","1")
        if(response!=null){
            binding.emptyLay.visibility=View.GONE
            binding.emptyLay.visibility=View.GONE
            adapter = HomeAdapter(requireActivity(),response.resData,object : HomeAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                }
            },object : HomeAdapter.ClickCat {
                override fun onClick(home_data: ResData, type: String) {
                    // Only a "More" click on the section with slug "categories" reaches the host
                    // through listener.onCall; all other clicks are ignored.
                    if (type=="More"){
                        when(home_data.slug){
                            "categories"->{
                             listener.onCall()
                            }
                        }
                    }
                }
            })
            binding.relatedRv.adapter=adapter
            binding.relatedRv.visibility=View.VISIBLE
        }else{
            Log.e("asdfasdfasfasdf","3")

            binding.emptyLay.visibility=View.VISIBLE
        }

    }

    /**
     * The cast runs at attach time, so a host that does not implement Listener fails at once with
     * a ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = activity as Listener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onSomeEventListener")
        }
    }

    interface Listener {
        fun onCall()
    }

    inner class HomeFrag

}
