// TEMPORARY compile shim (issue 7) for the project's screen com.ixreria.activity.ticket.ProductTickedListActivity, which another issue builds: delete this file when the real screen is in the build.
package com.ixreria.activity.ticket;

public class ProductTickedListActivity extends android.app.Activity {
}
