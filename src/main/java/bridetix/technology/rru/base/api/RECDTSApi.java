/*
 * Reads the server address from a system property, falling back to a local default, and lazily
 * builds two Retrofit services from it: one rooted at api/da/ and one at api/rects/. Both getters
 * are synchronized and call build first. If the property has changed, the next call rebuilds both
 * services; otherwise the cached instances are reused. Each endpoint returns the raw JSON envelope
 * as an Rx Observable, for callers to pass through NetTransformer.
 */
package bridetix.technology.rru.base.api;

import bridetix.technology.rru.base.App;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import rx.Observable;

/**
 * The RECDTS server: the driver's (DA) service and the officers' (HA, HV, DV) service. Each reply
 * is a JSON envelope that NetTransformer opens. Parameters go as a JSON body, since callers hand
 * in raw and typed maps alike.
 */
public class RECDTSApi {
    /**
     * The setting that names the server, e.g. -Drecdts.url=http://127.0.0.1:8080.
     */
    public static final String URL_SETTING = "recdts.url";

    /**
     * The base URL the cached services were built for. It is null until the first build, so the
     * first getter call always builds.
     */
    private static String builtFor;
    private static AppDAService daService;
    private static AppHAHVDVService haHvDvService;

    /**
     * The property is read on every call, so a change made at run time takes effect on the next
     * getter call.
     */
    public static String base_ha_hv_dv_host_Url() {
        return System.getProperty(URL_SETTING, "http://127.0.0.1:8080");
    }

    public static String base_ha_hv_dv_Url() {
        return base_ha_hv_dv_host_Url() + "/RECDTS/";
    }

    public static String mediaUrl() {
        return base_ha_hv_dv_Url() + "media/";
    }

    /**
     * The shared lock covers build, so two callers cannot interleave and leave the two service
     * fields built for different URLs.
     */
    public static synchronized AppDAService getAppDAService() {
        build();
        return daService;
    }

    public static synchronized AppHAHVDVService getAppHAHVDVService() {
        build();
        return haHvDvService;
    }

    /**
     * Builds the services again whenever the setting names another server.
     */
    private static void build() {
        String url = base_ha_hv_dv_Url();
        // The comparison uses the full base URL, so a change of host or port triggers a rebuild.
        if (url.equals(builtFor)) {
            return;
        }
        // One builder serves both services; each baseUrl call replaces the previous base before
        // build, so the two services differ only in their root.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(App.gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        // Both roots end in "/", as Retrofit requires of a base URL, so relative paths such as
        // "login" resolve beneath them.
        daService = builder.baseUrl(url + "api/da/").build().create(AppDAService.class);
        haHvDvService = builder.baseUrl(url + "api/rects/").build().create(AppHAHVDVService.class);
        // The URL is recorded only after both services exist.
        builtFor = url;
    }

    public interface AppDAService {
        @POST("login")
        Observable<JsonObject> login(@Body Map params);

        @POST("logout")
        Observable<JsonObject> logout(@Body Map params);

        @POST("resetPassword")
        Observable<JsonObject> resetPassword(@Body Map params);

        @POST("availableCases")
        Observable<JsonObject> availableCases(@Body Map params);

        @POST("acceptCase")
        Observable<JsonObject> acceptCase(@Body Map params);

        @POST("orderDetails")
        Observable<JsonObject> orderDetails(@Body Map params);

        @POST("updateCaseStatus")
        Observable<JsonObject> updateCaseStatus(@Body Map params);

        @POST("getComments")
        Observable<JsonObject> getComments(@Body Map params);

        /**
         * Unlike the other calls, this one sends form parts: text fields from
         * MultipartUtil.convertMap and any number of file parts from getUploadFiles.
         */
        @Multipart
        @POST("uploadComment")
        Observable<JsonObject> uploadComment(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part... media);

        @POST("HealthDetail")
        Observable<JsonObject> HealthDetail(@Body Map params);

        @POST("accountHealthDetail")
        Observable<JsonObject> accountHealthDetail(@Body Map params);
    }

    public interface AppHAHVDVService {
        @POST("orderDetails")
        Observable<JsonObject> orderDetails(@Body Map params);

        @POST("healthDeclaration")
        Observable<JsonObject> healthDeclaration(@Body Map params);
    }
}
