/*
 * Plain data holder with public imageUrl and text strings, no behaviour.
 */
package model;

public class PageItem {
    public String imageUrl, text;
}
