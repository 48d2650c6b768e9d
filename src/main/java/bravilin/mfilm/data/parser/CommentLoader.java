/*
 * Turns a comments reply into a CommentList. The synchronous parse feeds a new CommentHandler
 * through parseWith, and the callback overload passes the text to load instead.
 */
package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.CommentList;

/**
 * Parses a comments reply into a CommentList, or null when it cannot be read.
 */
public class CommentLoader extends AsyncLoader<CommentList> {

	@Override
	public CommentList parse(String xml) {
		CommentHandler handler = new CommentHandler();
		return parseWith(xml, handler) ? handler.commentList : null;
	}

	/** Parses the reply off the main thread and hands the result to the callback. */
	public void parse(String xml, ResultCallback<CommentList> callback) {
		load(xml, callback);
	}

}
