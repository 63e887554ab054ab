/*
 * Display names of the selectable notification sounds, sent as the action of
 * LogNotificationSoundEvent, so renaming one changes the logged value.
 */
package tr.com.solranor.besvakit.model.analytics

class NotificationSoundNames private constructor() {

    companion object {
        const val NEY = "Ney"
        const val NEY_2 = "Ney 2"
        const val QANUN = "Qanun"
        const val HAYYA_ALAS_SALAH = "Hayya alas Salah"
        const val HAYYA_ALAS_SALAH_2 = "Hayya alas Salah 2"
        const val ALLAHU_AKBAR = "Allahu Akbar"
        const val ALLAHU_AKBAR_2 = "Allahu Akbar 2"
    }

}
