/*
 * Robolectric tests for the dashboard's home and categories tabs against the store's catalogue.
 * The home test waits for every list to load, then checks the banners, the category and product
 * strips, and the sale countdowns. It also checks the screens that the view-all links and a
 * product row open, and that countdowns stop when rows are rebound or the screen is left. The
 * categories test follows one category from the grid into its product list.
 */
package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norrolor.slvindia.activities.DashBoardActivity;
import com.norrolor.slvindia.activities.ProductDetailActivity;
import com.norrolor.slvindia.activities.ProductListActivity;
import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponseDataItem;

import org.junit.Test;

/** DashBoardActivity's home and its categories. */
public class HomeTest extends StoreTestBase {

    @Test
    public void homeShowsBannersCategoriesAndStripsWhoseViewAllAndProductsOpen() {
        // Each test signs in with this seeded user before starting the dashboard.
        signIn("9876500001", "secret1");
        // Giving the tea a sale end that has passed makes its sale row show "Sale Ended" rather
        // than a countdown.
        store.products.get("4").addProperty("sale_price_end", "2020-01-01"); // the tea's sale has ended
        DashBoardActivity home = start(DashBoardActivity.class);
        ViewPager banners = home.findViewById(R.id.banner_pager);
        RecyclerView categories = home.findViewById(R.id.recycler_category);
        RecyclerView latest = home.findViewById(R.id.recycler_latest);
        RecyclerView best = home.findViewById(R.id.recycler_best);
        RecyclerView sale = home.findViewById(R.id.recycler_sale);
        // catalogue: 2 banners, 4 categories, 10 products, 7 of them with a discount, 2 on sale
        waitFor(() -> banners.getAdapter() != null && count(categories) == 4 && count(latest) == 10
                && count(best) == 7 && count(sale) == 2);
        // Banners use a ViewPager adapter, so they are counted with getCount rather than as list
        // rows.
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals("Groceries", text(row(categories, 0), R.id.text));
        assertEquals("Floor Cleaner 1 L", text(row(latest, 0), R.id.product_name)); // newest first
        assertEquals("Sunflower Oil 1 L", text(row(sale, 0), R.id.product_name));
        // The running sale shows a countdown, which the test waits for because it fills in after
        // binding.
        waitFor(() -> text(row(sale, 0), R.id.timer).matches(COUNTDOWN)); // sale countdown
        assertEquals("Sale Ended", text(row(sale, 1), R.id.timer));

        // a row that scrolling binds to another item stops its countdown; leaving the screen stops them all
        TextView[] countdowns = {
                assertRebindStopsCountdown(sale, 0, 1, R.id.timer),
                assertRebindStopsCountdown(latest, 7, 0, R.id.timer), // the oil, after 7 newer products
                assertRebindStopsCountdown(best, rowOf(best, "Sunflower Oil 1 L"), rowOf(best, "Floor Cleaner 1 L"), R.id.timer)};

        // The three links and their expected modes are parallel arrays, checked by index.
        int[] viewAll = {R.id.text_view_all_latest, R.id.text_view_all_best, R.id.text_view_all_sale};
        String[] modes = {"viewall", "viewbest", "viewsales"};
        for (int i = 0; i < 3; i++) {
            home.findViewById(viewAll[i]).performClick();
            Intent list = nextScreen();
            assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(modes[i], list.getStringExtra("intenttype"));
        }

        // The first sale row is the oil; tapping it opens the detail screen with that product
        // parcelled in the extra.
        row(sale, 0).performClick();
        Intent detail = nextScreen();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        ProductByCategoryResponseDataItem product = detail.getParcelableExtra("productResponseDataItem");
        assertEquals("3", product.getId());

        // After leaving the screen, assertStill checks that none of the three countdowns changes.
        leave(home);
        assertStill(countdowns);
    }

    /** The row of the product with this name (the best deals come shuffled). */
    private int rowOf(RecyclerView list, String name) {
        for (int i = 0; ; i++) {
            if (name.equals(text(row(list, i), R.id.product_name))) return i;
        }
    }

    @Test
    public void categoriesTabListsAllAndACategoryOpensItsProducts() {
        signIn("9876500001", "secret1");
        DashBoardActivity home = start(DashBoardActivity.class);
        // The categories tab shows the full category grid and hides the home layout.
        home.findViewById(R.id.tab_category).performClick();
        RecyclerView all = home.findViewById(R.id.recycler_all_category);
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_home).getVisibility());
        waitFor(() -> count(all) == 4);

        // Row 1's card opens the product list in "products" mode with that category's id and name.
        row(all, 1).findViewById(R.id.card_view).performClick();
        Intent intent = nextScreen();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("products", intent.getStringExtra("intenttype"));
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("Snacks & Beverages", intent.getStringExtra("catname"));

        ProductListActivity products = start(ProductListActivity.class, intent);
        assertEquals("Snacks & Beverages", text(products, R.id.text_toolbar));
        RecyclerView grid = products.findViewById(R.id.rccyler_products);
        // Category "2" holds three products, and the list's toolbar shows the category name.
        waitFor(() -> count(grid) == 3);
        assertEquals("Masala Tea 250 g", text(row(grid, 0), R.id.product_name));
    }
}
