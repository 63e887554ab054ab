/*
 * Settings screen built from the R.xml.settings resource; rootKey is not used, so the full
 * hierarchy loads.
 */
package tr.com.solranor.besvakit.view

import android.os.Bundle
import android.support.v7.preference.PreferenceFragmentCompat
import tr.com.solranor.besvakit.R

class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings)
    }
}
