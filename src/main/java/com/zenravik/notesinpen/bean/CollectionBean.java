/*
 * Declares an empty class with no fields or methods.
 */
package com.zenravik.notesinpen.bean;

public class CollectionBean {
}
