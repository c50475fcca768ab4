/*
 * Empty model class with no fields or methods.
 */
package com.minenix.book.entity;

public class BankListVo {
}
