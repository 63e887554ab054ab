/*
 * Names integer codes 1 through 7 for prayer-time calculation methods, kept as compile-time
 * constants in a companion object so they can be read without an instance.
 */
package tr.com.solranor.besvakit.model.constants

class CalculationType {
    companion object {
        const val EGYPTIAN_GENERAL_AUTHORITY_OF_SURVEY = 1
        const val INSTITUTE_OF_GEOPHYSICS_UNIVERSITY_OF_TEHRAN = 2
        const val ISLAMIC_SOCIETY_OF_NORTH_AMERICA = 3
        const val MUSLIM_WORLD_LEAGUE = 4
        const val TURKISH_DIYANET_CENTER = 5
        const val UMM_AL_QURA_UNIVERSITY_MAKKAH = 6
        const val UNIVERSITY_OF_ISLAMIC_SCIENCES_KARACHI = 7
    }
}
