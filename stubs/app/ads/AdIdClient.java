// Stand-in for the advertising-id service, which is not to be had here: it makes a random id.
package app.ads;

import android.content.Context;

import java.util.UUID;

public final class AdIdClient {
    public static Info getAdIdInfo(Context context) {
        return new Info(UUID.randomUUID().toString());
    }

    public static final class Info {
        public final String id;

        Info(String id) {
            this.id = id;
        }
    }
}
