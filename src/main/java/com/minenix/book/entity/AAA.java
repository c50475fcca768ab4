/*
 * Declares an empty serializable class with no fields or methods.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class AAA implements  Serializable{
}
