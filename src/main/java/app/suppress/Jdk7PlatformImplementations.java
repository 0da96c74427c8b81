/*
 * Sends Kotlin's suppressed-exception hook to Throwable.addSuppressed when the Android SDK level
 * read by BuildVersion is unknown or at least 19, and to the inherited implementation otherwise.
 */
package app.suppress;

import java.lang.reflect.Field;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

public class Jdk7PlatformImplementations extends PlatformImplementations {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");

        // An unknown SDK level means a plain JVM, which supports suppressed exceptions
        final boolean isAndroidKitKatOrNewer = BuildVersion.sdkInt == null || BuildVersion.sdkInt >= 19;

        if (isAndroidKitKatOrNewer) {
            cause.addSuppressed(exception);
        } else {
            // Below level 19 the JDK method is not used and the superclass handles the pairing.
            super.addSuppressed(cause, exception);
        }
    }

    public static final class BuildVersion {
        public static final Integer sdkInt;

        static {
            Integer value;
            try {
                // The class is looked up by name, so this also runs where android.os.Build is
                // absent, and any throwable leaves value null.
                Field versionField = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
                Object raw = versionField.get(null);
                value = raw instanceof Integer ? (Integer)raw : null;
            } catch (Throwable ignored) {
                value = null;
            }
            // Non-positive levels become null, so 0 counts as a plain JVM.
            sdkInt = value != null && value > 0 ? value : null;
        }
    }
}
