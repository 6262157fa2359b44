package data;

/**
 * One short video of the video server: the file and its thumbnail.
 */
public class VideoItem {
    public String videoUrl;
    public String thumbnailUrl;
}
