/*
 * Checks that ObjectWrapper.Stub.fromBinder hands back a LocalObjectWrapper as the same object and
 * wraps a plain Binder in an ObjectWrapperProxy. A null binder gives null. Robolectric supplies
 * android.os.Binder off a device.
 */
package app.wrapper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectWrapperTest {

    @Test
    public void fromBinderKeepsALocalWrapperAndProxiesAnyOtherBinder() {
        LocalObjectWrapper<String> local = new LocalObjectWrapper<>("view");
        assertSame(local, ObjectWrapper.Stub.fromBinder(local));
        assertTrue(ObjectWrapper.Stub.fromBinder(new Binder()) instanceof ObjectWrapperProxy);
        assertNull(ObjectWrapper.Stub.fromBinder(null));
    }
}
