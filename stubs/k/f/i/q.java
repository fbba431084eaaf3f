// Stands in for RxHttp's GET request (k.f.i.q), which no registry serves: the request is sent with
// OkHttp on an io thread and its body comes as an rxjava3 Observable. A URL without a host is
// resolved against the API address, the system property logo.api.url (tests point it at 127.0.0.1).
package k.f.i;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A GET request; b(type) sends it and gives the body: a String as it is, else read from JSON by Gson. */
public class q {

    private static final String DEFAULT_API_URL = "https://api.logo.example/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;

    q(String url) {
        this.url = url;
    }

    public static q i(String url) {
        return new q(url);
    }

    Request.Builder request() {
        HttpUrl api = HttpUrl.parse(System.getProperty("logo.api.url", DEFAULT_API_URL));
        return new Request.Builder().url(url.contains("://") ? HttpUrl.parse(url) : api.resolve(url));
    }

    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(request().build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + response.request().url());
                }
                String body = response.body().string();
                return type == String.class ? type.cast(body) : new Gson().fromJson(body, type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
