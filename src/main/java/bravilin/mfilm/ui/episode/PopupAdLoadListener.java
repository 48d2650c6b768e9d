/*
 * Takes the parsed popup list and, when it has a non-null first item, stores it and shows a
 * QuestionDialogBuilder dialog; a null or empty list shows nothing.
 */
package bravilin.mfilm.ui.episode;

import bravilin.mfilm.auth.QuestionDialogBuilder;
import bravilin.mfilm.data.model.MediaItemList;
import bravilin.mfilm.data.parser.ResultCallback;

/**
 * Only the first item is shown. Its title becomes the dialog title and its content the message.
 */
class PopupAdLoadListener implements ResultCallback<MediaItemList> {
	final PopupAdCallback popupAdCallback;

	PopupAdLoadListener(final PopupAdCallback owner) {
		popupAdCallback = owner;
	}

	@Override
	public void onResult(MediaItemList itemList) {
		if (itemList != null) {
			if (itemList.getCount() > 0) {
				// Kept on the fragment because PopupOkListener reads it when the button is
				// pressed.
				popupAdCallback.fragment.popupItem = itemList.getItem(0);
				
				if (popupAdCallback.fragment.popupItem != null) {
					QuestionDialogBuilder dlg = new QuestionDialogBuilder(popupAdCallback.fragment.getActivity());

					// The negative button, labeled OK, goes to PopupOkListener, which opens the
					// link; the positive one goes to PopupDismissListener.
					dlg.setTitle(popupAdCallback.fragment.popupItem.title).setMessage(popupAdCallback.fragment.popupItem.content)
								.setNegativeButton("OK", new PopupOkListener(this))
								.setPositiveButton("Thoát", new PopupDismissListener(this)).show();					
				}				
			}
			
			if (itemList.getCount() > 0) {
			}
		}
	}
}
