/*
 * Dialog fragment that lists episodes and reports the pick or the cancel to an
 * EpisodeSelectListener. showDialog first removes any dialog already shown under the same tag.
 * newInstance then stores the episode list in the arguments and the listener in a plain field.
 * onCreateDialog builds an AlertDialog around the inflated list and fills an EpisodeAdapter from
 * the arguments. It wires the item click and negative button to the helper listeners, which read
 * the package-private listener and adapter fields.
 */
package bravilin.mfilm.ui.episode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.data.model.VODList;
import bravilin.mfilm.ui.adapter.EpisodeAdapter;

public final class EpisodeSelectDialog extends DialogFragment {
	// ===========================================================
	// Constants
	// ===========================================================
	protected static final String TAG = EpisodeSelectDialog.class
			.getSimpleName();
	// ===========================================================
	// Fields
	// ===========================================================
	EpisodeSelectListener listener;
	private ListView listView;
	EpisodeAdapter adapter;

	private static EpisodeSelectDialog newInstance(
			EpisodeSelectListener listener, VODList episodes) {
		EpisodeSelectDialog f = new EpisodeSelectDialog();
		// The listener is held only in this field, not in the arguments. A dialog the fragment
		// manager recreates therefore has a null listener, and every use checks for null.
		f.listener = listener;
		Bundle args = new Bundle();
		args.putParcelableArrayList("bravilin.mfilm.ui.extras.episodes", episodes.getItems());
		f.setArguments(args);
		return f;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public static void showDialog(FragmentActivity ac,
			EpisodeSelectListener listener, VODList episodes) {
		FragmentManager fm = ac.getSupportFragmentManager();
		final FragmentTransaction ft = fm.beginTransaction();
		final Fragment prev = fm
				.findFragmentByTag("bravilin.mfilmdialogs.episodeSelect");
		// Removing the earlier fragment in the same transaction keeps a second episode dialog from
		// stacking on one already shown.
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		EpisodeSelectDialog.newInstance(listener, episodes).show(ft,
				"bravilin.mfilmdialogs.episodeSelect");
	}

	/**
	 * This must run before the adapter is attached, because it is what assigns listView.
	 * onCreateDialog calls it through setView before reaching listView.
	 */
	public View createView() {
		View view = this.getActivity().getLayoutInflater()
				.inflate(R.layout.fragment_episode_dialog, null);
		listView = (ListView) view.findViewById(android.R.id.list);
		return view;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (listener != null) {
			listener.onCancelled();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		builder.setTitle(R.string.select_episode);
		builder.setView(createView());
		this.setCancelable(true);

		builder.setNegativeButton(R.string.s_close, new EpisodeCancelListener(
				this));

		adapter = new EpisodeAdapter(this.getActivity());
		// The episodes come from the arguments, which the fragment manager keeps when it makes the
		// dialog again. An empty list gives an empty dialog.
		for (VOD vod : this.getArguments().<VOD>getParcelableArrayList("bravilin.mfilm.ui.extras.episodes")) {
			adapter.add(vod);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EpisodeItemClickListener(this));

		return builder.create();
	}
}
