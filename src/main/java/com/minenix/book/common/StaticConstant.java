/*
 * Holds one mutable static boolean that any code can read or set; it starts as false.
 */
package com.minenix.book.common;

/**
 * 静态全局变量，在应用生命周期内一直存在
 */
public class StaticConstant {
    public static boolean isOpen=false;
}
