// Stands in for the ads SDK's request builder (SDK internal, not served): the values a request is made of.
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AdRequestParamsBuilder {
    public ArrayList keywords = new ArrayList();
    public Set testDeviceIds = new HashSet();
    public Set categories = new HashSet();
    public Set excludedIds = new HashSet();
    public Bundle extras = new Bundle();
    public Bundle mediationExtras = new Bundle();
    public Map attributes = new HashMap();
    public int flags;
    public int limit;
    public boolean flag;
}
