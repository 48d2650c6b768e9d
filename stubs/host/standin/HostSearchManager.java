// Host stand-in: Android's search service answers getSearchablesInGlobalSearch with the list of
// searchable activities; Robolectric's service stub answers null. This shadow answers the empty
// list a device without global-search providers gives.
package standin;

import android.app.SearchManager;
import android.app.SearchableInfo;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;

@Implements(SearchManager.class)
public class HostSearchManager extends ShadowSearchManager {
    @Implementation
    protected List<SearchableInfo> getSearchablesInGlobalSearch() {
        return new ArrayList<>();
    }
}
