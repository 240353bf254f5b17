package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

/**
 * A voice assistant card: its name, the page opened when it is tapped and its drawable's name.
 */
public class VoiceAssistant {
    public static String AlexaUrl = "https://alexa.amazon.com/";
    public static String GoogleAssistantUrl = "https://assistant.google.com/";

    private final String name;
    private final String url;
    private final String imageName;

    public VoiceAssistant(String name, String url, String imageName) {
        this.name = name;
        this.url = url;
        this.imageName = imageName;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImageName() {
        return imageName;
    }
}
