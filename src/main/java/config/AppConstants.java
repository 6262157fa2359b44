package config;

public class AppConstants {
    /**
     * Which editor opened the colour picker last: 1 card, 2 message, 3 wallpaper.
     */
    public static int colorPickerMode;

    /**
     * Base address of the video server.
     */
    public static String videoServer = "http://videos.example/";
}
