/*
 * Preference screen loaded from the time_choices XML resource; rootKey is ignored, so the whole
 * hierarchy is always shown.
 */
package tr.com.solranor.besvakit.view

import android.os.Bundle
import android.support.v7.preference.PreferenceFragmentCompat
import tr.com.solranor.besvakit.R

class TimeChoicesFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.time_choices)
    }
}
