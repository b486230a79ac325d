/*
 * Decoder threads call writeFrame to copy a frame's three planes into direct buffers. The GL
 * thread's onDrawFrame then uploads them as textures and draws one full-screen quad. Both methods
 * are synchronized on the renderer, so a frame is never replaced halfway through its upload.
 * onSurfaceCreated must run before any draw, because it builds the program and the three texture
 * names that onDrawFrame uses.
 */
package com.selsavex.ipcamera.utils;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the camera's YUV 4:2:0 frames on a GLSurfaceView (OpenGL ES 2): the Y, U and V planes go
 * to three luminance textures that a fragment shader turns into RGB.
 */
public class MyRender implements GLSurfaceView.Renderer {
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    /**
     * Y is widened from video range by subtracting 16/256 and scaling by 1.164. U and V are
     * shifted to centre on zero, then mixed into R, G and B.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D yTexture;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform sampler2D vTexture;\n"
            + "void main() {\n"
            + "  float y = 1.164 * (texture2D(yTexture, vTexCoord).r - 0.0625);\n"
            + "  float u = texture2D(uTexture, vTexCoord).r - 0.5;\n"
            + "  float v = texture2D(vTexture, vTexCoord).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.596 * v, y - 0.813 * v - 0.391 * u, y + 2.018 * u, 1.0);\n"
            + "}\n";
    /**
     * Two triangles in strip order (bottom-left, bottom-right, top-left, top-right) cover the
     * whole viewport.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture t runs opposite to screen y, so the first row of the frame (t = 0) is drawn at the
     * top.
     */
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer texBuffer = floatBuffer(TEX_COORDS);
    private final int[] textures = new int[3];
    private int program;
    private ByteBuffer yPlane, uPlane, vPlane;
    private int frameWidth, frameHeight;
    private boolean hasFrame = false;

    public MyRender(GLSurfaceView view) {
        // GLSurfaceView needs this before setRenderer is called, so the renderer must be built
        // before it is attached.
        view.setEGLContextClientVersion(2);
    }

    /** Keeps a copy of the frame (width x height, YUV 4:2:0 planar) for the next draw. */
    public synchronized void writeFrame(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0) {
            return;
        }
        // Example: 640x480 gives ySize 307200 and cSize 76800, so data needs at least 460800
        // bytes, with U after Y and V after U.
        int ySize = width * height;
        int cSize = ySize / 4;
        if (data.length < ySize + 2 * cSize) {
            return;
        }
        // Buffers are made again only when the size changes; frames of the same size reuse them.
        if (width != frameWidth || height != frameHeight) {
            frameWidth = width;
            frameHeight = height;
            yPlane = ByteBuffer.allocateDirect(ySize);
            uPlane = ByteBuffer.allocateDirect(cSize);
            vPlane = ByteBuffer.allocateDirect(cSize);
        }
        yPlane.clear();
        // position(0) rewinds each plane so glTexImage2D reads it from its start.
        yPlane.put(data, 0, ySize).position(0);
        uPlane.clear();
        uPlane.put(data, ySize, cSize).position(0);
        vPlane.clear();
        vPlane.put(data, ySize + cSize, cSize).position(0);
        hasFrame = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        // Texture i is used with texture unit i in uploadPlane: 0 for Y, 1 for U, 2 for V.
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            // LINEAR with no mipmaps, together with CLAMP_TO_EDGE wrapping, is what ES 2 allows
            // for textures whose size is not a power of two, such as 640x480.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Until the first writeFrame, every draw only clears to black.
        if (!hasFrame) {
            return;
        }
        GLES20.glUseProgram(program);
        // Planes are one byte per pixel with packed rows. The default alignment of 4 would misread
        // any plane whose width is not a multiple of 4, such as the 90 pixel chroma rows of a 180
        // wide frame.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        uploadPlane(0, "yTexture", yPlane, frameWidth, frameHeight);
        // Chroma planes have half the width and half the height of Y.
        uploadPlane(1, "uTexture", uPlane, frameWidth / 2, frameHeight / 2);
        uploadPlane(2, "vTexture", vPlane, frameWidth / 2, frameHeight / 2);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void uploadPlane(int unit, String sampler, ByteBuffer plane, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[unit]);
        // The whole plane is uploaded again on every draw, even when no new frame has come.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, sampler), unit);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
