/*
 * Preference screen that builds its preference tree from the calculations XML resource, ignoring
 * rootKey and saved state.
 */
package tr.com.solranor.besvakit.view

import android.os.Bundle
import android.support.v7.preference.PreferenceFragmentCompat

import tr.com.solranor.besvakit.R

class CalculationMethodsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.calculations)
    }
}
