// Stand-in for CameraX (see ProcessCameraProvider): what a camera is bound for.
package androidx.camera.core;

public abstract class UseCase {
}
