/*
 * Preference screen built from the sounds XML resource; rootKey is ignored, so the whole resource
 * is loaded.
 */
package tr.com.solranor.besvakit.view

import android.os.Bundle
import android.support.v7.preference.PreferenceFragmentCompat
import tr.com.solranor.besvakit.R

class SoundsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.sounds)
    }

}
