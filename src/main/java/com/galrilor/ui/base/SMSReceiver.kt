/*
 * Handles SMS Retriever broadcasts. It pulls a six-digit code out of a successful message and
 * passes it to the listener set through setOTPListener.
 */
package com.galrilor.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSReceiver : BroadcastReceiver() {
    private var otpListener: OTPReceiveListener? = null

    fun setOTPListener(otpListener: OTPReceiveListener?) {
        this.otpListener = otpListener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
            // The word boundaries require exactly six digits standing alone. In "Code 123456
            // expires" it finds 123456, but a run of seven digits gives no match, so nothing is
            // delivered.
            val otp = Regex("\\b\\d{6}\\b").find(message)?.value ?: return
            otpListener?.onOTPReceived(otp)
        }
    }

    interface OTPReceiveListener {
        fun onOTPReceived(otp: String?)
    }
}
