/*
 * Serializable holder for one book entry, with getters and setters named after its snake_case
 * fields. play_status keeps a numeric status and play_status_txt keeps display text beside it.
 * Nothing in the class keeps the two in step. The boolean getter is isIs_new, derived from the
 * field name is_new.
 */
package com.minenix.book.entity;

import java.io.Serializable;

public class BookTableVo implements Serializable{
	private int book_id;
	private String book_title;
	private String book_summary;
	private String book_author;
	private int play_status;
	private String play_status_txt;
	private String url;
	private boolean is_new;

	public int getBook_id() {
		return book_id;
	}

	public void setBook_id(int book_id) {
		this.book_id = book_id;
	}

	public String getBook_title() {
		return book_title;
	}

	public void setBook_title(String book_title) {
		this.book_title = book_title;
	}

	public String getBook_summary() {
		return book_summary;
	}

	public void setBook_summary(String book_summary) {
		this.book_summary = book_summary;
	}

	public String getBook_author() {
		return book_author;
	}

	public void setBook_author(String book_author) {
		this.book_author = book_author;
	}

	public int getPlay_status() {
		return play_status;
	}

	public void setPlay_status(int play_status) {
		this.play_status = play_status;
	}

	public String getPlay_status_txt() {
		return play_status_txt;
	}

	public void setPlay_status_txt(String play_status_txt) {
		this.play_status_txt = play_status_txt;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isIs_new() {
		return is_new;
	}

	public void setIs_new(boolean is_new) {
		this.is_new = is_new;
	}
}
