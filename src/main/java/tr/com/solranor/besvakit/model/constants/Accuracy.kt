/*
 * Maps a float reading to an Accuracy level and decides, per level, whether a float distance has
 * moved far enough to refresh.
 */
package tr.com.solranor.besvakit.model.constants

enum class Accuracy {
    GOOD,
    VAGUE,
    MISLEADING
}

const val distanceInGoodAccuracy = 0.05
const val distanceInVagueAccuracy = 0.01

fun Float.toAccuracy(): Accuracy {
    return when {
        // Values below 0.5 give GOOD; everything else gives VAGUE, including exactly 0.5 and NaN,
        // because the comparison is then false. MISLEADING is never produced here.
        this < 0.5 -> {
            Accuracy.GOOD
        }
        else -> {
            Accuracy.VAGUE
        }
    }
}

fun Float.refreshForDistance(accuracy: Accuracy) : Boolean {
    return when(accuracy) {
        Accuracy.GOOD -> {
            this > distanceInGoodAccuracy
        }
        Accuracy.VAGUE -> {
            this > distanceInVagueAccuracy
        }
        // MISLEADING never refreshes, whatever the distance. The other checks are strict, so a
        // distance of exactly 0.05 under GOOD returns false.
        Accuracy.MISLEADING -> {
            false
        }
    }
}
