// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import java.nio.ByteBuffer;

/** What a camera player reports while it plays. */
public interface OnP2PCameraListener {
    void onReceiveAudioBufferData(int sampleRate, int channelNum, int bitWidth, long timeStamp, long progress, long duration);

    void receiveFrameDataForMediaCodec(int avChannel, byte[] buf, int length, int frameNo, byte[] frameInfoBuf, boolean isIframe, int codecId);

    void onSessionStatusChanged(Object camera, int sessionId, int status);

    void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int frameRate,
                               int isKeyFrame, long timestamp, long progress, long duration, Object camera);

    void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate);

    void onStopAudio();
}
