/*
 * Plain data holder with public content and text strings, no behaviour.
 */
package model;

public class WishMsgItem {
    public String content, text;
}
