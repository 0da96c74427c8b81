// Stands in for the ads SDK's media frame (SDK internal, not served).
package widget;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdFrameLayout extends FrameLayout {
    public AdFrameLayout(Context context) {
        super(context);
    }
}
