/*
 * Static data shared across screens: bundled offline wish items, online image entries and a loaded
 * flag.
 */
package data;

import java.util.ArrayList;

import model.WishEntry;
import model.WishItem;

public class WishData {
    public static ArrayList<WishItem> offlineItems = new ArrayList<>();
    public static ArrayList<WishEntry> onlineImages = new ArrayList<>();
    public static boolean dataLoaded;
}
