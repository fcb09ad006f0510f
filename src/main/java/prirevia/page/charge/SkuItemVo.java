/*
 * Four strings are set once in the constructor and read through getters. Nothing here validates or
 * parses them, so the price stays text exactly as passed.
 */
package prirevia.page.charge;

/** A store product as getSkuDetails describes it. */
public class SkuItemVo {
    /**
     * Package-private with no setters: other classes in this package can still assign these fields
     * directly.
     */
    String sku;
    String price;
    String title;
    String description;

    public SkuItemVo(String sku, String price, String title, String description) {
        this.sku = sku;
        this.price = price;
        this.title = title;
        this.description = description;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
