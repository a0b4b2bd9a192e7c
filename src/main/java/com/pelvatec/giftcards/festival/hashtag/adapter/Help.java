/*
 * Serializable holder for one row's fields with plain getters and setters; the list adapters read
 * only its title and text.
 */
package com.pelvatec.giftcards.festival.hashtag.adapter;

import java.io.Serializable;

public class Help implements Serializable{

	/**
	 * Fixed version id that Java serialization uses to match serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
	int db_id;
	String db_headertitle;
	String headernum;
	String title;
	String text;

	public int getDb_id() {
		return db_id;
	}
	public void setDb_id(int db_id) {
		this.db_id = db_id;
	}
	public String getDb_headertitle() {
		return db_headertitle;
	}
	public void setDb_headertitle(String db_headertitle) {
		this.db_headertitle = db_headertitle;
	}
	public String getHeadernum() {
		return headernum;
	}
	public void setHeadernum(String headernum) {
		this.headernum = headernum;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}

}
