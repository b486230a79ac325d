/*
 * The initial date travels in the fragment arguments, and the callback in a field set by
 * newInstance. onCreateDialog parses the date into a calendar, and onDateSet formats the picked
 * day back. Parsing and formatting both use yyyy-MM-dd in the default locale.
 */
package com.selsavex.zixun

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A date picker dialog that opens on the given "yyyy-MM-dd" date (today when it is blank or does
 * not parse) and hands the chosen date back in the same format.
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    private var onDateSelected: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        val date = arguments?.getString(ARG_DATE)
        if (!date.isNullOrBlank()) {
            try {
                // Text that does not parse throws and is caught, so the dialog falls back to
                // today.
                SimpleDateFormat(FORMAT, Locale.getDefault()).parse(date)?.let { calendar.time = it }
            } catch (ignored: Exception) {
            }
        }
        return DatePickerDialog(requireContext(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
    }

    override fun onDateSet(view: android.widget.DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Only the date is set; the time of day stays the current one, but the format drops it.
        calendar.set(year, month, dayOfMonth)
        onDateSelected?.invoke(SimpleDateFormat(FORMAT, Locale.getDefault()).format(calendar.time))
    }

    companion object {
        private const val ARG_DATE = "date"
        private const val FORMAT = "yyyy-MM-dd"

        fun newInstance(date: String?, onDateSelected: (String) -> Unit): DatePickerFragment {
            return DatePickerFragment().apply {
                arguments = Bundle().apply { putString(ARG_DATE, date) }
                this.onDateSelected = onDateSelected
            }
        }
    }
}
