/*
 * Plain data holder with public image and text strings, no behaviour.
 */
package model;

public class WishCardItem {
    public String image, text;
}
