/*
 * Stand-in for com.example.jean.jcplayer.model.JcAudio (JcPlayer, not served by Maven Central):
 * one track of a playlist, a title and a network URL or a local file path.
 */
package com.example.jean.jcplayer.model;

public class JcAudio {

    private final String title;
    private final String path;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url);
    }

    public static JcAudio createFromFilePath(String title, String filePath) {
        return new JcAudio(title, filePath);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
