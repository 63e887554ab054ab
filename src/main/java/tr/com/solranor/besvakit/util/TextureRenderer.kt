/*
 * Contract for anything that renders itself for a given progress value.
 */
package tr.com.solranor.besvakit.util

interface TextureRenderer {

    fun render(progress: Double)

}
