package tr.com.solranor.besvakit.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import tr.com.solranor.besvakit.util.PrayerDrawable

/**
 * Draws a PrayerDrawable as its background, with progress fixed at 0.7.
 */
class TestFrameLayout : FrameLayout {
    private val d: PrayerDrawable

    constructor(context: Context, attrs: AttributeSet?, style: Int) : super(context, attrs, style) {
        d = PrayerDrawable(context)
        background = d
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Done on every layout so the drawable follows the size. x is half of right, so right 400
        // gives x 200.
        d.setBounds(left, top, right, bottom)
        d.x = right / 2
        d.startY = top
        d.endY = bottom
        d.progress = .7f
    }
}
