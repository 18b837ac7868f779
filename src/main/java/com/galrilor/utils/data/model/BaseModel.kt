/*
 * Common response envelope with status and message strings plus lists of records, each list
 * starting empty so callers can iterate without null checks.
 */
package com.galrilor.utils.data.model

class BaseModel {
     /**
      * The strings are nullable despite their empty defaults, so they can still end up null.
      */
     var status: String? =""
     var message: String? =""
     var totalCount: String? =""
     var fromId: String? =""
     var payment_link: String? =""
     var cartCnt: String? =""
     var url_path = URLPath()
     var resData: ArrayList<ResData> = arrayListOf()
     var userData: ArrayList<ResData> = arrayListOf()
     var filters: ArrayList<Filters> = arrayListOf()
     var orderInfo: ArrayList<OrderInfo> = arrayListOf()
     var currentOrders: ArrayList<CurrentOrders> = arrayListOf()
     /**
      * Past orders and orders reuse the CurrentOrders type.
      */
     var pastOrders: ArrayList<CurrentOrders> = arrayListOf()
     var orders: ArrayList<CurrentOrders> = arrayListOf()
     var ticketData:ArrayList<TicketData> = arrayListOf()
}
