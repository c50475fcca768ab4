package com.minenix.book.entity;

public class TestsInfoVo {
}
