package com.galrilor.utils.country_code

/**
 * Listener interface to receive callback when user picks one country
 */
interface CountryPickerListener {

    /**
     * flagDrawableResID is a drawable resource id; pos is the picked row's index.
     */
    fun onSelectCountry(
        countryName: String,
        countryCode: String,
        dialCode: String,
        flagDrawableResID: Int,
        pos: Int
    )


}
