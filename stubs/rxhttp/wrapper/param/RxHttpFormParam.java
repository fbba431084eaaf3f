// Stands in for RxHttp's form POST request, which no registry serves; see RxHttp.
package rxhttp.wrapper.param;

import okhttp3.FormBody;
import okhttp3.Request;

/** A POST of form fields; add(key, value) adds one field. */
public class RxHttpFormParam extends RxHttp {

    private final FormBody.Builder form = new FormBody.Builder();

    RxHttpFormParam(String url) {
        super(url);
    }

    public RxHttpFormParam add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    @Override
    Request.Builder request() {
        return super.request().post(form.build());
    }
}
