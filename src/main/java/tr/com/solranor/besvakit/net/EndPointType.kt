/*
 * Declares Retrofit HTTP calls whose results arrive as RxJava Observables: two GET overloads of
 * cities/ that search by text or by coordinates, a GET of times/ by city id, and a POST of
 * app_user that sends the user as the request body.
 */
package tr.com.solranor.besvakit.net

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import tr.com.solranor.besvakit.model.AppUser
import tr.com.solranor.besvakit.model.AppUserResponse
import tr.com.solranor.besvakit.model.ResponseCityArray
import tr.com.solranor.besvakit.model.TimeEntity

interface EndPointType {

    @GET("cities/")
    fun cities(@Query("search") search: String, @Query("lang") language: String): Observable<ResponseCityArray>

    @GET("cities/")
    fun cities(@Query("latitude") latitude: String, @Query("longitude") longitude: String, @Query("lang") lang: String): Observable<ResponseCityArray>

    @GET("times/")
    fun times(@Query("cityId") cityId: Int, @Query("lang") language: String): Observable<TimeEntity>

    @POST("app_user")
    fun registerAppUser(@Body appUser: AppUser): Observable<AppUserResponse>

}
