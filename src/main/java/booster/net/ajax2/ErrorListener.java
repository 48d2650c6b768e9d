package booster.net.ajax2;

import com.a.a.aa;
import com.a.a.u;

class ErrorListener implements u {
	
	final AjaxClient owner;
	
	ErrorListener(AjaxClient owner){this.owner=owner;}

	@Override
	public void a(aa error) {
		if (owner.callback!=null){
			owner.callback.onResult(owner.url, null,
					(error.a==null)?-1:error.a.a,
					error.getMessage());
		}
	}
}
