// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.messagecenter.model;

/** Plays the audio of a camera message. */
public interface ICameraAudioModel {
    void playAudio(String audioUrl, String encryptKey, int progress);

    void playAudio(String audioUrl, String encryptKey);

    void pauseAudio();

    void resumeAudio();

    void stopAudio();
}
