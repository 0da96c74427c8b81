// Stands in for the data-transport SDK's runtime (SDK internal, not served): nothing is uploaded here.
package y3;

public final class w_2 {
    private static final w_2 INSTANCE = new w_2();
    public final Uploader d = new Uploader();

    public static w_2 a() {
        return INSTANCE;
    }

    public static final class Uploader {
        public void a(j_2 context, int attempt) {
        }
    }
}
