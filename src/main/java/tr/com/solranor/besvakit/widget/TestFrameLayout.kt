package tr.com.solranor.besvakit.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import tr.com.solranor.besvakit.util.PrayerDrawable

/**
 * Draws a PrayerDrawable as its background, with progress fixed at 0.7.
 */
class TestFrameLayout : FrameLayout {
    private val prayerDrawable: PrayerDrawable

    constructor(context: Context, attrs: AttributeSet?, style: Int) : super(context, attrs, style) {
        prayerDrawable = PrayerDrawable(context)
        background = prayerDrawable
    }
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Done on every layout so the drawable follows the size, in the view's own coordinates. x is
        // half of the width, so a width of 400 gives x 200.
        prayerDrawable.setBounds(0, 0, right - left, bottom - top)
        prayerDrawable.x = (right - left) / 2
        prayerDrawable.startY = 0
        prayerDrawable.endY = bottom - top
        prayerDrawable.progress = .7f
    }
}
