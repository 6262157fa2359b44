/*
 * Element type of WishData.onlineImages, holding categoryId, subId and imageUrl strings.
 */
package model;

public class WishEntry {
    public String categoryId, subId, imageUrl;
}
