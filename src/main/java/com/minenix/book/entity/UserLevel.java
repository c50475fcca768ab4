/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class UserLevel implements Serializable {
}
