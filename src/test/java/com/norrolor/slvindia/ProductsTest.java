/*
 * Drives the product list and product detail screens against the server, checking the server's
 * cart and wishlist after each tap. Helpers open the list in a given mode for category 1 and open
 * a detail by product id. Another helper counts the signed-in user's wishlist under the store
 * lock. The tests cover the list's add button, stepper, heart and search, and the stock limit.
 * They also cover the item count of each list mode, the sale countdowns and the detail's button
 * labels. A separate test sends the list response through a Parcel and reads it back.
 */
package com.norrolor.slvindia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrolor.slvindia.activities.DashBoardActivity;
import com.norrolor.slvindia.activities.ProductDetailActivity;
import com.norrolor.slvindia.activities.ProductListActivity;
import com.norrolor.slvindia.model.productbycategory.ProductByCategoryResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The product list and the product detail; the detail's button states and the list's stepper. */
public class ProductsTest extends StoreTestBase {
    /**
     * Each test signs up this number afresh, since StoreTestBase starts a new server before every
     * test.
     */
    static final String MOBILE = "9876500002";

    /**
     * Only the mode changes between lists; the category id and name stay the same.
     */
    ProductListActivity list(String mode) {
        return start(ProductListActivity.class, new Intent().putExtra("intenttype", mode).putExtra("id", "1").putExtra("catname", "Groceries"));
    }

    /**
     * Returns the decor view, so text() and findViewById reach every view on the screen.
     */
    View detailById(String productId) {
        return start(ProductDetailActivity.class, new Intent().putExtra("type", "splash").putExtra("product_id", productId))
                .getWindow().getDecorView();
    }

