package bravilin.mfilm.data.parser;

import bravilin.mfilm.data.model.CommentList;

/**
 * Parses a comments reply into a CommentList, or null when it cannot be read.
 */
public class CommentService extends AsyncLoader<CommentList> {

	@Override
	public CommentList parse(String xml) {
		CommentHandler handler = new CommentHandler();
		return parseWith(xml, handler) ? handler.commentList : null;
	}

}
