/*
 * Lays out a row with a name text and a value text and restyles them when the row's selected state
 * changes. The text views are looked up once, after inflation. setSelected then gives both texts
 * 18 sp, normal style and a colour: dark when selected and light otherwise. applyTimeValue
 * replaces the value text.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.util.toColor

class TimeContentLayout : ConstraintLayout {
    private var viewCenter: View? = null
    private var viewTextTimeName: TextView? = null
    private var viewTextTimeValue: TextView? = null

    constructor(context: Context, attrs: AttributeSet?, definedStyle: Int) : super(context, attrs, definedStyle)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    /**
     * A child missing from the inflated layout leaves its field null, and the safe calls below
     * then skip it. Calling setSelected before inflation finishes changes only the base state.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        viewCenter = findViewById(R.id.viewCenter)
        viewTextTimeName = findViewById(R.id.viewTextTimeName)
        viewTextTimeValue = findViewById(R.id.viewTextTimeValue)
    }

    /**
     * Both branches reset size and style to the same values, so only the colour tells the two
     * states apart.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (selected) {
            viewTextTimeName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE)
            viewTextTimeName?.setTextColor(COLOR_DARK)
            viewTextTimeName?.setTypeface(null, Typeface.NORMAL)
            viewTextTimeValue?.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE)
            viewTextTimeValue?.setTextColor(COLOR_DARK)
            viewTextTimeValue?.setTypeface(null, Typeface.NORMAL)
        } else {
            viewTextTimeName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE)
            viewTextTimeName?.setTextColor(COLOR_LIGHT)
            viewTextTimeName?.setTypeface(null, Typeface.NORMAL)
            viewTextTimeValue?.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE)
            viewTextTimeValue?.setTextColor(COLOR_LIGHT)
            viewTextTimeValue?.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * A null value clears the text.
     */
    fun applyTimeValue(timeValue: String?) {
        viewTextTimeValue?.text = timeValue
    }

    companion object {
        private const val DEFAULT_TEXT_SIZE = 18f
        private const val SELECTED_TEXT_SCALE = 1.2f
        private const val DEFAULT_TEXT_SCALE = 1f

        private val COLOR_LIGHT = 0xFF616161.toColor()
        private val COLOR_DARK = 0xFF333333.toColor()
    }
}
