// Stands in for RxHttp's requests (rxhttp.wrapper.param), which no registry serves: each request is sent with
// OkHttp on an io thread and its body comes as an rxjava3 Observable. A URL without a host is
// resolved against the API address, the system property logo.api.url (tests point it at 127.0.0.1).
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A GET request; asClass(type) sends it and gives the body: a String as it is, else read from JSON by Gson. */
public class RxHttp {

    private static final String DEFAULT_API_URL = "https://api.logo.example/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;

    RxHttp(String url) {
        this.url = url;
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    /** Starts a form POST request. */
    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    Request.Builder request() {
        HttpUrl api = HttpUrl.parse(System.getProperty("logo.api.url", DEFAULT_API_URL));
        return new Request.Builder().url(url.contains("://") ? HttpUrl.parse(url) : api.resolve(url));
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(request().build()).execute()) {
                if (!response.isSuccessful()) {
                    // Any non-2xx code becomes a plain IOException, where RxHttp throws its
                    // HttpStatusCodeException.
                    throw new IOException("HTTP " + response.code() + " from " + response.request().url());
                }
                String body = response.body().string();
                return type == String.class ? type.cast(body) : new Gson().fromJson(body, type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
