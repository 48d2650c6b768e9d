/*
 * Carries one page of Category results plus paging counters across a Parcel. writeToParcel and
 * CategoryList(Parcel) must visit page, pageSize, total, pageCount and then the list in the same
 * order.
 */
package bravilin.mfilm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CategoryList implements Parcelable {
    public int page = -1;
    public int pageSize;
    public int total = -1;
    public int pageCount = -1;
    public ArrayList<Category> categories = new ArrayList<Category>();

    public void addCategory(Category item) {
        categories.add(item);
    }

    @Override
    public String toString() {
        // Builds a count header followed by one line per category, so two categories give three
        // lines of text.
        String info = "Category count: " + categories.size() + "\n";
        for (int i = 0; i < categories.size(); i++) {
            info += categories.get(i).toString() + "\n";
        }
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(pageSize);
        dest.writeInt(total);
        dest.writeInt(pageCount);
        // writeList stores each element's class name, and the Parcel constructor's readList uses
        // Category's class loader to find that class again.
        dest.writeList(categories);
    }

    public static final Parcelable.Creator<CategoryList> CREATOR = new CategoryListCreator();

    public CategoryList() {
    }

    CategoryList(Parcel p) {
        page = p.readInt();
        pageSize = p.readInt();
        total = p.readInt();
        pageCount = p.readInt();
        p.readList(categories, Category.class.getClassLoader());
    }
}
