/*
 * Holds mutable state that a type-5 or type-6 EventRunnable updates; the tests expect each new
 * texture's Surface to reach every listener before the old texture and surface are released.
 */
package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current SurfaceTexture and its Surface, and the listeners told of each new Surface.
 */
public final class SurfaceTextureRenderer {

    public interface FrameAvailableListener {

        void onSurfaceAvailable(Surface surface);
    }

    public SurfaceTexture surfaceTexture;

    public Surface surface;

    public final List<FrameAvailableListener> listeners = new ArrayList<>();
}
