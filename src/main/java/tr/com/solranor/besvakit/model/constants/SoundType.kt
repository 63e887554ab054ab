/*
 * Pairs integer sound codes with display labels. Each code from 1 to 7 has a matching TEXT_
 * constant, while NONE has no label. The private constructor keeps the holder from being
 * instantiated.
 */
package tr.com.solranor.besvakit.model.constants

class SoundType private constructor() {
    companion object {
        /**
         * -1 keeps "no sound" outside the 1–7 range used by real sounds.
         */
        const val NONE = -1
        const val NEY = 1
        const val NEY_2 = 2
        const val QUANUN = 3
        const val HAYYA_ALAS_SALAH = 4
        const val ALLAHU_AKBAR = 5
        const val HAYYA_ALAS_SALAH_2 = 6
        const val ALLAHU_AKBAR_2 = 7

        const val TEXT_NEY = "Ney"
        const val TEXT_NEY_2 = "Ney 2"
        const val TEXT_QUANUN = "Quanun"
        const val TEXT_HAYYA_ALAS_SALAH = "Hayya alas Salah"
        const val TEXT_ALLAHU_AKBAR = "Allahu Akbar"
        const val TEXT_HAYYA_ALAS_SALAH_2 = "Hayya alas Salah 2"
        const val TEXT_ALLAHU_AKBAR_2 = "Allahu Akbar 2"
    }
}
