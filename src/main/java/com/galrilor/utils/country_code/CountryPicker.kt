/*
 * A dialog that lists countries, with a search box that filters them as the user types.
 * shownCountries is the single list the adapter holds; the filter clears and refills it in place
 * from allCountries, then notifies the adapter. Picking a row passes that country's fields to the
 * listener set through setListener. The title comes from arguments written by newInstance.
 */
package com.galrilor.utils.country_code

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilor.R
import java.util.Locale

class CountryPicker : DialogFragment() {

    private var listener: CountryPickerListener? = null
    /**
     * Loaded once per picker instance, including the flag lookups; filtering reads from this list
     * and never changes it.
     */
    private val allCountries: List<Country> = Country.getAllCountries()
    private val shownCountries = ArrayList<Country>()

    companion object {
        private const val DIALOG_TITLE = "dialogTitle"

        // Putting the title in arguments rather than a field lets it survive recreation of the
        // fragment.
        fun newInstance(dialogTitle: String): CountryPicker {
            val picker = CountryPicker()
            val bundle = Bundle()
            bundle.putString(DIALOG_TITLE, dialogTitle)
            picker.arguments = bundle
            return picker
        }
    }

    fun setListener(listener: CountryPickerListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme and only drops the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.country_picker, container, false)
        view.findViewById<TextView>(R.id.country_picker_title).text = arguments?.getString(DIALOG_TITLE)
        val search = view.findViewById<EditText>(R.id.country_picker_search)
        val list = view.findViewById<RecyclerView>(R.id.country_picker_list)

        // Clearing before refilling keeps a recreated view from doubling the list.
        shownCountries.clear()
        shownCountries.addAll(allCountries)
        val adapter = CountryRecyclerAdapter(context, shownCountries, object : CountryRecyclerAdapter.ItemClick {
            override fun clicked(country: Country, position: Int) {
                // The listener is optional; with none set, taps do nothing. position is the row
                // within the filtered list, not within allCountries.
                listener?.onSelectCountry(country.name, country.code, country.dialCode, country.country, position)
            }
        })
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter

        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Matching ignores case and surrounding spaces. "ind" matches India and Indonesia,
                // and "+9" matches dial codes such as +91 and +971. An empty query keeps every
                // country.
                val query = s.toString().trim().lowercase(Locale.ROOT)
                shownCountries.clear()
                allCountries.filterTo(shownCountries) {
                    it.name.lowercase(Locale.ROOT).contains(query) || it.dialCode.contains(query)
                }
                // A full refresh is needed because the list was changed in place without per-item
                // notices.
                adapter.notifyDataSetChanged()
            }
        })
        return view
    }
}
