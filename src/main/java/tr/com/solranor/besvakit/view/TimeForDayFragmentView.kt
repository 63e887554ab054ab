package tr.com.solranor.besvakit.view

import org.fs.mvvm.model.ViewType

/**
 * Marker type for the day fragment; it adds nothing to ViewType.
 */
interface TimeForDayFragmentView : ViewType
