/*
 * Declares the launcher server's endpoints as Retrofit calls. AppNetwork builds the implementation
 * with DomainMan.domain as the base URL, so these paths are relative to it. Each method returns a
 * Call that sends nothing until it is executed or enqueued. Most replies come wrapped in
 * BaseResponse, and the Gson converter maps the JSON onto the declared types.
 */
package k4wn8.xvhdi.f8y8u.data.network

import app.tv.launcher.data.model.ThemeResponse
import app.tv.launcher.data.model.UploadAppInfo
import app.tv.launcher.data.model.WeatherInfoResponse
import app.tv.launcher.notice.NoticeResponse
import app.tv.launcher.weather.model.WeatherForecastResponse
import com.tv.base.data.BaseResponse
import com.tv.base.data.search.BaseItemInfo
import com.tv.base.model.PatchResponse
import com.tv.launcher.search.model.DataItem
import k4wn8.xvhdi.f8y8u.data.model.AppCommand
import k4wn8.xvhdi.f8y8u.data.model.UpdateBody
import k4wn8.xvhdi.f8y8u.search.model.SearchBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The launcher server's endpoints. */
interface AppService {
    /**
     * Forecast is keyed by an areaCode query parameter.
     */
    @GET("weather/forecast")
    fun getWeatherForecast(@Query("areaCode") areaCode: String): Call<WeatherForecastResponse>

    /**
     * Current weather is keyed by a separate cityCode parameter.
     */
    @GET("weather/info")
    fun getWeatherInfo(@Query("cityCode") cityCode: String): Call<WeatherInfoResponse>

    @GET("notice")
    fun getNoticeInfo(): Call<NoticeResponse>

    /**
     * The URL is passed on each call instead of being fixed here. Retrofit resolves it against the
     * base URL when it is relative and uses it as-is when absolute.
     */
    @GET
    fun getPluginInfo(@Url url: String): Call<PatchResponse>

    @GET("theme")
    fun getThemeInfo(): Call<ThemeResponse>

    /**
     * Posts the whole list in one request as a JSON array.
     */
    @POST("apps/upload")
    fun uploadApps(@Body data: List<UploadAppInfo>): Call<BaseResponse<Any>>

    /** The launcher's own newest version. */
    @GET("update")
    fun checkUpdate(): Call<BaseResponse<UpdateBody>>

    @GET("about")
    fun getAboutInfo(): Call<BaseResponse<Map<String, String>>>

    /**
     * The reply's payload is an AppCommand, whose fields default to empty when the server leaves
     * them out.
     */
    @GET("app/command")
    fun getAppCommand(): Call<BaseResponse<AppCommand>>

    /**
     * The body carries one UpdateBody per app asked about, md5 included.
     */
    @POST("app/update")
    fun getAppUpdateInfo(@Body body: List<UpdateBody>): Call<BaseResponse<List<UpdateBody>>>

    /**
     * The reply is a flat string map; ForeverConfig stores it as JSON.
     */
    @GET("device")
    fun getDeviceInfo(): Call<BaseResponse<Map<String, String>>>

    @GET("search/hot")
    fun getHotSearch(): Call<BaseResponse<List<DataItem>>>

    /** This device's address and city (ip, city, cityCode). */
    @GET("ip")
    fun getIpInfo(): Call<BaseResponse<Map<String, String>>>

    @GET("key")
    fun getKeyInfo(): Call<BaseResponse<Map<String, String>>>

    /**
     * The keyword travels as a JSON body, not as a query parameter.
     */
    @POST("search")
    fun getSearchResult(@Body body: SearchBody): Call<BaseResponse<List<BaseItemInfo>>>

    /** The server's clock, ms since the epoch. */
    @GET("time")
    fun getTimeInfo(): Call<BaseResponse<Long>>

    /** The path of the wallpaper image on the server. */
    @GET("wallpaper")
    fun getWallpaper(): Call<BaseResponse<String>>
}
