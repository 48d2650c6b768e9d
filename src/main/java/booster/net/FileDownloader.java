/*
 * Shows a horizontal progress dialog and starts a DownloadTask as soon as it is constructed. The
 * task and listeners read the context, dialog, file name, flags and callbacks from this object's
 * fields, and findStorage picks the target storage for a content length.
 */
package booster.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;

import booster.file.FileUtil;

public class FileDownloader {

	public static String TAG=FileDownloader.class.getSimpleName();
	
	Context context;
	ProgressDialog progressDialog;
	
	String cacheDir="filecache";
	String fileName="tmp.apk";
	boolean autoInstall=true;
	private boolean cancelable=true;
	Runnable onSuccess=null, onFailure=null;
	
	/**
	 * Must run on the UI thread, since it shows a dialog and executes an AsyncTask.
	 */
	public FileDownloader(Context context_, String message, String url, String fileName_, boolean autoInstall_, boolean cancelable_, Runnable onSuccess_, Runnable onFailure_){
		context=context_;
		// A null or blank name keeps the default; other names are trimmed.
		if (fileName_!=null && fileName_.trim().length()>0)
			fileName=fileName_.trim();
		
		autoInstall=autoInstall_;
		cancelable=cancelable_;
		
		DownloadTask downloadTask=new DownloadTask(this);
		
		progressDialog=new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(cancelable);
		
		// When not cancelable, back and outside touches do nothing, the search key is consumed,
		// and no Cancel button is added.
		if (!cancelable){
			progressDialog.setOnKeyListener(new SearchKeyListener(this));
		}
		else{
			progressDialog.setButton(
					ProgressDialog.BUTTON_POSITIVE,
					"Cancel",
					new CancelClickListener(this)
			);
		}
		
		progressDialog.setOnCancelListener(new CancelListener(this, downloadTask));
		
		progressDialog.show();
		
		// Callbacks are set before execute, so they are in place when the task finishes.
		onSuccess=onSuccess_;
		onFailure=onFailure_;
		
		downloadTask.execute(url);
	}
	
	// Returns the external storage path if it is mounted and has more free space than fileSize, else null
	final String findStorage(long fileSize){
		String storage=null;
		try {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
			    // We can read and write the media
			    String path=Environment.getExternalStorageDirectory().getPath();
			    // The comparison is strict, and an unknown length of -1 passes whenever
			    // availableBytes reports zero or more.
			    if (FileUtil.availableBytes(path)>fileSize)
			    	storage=path;
			}
		} catch (Exception ex){
			
		}
		
		return storage;
	}

}
