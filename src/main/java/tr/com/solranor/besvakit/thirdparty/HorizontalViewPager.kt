package tr.com.solranor.besvakit.thirdparty

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * The city pager: a plain ViewPager whose listener type is its own nested interface.
 */
class HorizontalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    interface OnPageChangeListener : ViewPager.OnPageChangeListener
}
