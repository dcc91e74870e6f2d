// TEMPORARY compile shim (issue 7) for the project's screen com.ixreria.activity.report.ReportActivity, which another issue builds: delete this file when the real screen is in the build.
package com.ixreria.activity.report;

public class ReportActivity extends android.app.Activity {
}
