/*
 * Plain data holder with public id and imageUrl strings, no behaviour.
 */
package model;

public class MainListItem {
    public String id, imageUrl;
}
