/*
 * Wraps a single string that is set once at construction and has no setter.
 */
package com.bralatix.model;

public final class TextHolder {

	private String text;

	public TextHolder(String text) {
		super();
		this.text = text;
	}

	public final String getText() {
		return this.text;
	}
}
