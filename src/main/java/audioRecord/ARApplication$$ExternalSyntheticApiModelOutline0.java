/*
 * Exposes the application's main-thread executor through a static helper that takes the
 * application instance.
 */
package audioRecord;

import java.util.concurrent.Executor;

public final /* synthetic */ class ARApplication$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ Executor getMainExecutor(ARApplication application) {
        return application.getMainExecutor();
    }
}
