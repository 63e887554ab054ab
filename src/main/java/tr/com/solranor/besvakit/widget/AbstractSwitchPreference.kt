/*
 * Switch counterpart of AbstractPreference: a SwitchPreferenceCompat whose row background comes
 * from the subclass's drawable. It is set after the default switch binding on each bind, so
 * recycled rows take this item's background again.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.v7.preference.PreferenceViewHolder
import android.support.v7.preference.SwitchPreferenceCompat
import android.util.AttributeSet

abstract class AbstractSwitchPreference(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : SwitchPreferenceCompat(context, attrs, defStyleAttr, defStyleRes) {

    @DrawableRes abstract fun backgroundDrawable(): Int

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        holder?.itemView?.setBackgroundResource(backgroundDrawable())
    }
}
