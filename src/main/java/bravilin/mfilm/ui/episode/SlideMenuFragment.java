/*
 * Shows the app's side navigation list and fills it after fetching the category list over the
 * network. onCreate installs the adapter, and onCreateView inflates the layout and starts the
 * fetch while no categories have been stored yet. populateMenu rebuilds every entry from a
 * category response, putting fixed entries before and after the fetched categories. A tap on any
 * row is posted as a SlideMenuItemSelectedEvent on the default EventBus, so the screen that reacts
 * to it is decoupled from this fragment.
 */
package bravilin.mfilm.ui.episode;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import mobile.namviet.phimhay.R;

import booster.log.Logger;
import booster.net.ajax.AjaxRequester;
import de.greenrobot.event.EventBus;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.Category;
import bravilin.mfilm.data.model.CategoryList;
import bravilin.mfilm.data.parser.CategoryParser;
import bravilin.mfilm.event.SlideMenuItemSelectedEvent;
import bravilin.mfilm.ui.adapter.MenuEntry;
import bravilin.mfilm.ui.adapter.SlidingMenuAdapter;

import org.xml.sax.SAXException;

public class SlideMenuFragment extends SherlockListFragment {
    private static final String TAG = SlideMenuFragment.class.getSimpleName();
    /**
     * Stays null until a response parses, and onCreateView uses that null to decide whether to
     * fetch, so a view recreated on the same instance reuses the loaded list instead of
     * refetching.
     */
    private CategoryList categories = null;
    private SlidingMenuAdapter menuAdapter;
    private AjaxRequester ajaxRequest;

    private void loadCategories() {
        AppClass.setProgressVisible(getActivity(), true);

        // A new requester is built on every load with a cache timeout of 3600, in AjaxRequester's
        // units; the field keeps only the latest one.
        ajaxRequest = new AjaxRequester(getActivity()).setCacheTimeout(3600);

        ajaxRequest.fetch(ApiUrls.getCategoriesUrl(),
                new CategoryLoadCallback(this));
    }

    /**
     * The valid flag is not read; the data string alone drives the result. On a parser, SAX or IO
     * exception the stack trace is printed and both the list and the stored categories stay as
     * they were.
     */
    protected void populateMenu(boolean valid, String data) {
        try {
            CategoryList result = CategoryParser.parseCategories(data);
            Logger.debug(TAG, "get categories result: " + result);

            categories = result;
            // Turns off per-add refreshes so the dozen or so adds below cost one redraw, done by
            // the single notifyDataSetChanged at the end.
            menuAdapter.setNotifyOnChange(false);

            // Clearing first keeps a second response from appending duplicate entries.
            menuAdapter.clear();
            menuAdapter.add(new MenuEntry("home_page",
                    getResources().getString(R.string.trang_chu)));
            // The account and wifi entries appear only while AppClass.accountChecked is false; the
            // same flag gates the about entry further down.
            if (!AppClass.accountChecked) {
                menuAdapter.add(new MenuEntry("account",
                        getResources().getString(R.string.account)));
                menuAdapter.add(new MenuEntry("wifilogin",
                        getResources().getString(R.string.wifi_access)));
            }
            menuAdapter.add(new MenuEntry("top new",
                    getResources().getString(R.string.phim_moi_nhat),
                    MenuEntry.TYPE_TOP));
            menuAdapter.add(new MenuEntry("most view",
                    getResources().getString(R.string.xem_nhieu_nhat),
                    MenuEntry.TYPE_TOP));
            // Add order is list order, so categories sit between the two top lists and the partner
            // links; if parsing yields null, only the fixed entries are shown.
            if (categories != null) {
                for (Category category : categories.categories) {
                    menuAdapter.add(new MenuEntry(category,
                            MenuEntry.TYPE_CAT));
                }
            }
            menuAdapter.add(new MenuEntry("feedback",
                    getResources().getString(R.string.send_feedback),
                    MenuEntry.TYPE_PARTNER));
            menuAdapter.add(new MenuEntry("news",
                    getResources().getString(R.string.news),
                    MenuEntry.TYPE_PARTNER));
            if (!AppClass.accountChecked) {
                menuAdapter.add(new MenuEntry("about",
                        getResources().getString(R.string.about),
                        4));
            }
            menuAdapter.add(new MenuEntry("facebook_fb",
                    getResources().getString(R.string.fb_fan_page),
                    MenuEntry.TYPE_PARTNER));
            menuAdapter.add(new MenuEntry("mobifone_portal",
                    getResources().getString(R.string.mobifone_portal),
                    MenuEntry.TYPE_PARTNER));
            menuAdapter.add(new MenuEntry("zoota",
                    getResources().getString(R.string.zoota),
                    MenuEntry.TYPE_PARTNER));
            menuAdapter.notifyDataSetChanged();

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.verbose(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.verbose(TAG, "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.verbose(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The adapter exists from onCreate on, before onCreateView can start the fetch whose
        // result populateMenu writes into it.
        menuAdapter = new SlidingMenuAdapter(getActivity());
        setListAdapter(menuAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.verbose(TAG, "onCreateView");
        ViewGroup layout = (ViewGroup) inflater.inflate(
                R.layout.sliding_menu_fragment, container, false);

        // The waiting layout goes inside the android.R.id.empty container, which the list fragment
        // shows while the adapter has no rows, that is until populateMenu fills it.
        inflater.inflate(R.layout.empty_waiting_for_sync,
                (ViewGroup) layout.findViewById(android.R.id.empty), true);

        StickyListHeadersListView list = (StickyListHeadersListView) layout
                .findViewById(android.R.id.list);
        // Section headers scroll with the rows instead of pinning to the top.
        list.setAreHeadersSticky(false);
        if (categories == null) {
            loadCategories();
        }
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.verbose(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.verbose(TAG, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.verbose(TAG, "onDetach");
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position,
            long id) {
        super.onListItemClick(listView, view, position, id);
        // The event carries the MenuEntry the list's own adapter holds at the tapped position, so
        // subscribers get the entry's key and type, not just an index.
        EventBus.getDefault().post(
                new SlideMenuItemSelectedEvent((MenuEntry) listView
                        .getAdapter().getItem(position)));
        listView.setSelection(position);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.verbose(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.verbose(TAG, "onStop");
    }
}
