/*
 * Empty class: it declares no fields, methods or constructors.
 */
package model;

public class CategoryItem {
}