    /**
     * Server threads change the wishlists, so reads hold the store lock; a user with no wishlist
     * entry counts 0.
     */
    int wishlisted() {
        synchronized (store) {
            return store.wishlists.getOrDefault(store.usersByMobile.get(MOBILE).id, List.of()).size();
        }
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
     */
    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listAddsStepsWishlistsSearchesInItsModesAndOpensTheCart() {
        signIn(MOBILE, "secret1");
        ProductListActivity screen = list("products"); // category 1: rice, dal, oil
        RecyclerView grid = screen.findViewById(R.id.rccyler_products);
        View bar = screen.findViewById(R.id.relativecart);
        // count is -1 until the adapter arrives, hence the wait.
        waitFor(() -> count(grid) == 3);
        // The cart bar stays hidden while the cart is empty.
        assertEquals(View.GONE, bar.getVisibility());

        row(grid, 0).findViewById(R.id.continue_btn).performClick();
        assertEquals(app.getString(R.string.item_added), toast());
        // The bar and the row's quantity change only after the server answers, so both are awaited
        // together.
        waitFor(() -> bar.getVisibility() == View.VISIBLE && "1".equals(text(row(grid, 0), R.id.number)));
        assertEquals("₹450", text(bar, R.id.total_cost));
        assertEquals("1 item added", text(bar, R.id.total_item));
        row(grid, 0).findViewById(R.id.add_quantity).performClick();
        waitFor(() -> "2".equals(text(row(grid, 0), R.id.number)));
        // The plus step reached the server: 1 + 1 = 2 rice in the cart.
        assertEquals(2, inCart(MOBILE, "1"));

        row(grid, 0).findViewById(R.id.heart_empty).performClick();
        // The filled heart replaces the empty one once the server has the product.
        waitFor(() -> shown(row(grid, 0), R.id.heart_fill));
        assertEquals(1, wishlisted());

        ((SearchView) screen.findViewById(R.id.search_state)).setQuery("dal", false);
        // The filter runs without a server call, so the count is checked at once.
        assertEquals(1, count(grid));
        assertEquals("Toor Dal 1 kg", text(row(grid, 0), R.id.product_name));

        // Expected item counts per list mode. The wishlist's 1 is the rice hearted above, and the
        // map's order does not matter because each mode opens its own screen.
        Map<String, Integer> modes = Map.of("viewall", 10, "viewbest", 7, "viewsales", 2, "wishlist", 1);
        for (Map.Entry<String, Integer> mode : modes.entrySet()) {
            RecyclerView shown = list(mode.getKey()).findViewById(R.id.rccyler_products);
            waitFor(() -> count(shown) == mode.getValue());
        }
        ProductListActivity wishlist = list("wishlist");
        RecyclerView wished = wishlist.findViewById(R.id.rccyler_products);
        // Unhearting on the wishlist screen empties it, which shows the empty-state view.
        row(wished, 0).findViewById(R.id.heart_fill).performClick();
        waitFor(() -> wishlist.findViewById(R.id.linear_no).getVisibility() == View.VISIBLE);
        assertEquals(0, wishlisted());

        // The bar belongs to the first list screen, which is still running.
        bar.findViewById(R.id.continue_btn).performClick();
        Intent cart = nextScreen();
        assertEquals(DashBoardActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("cartfragment", cart.getStringExtra("type"));
    }

    @Test
    public void listStepperStopsAtStockRemovesAtZeroAndSearchesOnlyTheLatestList() {
        signIn(MOBILE, "secret1");
        putInCart(MOBILE, "2", 1);
        // Both cart lines exist before the list opens, so the rows load with these quantities.
        putInCart(MOBILE, "3", 3); // all 3 oils in stock
        ProductListActivity screen = list("products");
        RecyclerView grid = screen.findViewById(R.id.rccyler_products);
        // Row 2 is the oil, the third product of the category.
        waitFor(() -> "3".equals(text(row(grid, 2), R.id.number)));

        // Clears earlier toasts, so toast() waits for the one this click shows.
        ShadowToast.reset();
        row(grid, 2).findViewById(R.id.add_quantity).performClick();
        assertEquals("Sorry, only 3 of Sunflower Oil 1 L left in stock.", toast());
        // The refused step leaves the server cart at 3.
        assertEquals(3, inCart(MOBILE, "3"));

        row(grid, 1).findViewById(R.id.subtract_quantity).performClick(); // dal 1 -> 0
        // At 0 the row falls back to its add button and hides the stepper.
        waitFor(() -> shown(row(grid, 1), R.id.continue_btn) && !shown(row(grid, 1), R.id.relative_plus_minus));
        assertEquals(0, inCart(MOBILE, "2"));

        // the list was loaded twice; the search finds each product once
        ((SearchView) screen.findViewById(R.id.search_state)).setQuery("oil", false);
        // Only one product matches "oil", so a count of 1 shows no product is listed twice.
        assertEquals(1, count(grid));
    }

    @Test
    public void detailFromAListItemShowsTheSaleCountdownAndAddsToCartAndWishlist() {
        signIn(MOBILE, "secret1");
        ProductListActivity products = list("products");
        RecyclerView grid = products.findViewById(R.id.rccyler_products);
        waitFor(() -> count(grid) == 3);
        // Row 2 is the oil with a running sale, and row 0 serves as the other item. The returned
        // timer ticks again and must stop once the screens are gone.
        TextView listCountdown = assertRebindStopsCountdown(grid, 2, 0, R.id.text_timer);
        row(grid, 2).performClick();
        // The row click starts the detail; its intent is started by hand like any next screen.
        ProductDetailActivity oil = start(ProductDetailActivity.class, nextScreen());
        View detail = oil.getWindow().getDecorView();
        assertEquals("Sunflower Oil 1 L", text(detail, R.id.product_name));
        assertEquals("₹180", text(detail, R.id.actual_amount));
        // Waits for the first tick to write days, hours, minutes and seconds.
        waitFor(() -> text(detail, R.id.text_timer).matches("[56]d \\d+h \\d+m \\d+s")); // sale ends in 7 days
        String before = text(detail, R.id.text_timer);
        // A later change of text proves the countdown keeps ticking.
        waitFor(() -> !text(detail, R.id.text_timer).equals(before));

        detail.findViewById(R.id.addtocart).performClick();
        // The label changes only after the server has added the product.
        waitFor(() -> "Already Added".equals(text(detail, R.id.addtocart)));
        assertEquals(1, inCart(MOBILE, "3"));
        detail.findViewById(R.id.addtowishlist).performClick();
        waitFor(() -> "Already Wishlisted".equals(text(detail, R.id.addtowishlist)));
        assertEquals(1, wishlisted());

        // Opened by id with no list item. Product 4 is not yet in the cart, so the label starts as
        // Add To Cart.
        View byId = detailById("4");
        waitFor(() -> "Masala Tea 250 g".equals(text(byId, R.id.product_name)));
        assertEquals("Add To Cart", text(byId, R.id.addtocart));
        byId.findViewById(R.id.addtocart).performClick();
        waitFor(() -> inCart(MOBILE, "4") == 1);

        // the countdowns stop with the screens that show them
        leave(oil);
        // The list screen carries the countdown returned at the rebind check.
        leave(products);
        // assertStill runs the looper for about 2.2 s and needs both texts unchanged.
        assertStill(detail.findViewById(R.id.text_timer), listCountdown);
    }

    @Test
    public void aProductListKeepsItsProductsThroughAParcel() {
        // The JSON is built from the server's own product objects, so the Parcel carries the same
        // fields a server answer would. Index 1 is therefore the oil.
        ProductByCategoryResponse sent = new Gson().fromJson("{\"response\": 1, \"data\": ["
                + store.products.get("1") + ", " + store.products.get("3") + "]}", ProductByCategoryResponse.class);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise reading would begin after the written data.
        parcel.setDataPosition(0);
        ProductByCategoryResponse received = ProductByCategoryResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(2, received.getData().size());
        assertEquals("Sunflower Oil 1 L", received.getData().get(1).getProductName());
        // The sale end must survive the round trip, since the countdown depends on it.
        assertEquals(store.products.get("3").get("sale_price_end").getAsString(), received.getData().get(1).getSale_price_end());
    }

    @Test
    public void detailButtonsKeepTheirStateAsLabelsAndSendNothingTwice() {
        signIn(MOBILE, "secret1");
        putInCart(MOBILE, "2", 1);
        // Both cart and wishlist are seeded on the server before the screen opens.
        store.addToWishlist(store.usersByMobile.get(MOBILE), Map.of("product_id", "2"));
        View dal = detailById("2");
        // The labels come from the server's answer, so they are awaited before the taps.
        waitFor(() -> "Already Added".equals(text(dal, R.id.addtocart)));
        assertEquals("Already Wishlisted", text(dal, R.id.addtowishlist));
        ShadowToast.reset();
        dal.findViewById(R.id.addtocart).performClick();
        assertEquals("Product already in your cart.", toast());
        ShadowToast.reset();
        dal.findViewById(R.id.addtowishlist).performClick();
        assertEquals("Product already in your wishlist.", toast());

        View cashews = detailById("5"); // stock managed, none left
        waitFor(() -> "Salted Cashews 200 g".equals(text(cashews, R.id.product_name)));
        // With no stock left, the cart button reads Out of Stock, while the wishlist button stays
        // usable.
        assertEquals("Out of Stock", text(cashews, R.id.addtocart));
        assertEquals("Add To Wishlist", text(cashews, R.id.addtowishlist));
        ShadowToast.reset();
        cashews.findViewById(R.id.addtocart).performClick();
        assertEquals("Sorry, the requested quantity is not available in stock.", toast());
        assertEquals(1, inCart(MOBILE, "2"));
        // The refused add leaves the cashews out of the cart.
        assertEquals(0, inCart(MOBILE, "5"));
    }
}
