// Stand-in for CameraX (see ProcessCameraProvider): which camera to bind; none matches here.
package androidx.camera.core;

public final class CameraSelector {
    public static final class Builder {
        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
