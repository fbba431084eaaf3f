// Stands in for RxHttp's form POST request (k.f.i.t), which no registry serves; see q.
package k.f.i;

import okhttp3.FormBody;
import okhttp3.Request;

/** A POST of form fields; s(key, value) adds one field. */
public class t extends q {

    private final FormBody.Builder form = new FormBody.Builder();

    t(String url) {
        super(url);
    }

    public t s(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    @Override
    Request.Builder request() {
        return super.request().post(form.build());
    }
}
