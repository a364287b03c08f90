/* Stand-in for the Aiya effects SDK's AYGPUImageConstants (the real SDK renders with OpenGL and
 * native code): the rotation modes the app sets. */
package com.aiyaapp.aiya.gpuImage;

public class AYGPUImageConstants {

    public enum AYGPUImageRotationMode {
        kAYGPUImageRotateRightFlipHorizontal
    }
}
