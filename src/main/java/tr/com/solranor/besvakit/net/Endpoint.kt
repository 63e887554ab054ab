/*
 * Wraps EndPointType so callers need not pass a language: each lookup adds the language code of
 * the default locale, read once when the object is built, and resubscribes up to three times on
 * error before passing the error on.
 */
package tr.com.solranor.besvakit.net

import io.reactivex.Observable
import java.util.Locale
import tr.com.solranor.besvakit.model.AppUser
import tr.com.solranor.besvakit.model.AppUserResponse
import tr.com.solranor.besvakit.model.ResponseCityArray
import tr.com.solranor.besvakit.model.TimeEntity

class Endpoint(private val endpoint: EndPointType) {

    companion object {
        private const val MAX_RETRY = 3L
    }

    private val locale = Locale.getDefault()

    fun cities(latitude: String, longitude: String): Observable<ResponseCityArray> {
        return endpoint.cities(latitude, longitude, locale.language).retry(MAX_RETRY)
    }

    fun cities(search: String): Observable<ResponseCityArray> {
        return endpoint.cities(search, locale.language).retry(MAX_RETRY)
    }

    fun times(cityId: Int): Observable<TimeEntity> {
        return endpoint.times(cityId, locale.language).retry(MAX_RETRY)
    }

    /**
     * Registration is not retried, so one failed request reaches the subscriber at once.
     */
    fun registerAppUser(appUser: AppUser): Observable<AppUserResponse> {
        return endpoint.registerAppUser(appUser)
    }

}
