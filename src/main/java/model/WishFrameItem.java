/*
 * Plain data holder with public image and text strings, no behaviour.
 */
package model;

public class WishFrameItem {
    public String image, text;
}
