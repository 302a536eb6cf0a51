// Stand-in for CameraX (see ProcessCameraProvider): a bound camera, which never exists here.
package androidx.camera.core;

public interface Camera {
}
