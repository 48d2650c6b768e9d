/*
 * Makes skip keep going until the requested count or the end of stream, since one inner skip may
 * move fewer bytes.
 */
package booster.net;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkipFullyInputStream extends FilterInputStream {

	public SkipFullyInputStream(InputStream in) {
		super(in);
	}
	
	@Override public long skip(long bytesToSkip) throws IOException{
		long totalBytesSkipped=0L;
		while(totalBytesSkipped<bytesToSkip){
			long bytesSkipped=in.skip(bytesToSkip-totalBytesSkipped);
			// A zero skip is checked by reading one byte: -1 stops the loop, otherwise that byte
			// counts as skipped.
			if (bytesSkipped==0){
				if (read()<0) break;; // reached end
				bytesSkipped=1;
			}
			totalBytesSkipped+=bytesSkipped;
		}
		return totalBytesSkipped;
	}

	
	
	
}
