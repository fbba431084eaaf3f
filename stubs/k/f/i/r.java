// Stands in for RxHttp's entry point for form POSTs (k.f.i.r), which no registry serves; see q.
package k.f.i;

/** Starts form POST requests. */
public final class r {

    private r() {
    }

    public static t p(String url) {
        return new t(url);
    }
}
