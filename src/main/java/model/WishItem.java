/*
 * WishMsg_list_activity keeps items whose categoryId and typeId match, copying only text.
 */
package model;

public class WishItem {
    public String categoryId, typeId, imagePath, text;
}
