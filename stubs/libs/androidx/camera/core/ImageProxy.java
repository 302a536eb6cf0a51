// Stand-in for CameraX (see ProcessCameraProvider): a camera frame, which never exists here.
package androidx.camera.core;

public interface ImageProxy {
}
