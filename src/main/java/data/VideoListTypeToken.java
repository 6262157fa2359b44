package data;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type of a saved or served video list.
 */
public class VideoListTypeToken extends TypeToken<ArrayList<VideoItem>> {
}
