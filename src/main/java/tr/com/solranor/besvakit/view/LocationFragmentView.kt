/*
 * A memberless marker that types LocationFragment as a ViewType.
 */
package tr.com.solranor.besvakit.view

import org.fs.mvvm.model.ViewType

interface LocationFragmentView : ViewType
