// TEMPORARY compile shim (issue 7) for the project's screen com.ixreria.activity.product.ProductDetailActivityV2, which another issue builds: delete this file when the real screen is in the build.
package com.ixreria.activity.product;

public class ProductDetailActivityV2 extends android.app.Activity {
}
