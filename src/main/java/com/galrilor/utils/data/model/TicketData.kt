/*
 * Holds a support ticket and its message list. All fields start empty, with status, unread flags
 * and timestamps kept as strings.
 */
package com.galrilor.utils.data.model

class TicketData {
    var id: String = ""
    var user_id: String = ""
    var order_id: String = ""
    var ticketUserSKU: String = ""
    var ticketOrderSKU: String = ""
    var ticketUserName: String = ""
    var ticketSubject: String = ""
    var ticketContent: String = ""
    var messages = arrayListOf<Messages>()
    var ticketStatus: String = ""
    var ticketId: String = ""
    var ticketSKU: String = ""
    /**
     * Typed Any, so callers must check it before treating it as text.
     */
    var countryCode: Any = ""
    var ticketLastAdminRepliedOn: String = ""
    var ticketLastRepliedOn: String = ""
    var ticketAdminUnread: String = ""
    var ticketUnread: String = ""
    var ticketAdded: String = ""

}
