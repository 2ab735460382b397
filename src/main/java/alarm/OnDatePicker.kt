package alarm

import android.app.Activity
import android.widget.TextView

import onInterface.OnInterface

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The reminder dialog's date picker: wellelia's picker (today onwards) writes the picked day into
 * the date label, in the label's own "MMM dd yyyy" form.
 */
class OnDatePicker(mActivity: Activity, tv_cal: TextView) {
    init {
        wellelia.picker.OnDatePicker(mActivity, "", OnInterface.OnDate { date, _ ->
            val picked = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(date)
            if (picked != null) tv_cal.text = SimpleDateFormat("MMM dd yyyy", Locale.getDefault()).format(picked)
        })
    }
}
