/*
 * Downloads one URL to a file on a background thread, feeds percent progress to the owner's
 * dialog, and finishes with either the package installer or a toast. The client, request, stream
 * and entity live in fields so that onCancelled can abort and release them; it runs instead of
 * onPostExecute after a cancel. Results and progress reach the UI thread through showResult and
 * updateProgress.
 */
package booster.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import booster.file.FileUtil;
import booster.log.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadTask extends AsyncTask<String, Integer, String> {

	final FileDownloader owner;
	
	HttpClient client=null;
	HttpGet request=null;
	InputStream stream=null;
	HttpEntity entity=null;

	DownloadTask(FileDownloader owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Returns the saved file's path, or null on any status other than 200, a missing body or any
	 * error; only the first URL is used.
	 */
	protected String download(String... sUrl) {
		String realPath=null, sRealPath=null;
		String sUrl0=sUrl[0];

		client = new DefaultHttpClient();
		request = new HttpGet(sUrl0);

		try {
			HttpResponse res=client.execute(request);
			int status=res.getStatusLine().getStatusCode();
			if (status==HttpStatus.SC_OK) {
				entity=res.getEntity();

				if (entity!=null) {						
					FileOutputStream out=null;
					try{
						stream=entity.getContent();
						// An unknown length (-1) turns off progress reporting below, but the
						// length still goes to findStorage.
						long fileSize=entity.getContentLength();
						InputStream bufferedStream=new BufferedInputStream(new SkipFullyInputStream(stream));
						// Null means no mounted external storage has room, so the file goes to the
						// app's private files directory instead.
						String storage=owner.findStorage(fileSize);
						if (storage!=null){
							storage=storage+"/"+owner.cacheDir;
							File f=new File(storage);
							if (!f.exists())
								f.mkdir();
							sRealPath=storage+"/"+owner.fileName;
							out=new FileOutputStream(sRealPath);
						}
						else{
							out=owner.context.openFileOutput(owner.fileName, Context.MODE_PRIVATE);
							sRealPath=owner.context.getFileStreamPath(owner.fileName).getPath();
						}
						byte[] b = new byte[FileUtil.bufferSize];
						int read;
						long received=0L;
						while ((read = bufferedStream.read(b)) != -1) {
							received+=read;
							// Percent is computed in long; for example, 524,288 of 2,097,152 bytes
							// gives 52,428,800 / 2,097,152 = 25.
							if (fileSize>0) publishProgress((int) ((received*100)/fileSize));

							out.write(b, 0, read);
						}
						out.flush();
						out.close();
						Logger.verbose(FileDownloader.TAG, "Saved to file: "+sRealPath);
						realPath=sRealPath;

						bufferedStream.close();
					} catch(Exception ex) {
						Logger.error(FileDownloader.TAG, "Error downloading apk file: "+ex.getMessage());
						realPath=null;
					}
					finally{
						if (stream!=null)
							stream.close();
						// Drains the rest of the body so the connection is released.
						entity.consumeContent();
						if (out!=null)
							out.close();
					}
				}
			}
			else {
				Logger.warn("DownloadUpdate", "Error "+status+" while downloading file from "+sUrl0);
				realPath=null;
			}
		} catch (IOException ex){
			// Aborting releases the request's connection before the finally block shuts the client
			// down.
			request.abort();
			Logger.warnWithCause("DownloadUpdate", "I/O error while downloading file from "+sUrl0, ex);
			realPath=null;
		} catch (IllegalStateException ex) {
			request.abort();
			Logger.warn("DownloadUpdate", "Incorrect URL: "+sUrl0);
			realPath=null;
		} catch (Exception ex) {
			request.abort();
			Logger.warnWithCause("DownloadUpdate", "Error while downloading file from "+sUrl0, ex);
			realPath=null;
		} finally {
			client.getConnectionManager().shutdown();
		}

		return realPath;
	}

	/**
	 * On null, shows an error toast and runs onFailure. Otherwise it opens the file with the
	 * package installer when autoInstall is set, or toasts the path, and then runs onSuccess.
	 */
	protected void showResult(String fileName) {
		super.onPostExecute(fileName);
		if (fileName==null) {			
			Toast.makeText(owner.context, "Download error!", Toast.LENGTH_LONG).show();
			if (owner.onFailure!=null) owner.onFailure.run();
		}
		else {
			Logger.verbose(FileDownloader.TAG, "Download done, file: "+fileName);
			try{
				if (owner.autoInstall) {
					Uri uri=Uri.fromFile(new File(fileName));
					Intent intent=new Intent(Intent.ACTION_VIEW, uri)
							.setDataAndType(uri, "application/vnd.android.package-archive");
					owner.context.startActivity(intent);
				}
				else
					Toast.makeText(owner.context, "Download successful, saved to: "+fileName, Toast.LENGTH_LONG).show();
				if (owner.onSuccess!=null) owner.onSuccess.run();
			} catch(Exception ex){
				// If the installer can't start or onSuccess throws, this falls back to the failure
				// path, so onFailure can run after onSuccess.
				showResult(null);
			};
		}
		owner.progressDialog.dismiss();
	}

	protected void updateProgress(Integer... progress) {
		super.onProgressUpdate(progress);
		// Values are the percentages published by download, matching the dialog's max of 100.
		owner.progressDialog.setProgress(progress[0]);
	}
	@Override
	protected String doInBackground(String... params) {
		return download(params);
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Each resource is released and nulled, and any exception during cleanup is swallowed.
		try{
			if (request!=null){
				request.abort();
				request=null;
			}
			if (client!=null){
				client.getConnectionManager().shutdown();
				client=null;
			}
			if (stream!=null){
				stream.close();
				stream=null;
			}
			entity.consumeContent();
		} catch (Exception ex){}
	}
	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}
	}
